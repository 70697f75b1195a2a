/*
 * Shows a mutable list of aisle items as expandable rows, each with name, size, unit, price and
 * stock, plus a button that shows or hides a description and an image area. Each ViewHolder keeps
 * its own slide-show state, a copy of the item's image URLs and a current index. onBindViewHolder
 * resets that state on every bind, and the left and right buttons step through it and then call
 * updateSlideButtonVisibility. Row and delete clicks go to the constructor callbacks with the
 * bound item and position. addItem, updateItems and removeItem change the shared items list and
 * send the matching RecyclerView notification.
 */
package com.valdera.zero.controller

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView

import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load

import com.google.android.material.imageview.ShapeableImageView
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseAisleItem

/**
 * items is public and mutable. The adapter's own mutators pair each change with a notify call so
 * RecyclerView stays in step with the list.
 */
class ShopItemAdapter(
    val items: MutableList<FirebaseAisleItem>,
    private val onItemClickListener: (FirebaseAisleItem, Int) -> Unit,
    private val onDeleteClickListener: (FirebaseAisleItem, Int) -> Unit
) : RecyclerView.Adapter<ShopItemAdapter.ViewHolder>() {

    /**
     * Looks up the views once per inflated row. clickedItemURLS and currentImageIndex belong to
     * the holder, so they carry over when RecyclerView reuses it for another item.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemMoreInfoButton: ShapeableImageView = view.findViewById(R.id.item_more_info_image)
        val itemName: TextView = view.findViewById(R.id.item_name)
        val itemSize: TextView = view.findViewById(R.id.shop_item_size_text)
        val unitOfMeasure: TextView = view.findViewById(R.id.shop_item_units_of_measure)
        val currencySymbol: TextView = view.findViewById(R.id.shop_item_price_currency_symbol)
        val itemPrice: TextView = view.findViewById(R.id.shop_item_price)
        val itemDescription: TextView = view.findViewById(R.id.shop_item_description)
        val availableStock: TextView = view.findViewById(R.id.shop_add_item_stock_text)
        val deleteIcon: ShapeableImageView = view.findViewById(R.id.shop_item_delete_image)
        val itemImageWrapper: ConstraintLayout = view.findViewById(R.id.item_image_wrapper)
        // Manual image slide show buttons
        var itemImage: ImageView = view.findViewById(R.id.shop_item_image)
        val goLeftItemImageButton: ShapeableImageView = view.findViewById(R.id.manual_slide_show_image_go_left)
        val goRightItemImageButton: ShapeableImageView = view.findViewById(R.id.manual_slide_show_image_go_right)
        /**
         * Holds a copy of the bound item's image URLs for the arrow buttons. It is cleared and
         * refilled on each bind so a reused holder never steps through the previous item's images.
         */
        var clickedItemURLS: MutableList<String> = mutableListOf<String>()
        /**
         * When clickedItemURLS is not empty, this stays within 0 to size - 1 because each arrow
         * checks its bound before stepping.
         */
        var currentImageIndex: Int = 0
        val itemImageGif: ImageView = view.findViewById(R.id.shop_item_image_gif)
        val itemImageGifClose: ShapeableImageView = view.findViewById(R.id.shop_item_image_gif_close)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_isle_new_item, parent, false)
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = items[position]

        // Every bind starts the row collapsed, whatever state the reused view was left in.
        holder.itemDescription.visibility = View.GONE
        holder.itemImageWrapper.visibility = View.GONE

        holder.itemDescription.text = currentItem.itemDescription
        holder.itemName.text = currentItem.itemName
        holder.itemSize.text = currentItem.itemSize
        holder.unitOfMeasure.text = currentItem.unitOfMeasure
        holder.currencySymbol.text = currentItem.itemCurrencySymbol
        holder.itemPrice.text = currentItem.itemPrice
        // Converted to a String because TextView.text takes a CharSequence.
        holder.availableStock.text = currentItem.availableStock.toString()

        // Both listeners capture currentItem and position from this bind, so they report the
        // values that were bound here.
        holder.deleteIcon.setOnClickListener {
            onDeleteClickListener(currentItem, position)
        }
        holder.itemView.setOnClickListener {
            onItemClickListener(currentItem, position)
        }

        holder.clickedItemURLS.clear()
        holder.clickedItemURLS.addAll(currentItem.itemImages)
        holder.currentImageIndex = 0

        // The description's visibility alone decides whether the button collapses or expands the
        // row. Only expanding loads an image, and it always loads the first one.
        holder.itemMoreInfoButton.setOnClickListener {
            if (holder.itemDescription.visibility == View.VISIBLE) {
                holder.itemDescription.visibility = View.GONE
                holder.itemImageWrapper.visibility = View.GONE
                holder.itemMoreInfoButton.setImageResource(R.drawable.baseline_arrow_drop_up_24)
            } else {
                holder.itemDescription.visibility = View.VISIBLE
                holder.itemImageWrapper.visibility = View.VISIBLE
                holder.itemMoreInfoButton.setImageResource(R.drawable.baseline_arrow_drop_down_24)

                // firstOrNull returns null for an empty image list, and isNullOrEmpty then covers
                // both null and a blank string, so the placeholder icon is shown instead.
                val itemImageUri = currentItem.itemImages.firstOrNull()

                if (!itemImageUri.isNullOrEmpty()) {
                    // Coil shows the placeholder while the image loads and the error drawable if
                    // the load fails.
                    holder.itemImage.load(itemImageUri) {
                        placeholder(R.drawable.baseline_shopping_bag_24)
                        error(R.drawable.baseline_error_24)
                    }
                } else {
                    holder.itemImage.setImageResource(R.drawable.baseline_shopping_bag_24)
                }
            }
        }
        // Add item image to ImageView when click
        // Left Image
        holder.goLeftItemImageButton.setOnClickListener {
            // Guards the index lookup below, which would throw on an empty list.
            if (holder.clickedItemURLS.isEmpty()) {
                return@setOnClickListener
            }

            // With 3 URLs, a press at index 0 does nothing. A press at index 2 moves to 1 and
            // loads the second URL.
            if (holder.currentImageIndex > 0) {
                holder.currentImageIndex--
                holder.itemImage.load(holder.clickedItemURLS[holder.currentImageIndex].toUri()) {
                    placeholder(R.drawable.baseline_shopping_bag_24)
                    error(R.drawable.baseline_error_24)
                }
            }

            // The arrows are refreshed after every press, including presses that did not move.
            updateSlideButtonVisibility(holder)

        }
        // Right Image
        holder.goRightItemImageButton.setOnClickListener {
            if (holder.clickedItemURLS.isEmpty()) {
                return@setOnClickListener
            }

            // With 3 URLs the last valid index is 2, so a press at 2 does not move.
            if (holder.currentImageIndex < holder.clickedItemURLS.size - 1) {
                holder.currentImageIndex++
                holder.itemImage.load(holder.clickedItemURLS[holder.currentImageIndex].toUri()) {
                    placeholder(R.drawable.baseline_shopping_bag_24)
                    error(R.drawable.baseline_error_24)
                }
            }

            updateSlideButtonVisibility(holder)
        }

        // item image close
        holder.itemImageGifClose.setOnClickListener {
            // Hides the animated image and its own close button together.
            holder.itemImageGif.visibility = View.GONE
            holder.itemImageGifClose.visibility =View.GONE
        }

        // Load animated image url
        holder.itemImageGif.load(currentItem.itemImageGif) {
            crossfade(true)
            placeholder(R.drawable.baseline_videocam_24)
            error(R.drawable.baseline_error_24)
            // Coil's ImageDecoderDecoder relies on the platform ImageDecoder, available from API
            // 28 (P). Older devices fall back to GifDecoder.
            decoderFactory(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder.Factory() else GifDecoder.Factory()
            )
                    }

    }

    /**
     * Inserts at the top, so every existing row's position moves up by one.
     */
    fun addItem(item: FirebaseAisleItem) {
        items.add(0, item)
        notifyItemInserted(0)
    }

    /**
     * Replaces the whole list, and notifyDataSetChanged makes RecyclerView rebind every visible
     * row.
     */
    fun updateItems(newItems: List<FirebaseAisleItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * position must be between 0 and size - 1, otherwise removeAt throws
     * IndexOutOfBoundsException.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * INVISIBLE keeps each arrow's layout space, so the image does not shift. With 3 URLs, index 0
     * hides the left arrow, index 2 hides the right arrow, and a single URL hides both.
     */
    private fun updateSlideButtonVisibility(holder: ViewHolder) {
        // Images available
        val highestImageNum = holder.clickedItemURLS.size
        val lowestImageNum = 0
        // Hide arrows when at end and beginning

        // Left Arrow
        // When equals lowest index number
        holder.goLeftItemImageButton.visibility =
            if (holder.currentImageIndex > lowestImageNum) View.VISIBLE else View.INVISIBLE
        // Right Arrow
        // If equals highest index number
        holder.goRightItemImageButton.visibility =
            if (holder.currentImageIndex >= highestImageNum - 1) View.INVISIBLE else View.VISIBLE
    }

}
