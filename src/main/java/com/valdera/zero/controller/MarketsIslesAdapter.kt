/*
 * Binds a list of FirebaseIsles store items into RecyclerView rows grouped under category headers.
 * Each row has a cart checkbox, plus and minus buttons that change the quantity and show the line
 * total, and a tap that expands the description and image. Each bind caches the item's unit price
 * by position in itemPricesMap, so the button handlers can multiply it by the new quantity even
 * after itemPrice has been overwritten with a total. User actions change the bound FirebaseIsles
 * object directly and report to the caller through the constructor callbacks.
 */
package com.valdera.zero.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseIsles

class MarketsIslesAdapter(
    var isles: List<FirebaseIsles>,
    private val onCartItemChecked: (FirebaseIsles) -> Unit,
    private val onCartItemUnChecked: (FirebaseIsles) -> Unit,
    private val onItemClicked: (FirebaseIsles) -> Unit,
    private val onPriceChanged: (FirebaseIsles, String) -> Unit,
    private val onOutOfStock: (FirebaseIsles, Int) -> Unit,
    private val itemCurrencySymbol: String = "ZAR"
) : RecyclerView.Adapter<MarketsIslesAdapter.IsleViewHolder>() {
        // Unit price of each item, keyed by its adapter position
        private  val itemPricesMap = mutableMapOf<Int, Double>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IsleViewHolder {
   val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_isle_item,parent, false)
        return IsleViewHolder(view)
    }

    override fun onBindViewHolder(holder: IsleViewHolder, position: Int) {
        // Guards against a position beyond isles, which is a public var and can be replaced.
        if (position < isles.size) {
          val isles = isles[position]
            val adapterPosition = holder.bindingAdapterPosition
            // The category header text is shown only when storeIsle differs from the previous
            // item in the list.
            if(position == 0 || isles.storeIsle != this.isles[position - 1].storeIsle){
                holder.isleCategoryName.text = isles.storeIsle
                holder.isleCategoryName.visibility= View.VISIBLE
            }else{
                holder.isleCategoryName.text = ""
            }
            // An availableStock of zero or below shows the out-of-stock message.
            // storeOwnerNotified is set before the callback, so this bind-time report fires once
            // per item object even though rows are rebound each time they scroll back into view.
            if(isles.availableStock <= 0) {
                holder.outOfStockMessage.visibility = View.VISIBLE
                if( !isles.storeOwnerNotified) {
                    isles.storeOwnerNotified = true
                    onOutOfStock(isles, isles.availableStock)
                }
            }else {
                holder.outOfStockMessage.visibility = View.GONE
            }

            holder.itemNameTextView.text = isles.itemName
            holder.itemSizeTextView.text = "${isles.itemSize} ${isles.unitOfMeasure}"
            holder.itemPriceTextView.text = isles.itemCurrencySymbol + isles.itemPrice
            holder.amountTextView.text = isles.isleItemAmount.toString()

            // The first bind for a position reads the unit price from itemPrice, and text that
            // won't parse gives 0.0. Later binds reuse the cached value, because the handlers
            // below replace itemPrice with a line total such as "37.50" that must not be
            // multiplied again.
            val price = itemPricesMap[adapterPosition] ?: isles.itemPrice.toDoubleOrNull() ?: 0.0
            itemPricesMap[adapterPosition] = price
          holder.increaseAmountButton.setOnClickListener {
              // Quantity comes from the shown text, with 0 when it isn't a number. At or above
              // availableStock, each tap shows the message and reports out of stock again, without
              // changing the quantity.
              val quantity = holder.amountTextView.text.toString().toIntOrNull() ?: 0
              val isChecked = holder.checkBox.isChecked
            if(quantity >= isles.availableStock)
            {
                holder.outOfStockMessage.visibility = View.VISIBLE
                onOutOfStock(isles, isles.availableStock)
                return@setOnClickListener
            }

              // Only a checked item below 10 goes up. Example: a cached unit price of 12.5 with 2
              // shown gives 3 and a total of 37.5, formatted as "37.50" and prefixed with the
              // item's currency symbol; onPriceChanged then gets "increment".
              if (quantity < 10 && isChecked) {
              val newQuantity = quantity + 1
              val price = itemPricesMap[adapterPosition] ?: 0.0

              val totalPrice = price * newQuantity
              val formattedTotalPrice = String.format("%.2f", totalPrice)

              holder.amountTextView.text = newQuantity.toString()
              holder.itemPriceTextView.text = isles.itemCurrencySymbol + formattedTotalPrice
                  isles.isleItemAmount = newQuantity
                  isles.itemPrice = formattedTotalPrice
                  onPriceChanged(isles, "increment")
          } else {
              val price = itemPricesMap[adapterPosition] ?: 0.0
              val formattedResetPrice = String.format("%.2f", price)

              holder.amountTextView.text = "1"
              holder.itemPriceTextView.text = isles.itemCurrencySymbol + formattedResetPrice
              isles.isleItemAmount = 1
              isles.itemPrice = formattedResetPrice
          }
            }

          holder.decreaseAmountButton.setOnClickListener {
              val quantity = holder.amountTextView.text.toString().toIntOrNull() ?: 0
              val isChecked = holder.checkBox.isChecked

              // A checked item above 1 goes down by one, and its total is recomputed from the
              // cached unit price, e.g. 12.5 at 3 gives 2 and "25.00". Otherwise the row resets to
              // 1 with no callback.
              if (quantity > 1 && isChecked) {
                  val newQuantity = quantity - 1
                  val price = itemPricesMap[adapterPosition] ?: 0.0

                  val totalPrice = price * newQuantity
                  val formattedTotalPrice = String.format("%.2f", totalPrice)

                  holder.amountTextView.text = newQuantity.toString()
                  holder.itemPriceTextView.text = isles.itemCurrencySymbol + formattedTotalPrice
                  isles.isleItemAmount = newQuantity
                  isles.itemPrice = formattedTotalPrice
                  onPriceChanged(isles, "decrement")
              } else {
                  val price = itemPricesMap[adapterPosition] ?: 0.0
                  val formattedResetPrice = String.format("%.2f", price)

                  holder.amountTextView.text = "1"
                  holder.itemPriceTextView.text = isles.itemCurrencySymbol + formattedResetPrice

                  isles.isleItemAmount = 1
                  isles.itemPrice = formattedResetPrice
              }
          }

            // The listener is removed before the checked state is set, so a recycled holder's
            // listener from an earlier item isn't fired by this change and doesn't report a
            // spurious check or uncheck.
            holder.checkBox.setOnCheckedChangeListener(null)
          holder.checkBox.isChecked = isles.isItemChecked

          // Stores the choice on the item so a rebind restores it, then tells the caller which way
          // it went.
          holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
              isles.isItemChecked = isChecked

              if(isChecked)
                  onCartItemChecked(isles)
              else onCartItemUnChecked(isles)
          }

            // Each tap reports the click and toggles the description and image together. The image
            // is requested through Coil's shared loader only when expanding, with a bag
            // placeholder while loading and an error icon on failure.
            holder.itemView.setOnClickListener {
                onItemClicked(isles)
                if(holder.itemDescription.visibility == View.VISIBLE){
                    holder.itemDescription.visibility = View.GONE
                    holder.itemImage.visibility = View.GONE
                }else {
                    holder.itemDescription.visibility = View.VISIBLE
                    holder.itemImage.visibility = View.VISIBLE

                    holder.itemDescription.text = isles.itemDescription

                    val imageUrl = isles.itemImage
                    val imageLoader = Coil.imageLoader(holder.itemImage.context)
                    val request = ImageRequest.Builder(holder.itemImage.context)
                        .data(imageUrl)
                        .target(holder.itemImage)
                        .crossfade(true)
                        .placeholder(R.drawable.baseline_shopping_bag_24)
                        .error(R.drawable.baseline_error_24)
                        .build()
                    imageLoader.enqueue(request)
                }
            }

        }

    }

    override fun getItemCount(): Int {
      return  isles.size
    }

    /**
     * Looks up each row view once at creation, so binds reuse the references instead of searching
     * the layout again.
     */
    class IsleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val isleCategoryName : TextView = view.findViewById( R.id.category_name)
        val outOfStockMessage : TextView = view.findViewById(R.id.out_of_stock)
        val checkBox : CheckBox = view.findViewById(R.id.item_is_selected)
        val itemNameTextView: TextView = view.findViewById(R.id.item_name)
        val itemSizeTextView: TextView = view.findViewById(R.id.metric_units)
        val itemPriceTextView: TextView = view.findViewById(R.id.price)
        val increaseAmountButton: ShapeableImageView = view.findViewById(R.id.increase_amount_button)
        val amountTextView: TextView = view.findViewById(R.id.amount)
        val decreaseAmountButton: ShapeableImageView = view.findViewById(R.id.decrease_amount_button)
        val itemDescription: TextView = view.findViewById(R.id.item_description)
        val itemImage: ImageView = view.findViewById(R.id.item_image)
    }
}
