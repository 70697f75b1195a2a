/*
 * The adapter reads from and writes into the list it was given, so the FirebaseOrderItem objects
 * carry the ticked state between binds. Rows show a 1-based counter, while onItemChanged receives
 * the 0-based index. OrderItemCallback uses that index to update the same item in the order's
 * JSON.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseOrderItem
import com.valdera.zero.view.Shop

/**
 * The items of the order shown on the Shop screen, one item_order row each. Ticking an item's
 * packed box reports its position and state to onItemChanged.
 */
class OrderItemsAdapter(
    private val shop: Shop,
    private val items: ArrayList<FirebaseOrderItem>,
    private val orderKey: String,
    private val onItemChanged: (Int, Boolean) -> Unit,
) : RecyclerView.Adapter<OrderItemsAdapter.ViewHolder>() {

    /**
     * Views are looked up once per created row and reused on every rebind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val counter: TextView = view.findViewById(R.id.shop_item_order_counter)
        val name: TextView = view.findViewById(R.id.shop_item_name)
        val price: TextView = view.findViewById(R.id.shop_item_price)
        val amount: TextView = view.findViewById(R.id.shop_item_amount)
        val sizeAndUnit: TextView = view.findViewById(R.id.shop_item_order_size_and_unit_of_measure)
        val description: TextView = view.findViewById(R.id.item_description)
        val packed: CheckBox = view.findViewById(R.id.shop_item_is_packed)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The counter is 1-based: the item at position 0 shows "1".
        holder.counter.text = "${position + 1}"
        holder.name.text = item.itemName
        // For example, a store currency of "$" and a price of "12" show as "$ 12".
        holder.price.text = "${shop.storeCurrency} ${item.itemPrice}"
        holder.amount.text = "x${item.itemAmount}"
        // trim drops the gap left by an empty part. Size "500" with an empty unit shows "500", and
        // both parts empty show nothing.
        holder.sizeAndUnit.text = "${item.orderSize} ${item.orderUnitOfMeasure}".trim()
        holder.description.text = item.orderDescription
        // The listener is cleared first so binding a recycled row reports nothing.
        holder.packed.setOnCheckedChangeListener(null)
        holder.packed.isChecked = item.itemChecked
        holder.packed.setOnCheckedChangeListener { _, isChecked ->
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                // The list is updated before the callback, so a later rebind of this row shows the
                // new state.
                items[index].itemChecked = isChecked
                onItemChanged(index, isChecked)
            }
        }
    }
}
