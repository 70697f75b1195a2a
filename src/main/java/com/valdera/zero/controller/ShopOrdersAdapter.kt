/*
 * Lists the items of one order as numbered rows showing price, amount and size, each with a packed
 * checkbox. Ticking a box writes the new state to
 * orders/orderKey/orderedItems/position/itemChecked in the Firebase Realtime Database. When the
 * write finishes, it shows a toast on success or an error dialog on failure. The change is
 * reported to onItemCheckedChange right away, without waiting for the write. An item already
 * marked checked is shown ticked with its box disabled.
 */
package com.valdera.zero.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseOrderItem

/**
 * orderKey picks the order node. The row position is used as the child key, so orderItems must be
 * in the same order as the stored orderedItems list.
 */
class ShopOrdersAdapter(
    private val context: Context,
    private val orderItems: List<FirebaseOrderItem>,
    private val orderKey: String,
    private val onItemCheckedChange: (position: Int, isChecked: Boolean) -> Unit
) : RecyclerView.Adapter<ShopOrdersAdapter.OrderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
        return OrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val orderItem = orderItems[position]
        // Numbering starts at 1, so position 0 shows "1.".
        holder.itemCounter.text = "${position + 1}."
        holder.itemName.text = orderItem.itemName
        holder.itemPrice.text = "R" + orderItem.itemPrice
        holder.itemAmount.text = "x " + orderItem.itemAmount.toString()
        // Only the first five characters of the unit are shown, so "litres" becomes "litre".
        holder.orderSizeUnit.text = "${orderItem.orderSize} ${orderItem.orderUnitOfMeasure.take(5)}"

        // The old listener is removed before isChecked is set. Otherwise binding a reused row
        // would fire the previous row's listener and write to the database.
        holder.packedCheckBox.setOnCheckedChangeListener(null)
        // Once itemChecked is true, the box is disabled, so the packed state cannot be changed
        // from this list.
        holder.packedCheckBox.isEnabled = !orderItem.itemChecked
        holder.packedCheckBox.isChecked = orderItem.itemChecked
        holder.packedCheckBox.setOnCheckedChangeListener { _, isChecked ->
            val dbRef = FirebaseDatabase.getInstance().getReference("orders")
                .child(orderKey).child("orderedItems")
                .child(position.toString()).child("itemChecked")

            // setValue is asynchronous. The success and failure callbacks run later on the
            // returned Task.
            dbRef.setValue(isChecked)
                .addOnSuccessListener {
                    val msg = if (isChecked) {"Item marked as packed"} else {"Item marked as unpacked"}
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
                .addOnFailureListener {
                    MaterialAlertDialogBuilder(context)
                        .setTitle("Confirmation")
                        .setMessage("Error updating order")
                        .setNeutralButton("Ok", null)
                        .show()
                }
            // Runs as soon as the write starts, whether or not it later succeeds.
            onItemCheckedChange(position, isChecked)
        }
    }

    override fun getItemCount(): Int {
        return orderItems.size
    }

    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemCounter: TextView = itemView.findViewById(R.id.shop_item_order_counter)
        val itemName: TextView = itemView.findViewById(R.id.shop_item_name)
        val itemPrice: TextView = itemView.findViewById((R.id.shop_item_price))
        val itemAmount: TextView = itemView.findViewById((R.id.shop_item_amount))
        val orderSizeUnit: TextView = itemView.findViewById(R.id.shop_item_order_size_and_unit_of_measure)
        val packedCheckBox: CheckBox = itemView.findViewById(R.id.shop_item_is_packed)
    }
}
