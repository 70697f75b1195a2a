package unnamed

import androidx.lifecycle.lifecycleScope
import com.valdera.zero.view.Shop
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Called by OrderItemsAdapter when an item of the shown order is ticked as packed or unticked:
 * the order's item list is updated in place and the checked state is stored.
 */
class OrderItemCallback(
    private val shop: Shop,
    private val order: JSONObject,
    private val orderKey: String,
    private val kind: Byte,
) : (Int, Boolean) -> Unit {
    override fun invoke(position: Int, isChecked: Boolean) {
        shop.itemWasChecked = true
        try {
            val items = JSONArray(order.optString("orderedItemsString", "[]"))
            if (position in 0 until items.length()) {
                items.getJSONObject(position).put("itemChecked", isChecked)
                order.put("orderedItemsString", items.toString())
            }
        } catch (e: Exception) {
        }
        shop.lifecycleScope.launch {
            shop.shopModel.updateOrderCheckedDualWrite(orderKey, position, isChecked)
        }
    }
}
