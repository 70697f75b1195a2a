/*
 * Shows cart items as rows with a name, a price prefixed by each item's own currency symbol, and a
 * quantity such as "x3" for three units. A delete tap passes the item to onDeleteClick, and the
 * tap itself leaves items unchanged. The list is public and mutable, so changes made to it from
 * outside show up on the next bind.
 */
package com.valdera.zero.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdera.zero.R
import com.valdera.zero.model.FirebaseAisleItem

class MarketsCartAdapter(
    val items: MutableList<FirebaseAisleItem>,
    private val onDeleteClick: (FirebaseAisleItem) -> Unit,
    private val itemCurrencySymbol: String = "ZAR"
) : RecyclerView.Adapter<MarketsCartAdapter.CartViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cart, parent, false)
        return CartViewHolder(view)
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        val item = items[position]
        holder.itemName.text = item.itemName
        holder.itemPrice.text = "${item.itemCurrencySymbol}${item.itemPrice}"
        holder.itemAmount.text = "x${item.amountPurchased}"

        // The listener is replaced on each bind and captures this item rather than the position,
        // so it still points to the right item after rows shift.
        holder.deleteButton.setOnClickListener {
            onDeleteClick(item)
        }
    }

    override fun getItemCount(): Int = items.size
    private fun removeItem(position: Int) {
        // Positions outside the list, such as -1, are ignored, and both items and the display stay
        // unchanged.
        if (position in 0 until items.size) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // Rows after the removed one move up a slot. With 5 items and position 1 removed,
            // positions 1 to 3 are rebound.
            notifyItemRangeChanged(position, items.size - position)
        }
    }

    class CartViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemName: TextView = view.findViewById(R.id.invoice_item_name)
        val itemPrice: TextView = view.findViewById(R.id.invoice_item_price)
        val itemAmount: TextView = view.findViewById(R.id.invoice_item_amount)
        val deleteButton: ImageView = view.findViewById(R.id.invoice_delete_item_image)
    }
}
