/*
 * Shows a store's aisle items as RecyclerView rows and lets filterItems narrow them by two
 * category strings. The constructor copies the starting list into originalIsles, and filterItems
 * always rebuilds the shown list, isles, from that copy. onBindViewHolder fills each row and
 * attaches all of its listeners: the quantity steppers, the checkbox, the expand toggle, the image
 * slideshow and the GIF zoom. Binding also writes back to the shared FirebaseAisleItem objects,
 * setting storeOwnerNotified and amountPurchased, so those values outlive the row. Per-position
 * unit prices are cached in itemPricesMap for the stepper and checkbox listeners.
 */
package com.valdera.zero.controller

import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import coil.util.CoilUtils
import com.google.android.material.imageview.ShapeableImageView
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseAisleItem
import unnamed.AisleItemCheckListener
import unnamed.QuantityClickListener

/**
 * Of the callbacks, this class itself calls only onOutOfStock (during binding) and onItemClicked
 * (on a row tap). The others are exposed as public fields.
 */
class MarketsAislesAdapter(
    var isles: MutableList<FirebaseAisleItem>,
    @JvmField val onCartItemChecked: (FirebaseAisleItem) -> Unit,
    @JvmField val onCartItemUnChecked: (FirebaseAisleItem) -> Unit,
    private val onItemClicked: (FirebaseAisleItem) -> Unit,
    @JvmField val onPriceChanged: ( item: FirebaseAisleItem, priceIncreased: String ) -> Unit,
    @JvmField val onOutOfStock: (item: FirebaseAisleItem, stockLevel: Int) -> Unit,
    private val itemCurrencySymbol: String = "ZAR"
) : RecyclerView.Adapter<MarketsAislesAdapter.IsleViewHolder>() {

    /**
     * The form Markets builds it in: the callbacks come as untyped functions (MarketsCallback,
     * MarketsActionHandler and the no-op IslesSelector/IslesAction).
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        items: MutableList<FirebaseAisleItem>,
        onChecked: (Any?) -> Unit,
        onUnChecked: (Any?) -> Unit,
        onClicked: (Any?) -> Unit,
        onPrice: Function2<Any?, Any?, Any?>,
        onStock: Function2<Any?, Any?, Any?>,
    ) : this(items, onChecked as (FirebaseAisleItem) -> Unit, onUnChecked as (FirebaseAisleItem) -> Unit, onClicked as (FirebaseAisleItem) -> Unit, { item: FirebaseAisleItem, price: String -> onPrice(item, price); Unit }, { item: FirebaseAisleItem, stock: Int -> onStock(item, stock); Unit })

    /** The list the Markets helpers read and replace. */
    var items: MutableList<FirebaseAisleItem>
        get() = isles
        set(value) { isles = value }

    // filterItems compares its first argument with the item's gender and its second with its age.
    fun filter(gender: String, age: String) = filterItems(gender, age)

    /**
     * Same as filter: both pass their arguments through to filterItems in the same order.
     */
    fun applyFilter(gender: String, age: String) = filterItems(gender, age)

    /**
     * Rebinds every visible row, which also rebuilds all of its listeners.
     */
    fun notifyDataChanged() = notifyDataSetChanged()


    /**
     * Keyed by binding position rather than by item. A value is only added, never replaced or
     * cleared.
     */
    private val itemPricesMap = mutableMapOf<Int, Double>()
    /**
     * Kept as a separate copy because filterItems clears isles. If isles were the only list, the
     * unfiltered items would be lost after the first filter. Replacing isles through the items
     * setter does not update this copy.
     */
    private val originalIsles = mutableListOf<FirebaseAisleItem>()
    init {
        originalIsles.addAll(isles)
    }
    /**
     * currentImageIndex and clickedItemURLS are per-row slideshow state. Since holders are
     * recycled, onBindViewHolder resets both on every bind.
     */
    class IsleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val aisleCategoryName: TextView = view.findViewById(R.id.category_name)
        @JvmField val outOfStockMessage: TextView = view.findViewById(R.id.out_of_stock)
        @JvmField val checkBox: CheckBox = view.findViewById(R.id.item_is_selected)
        val itemNameTextView: TextView = view.findViewById(R.id.item_name)
        val itemSizeTextView: TextView = view.findViewById(R.id.metric_units)
        @JvmField val itemPriceTextView: TextView = view.findViewById(R.id.price)
        val increaseAmountButton: ShapeableImageView = view.findViewById(R.id.increase_amount_button)
        @JvmField val amountTextView: TextView = view.findViewById(R.id.amount)
        val decreaseAmountButton: ShapeableImageView = view.findViewById(R.id.decrease_amount_button)
        val itemDescription: TextView = view.findViewById(R.id.item_description)
        val itemImageWrapper: ConstraintLayout = view.findViewById(R.id.item_image_wrapper)
        val itemImage: ImageView = view.findViewById(R.id.item_image)
        val goLeftItemImageButton: ShapeableImageView = view.findViewById(R.id.manual_slide_show_image_go_left)
        val goRightItemImageButton: ShapeableImageView = view.findViewById(R.id.manual_slide_show_image_go_right)
        var currentImageIndex: Int = 0
        var clickedItemURLS: MutableList<String> = mutableListOf()
        val itemImageGif: ImageView = view.findViewById(R.id.shop_item_image_gif)
        val itemImageGifClose: ShapeableImageView = view.findViewById(R.id.shop_item_image_gif_close)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IsleViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        // Passing parent still lets the layout params of the item layout apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_isle_item, parent, false)
        return IsleViewHolder(view)
    }

    override fun onBindViewHolder(holder: IsleViewHolder, position: Int) {
        // Guards the isles[position] read if the list shrank before this bind ran.
        if (position < isles.size) {
            val item = isles[position]
            val bindingAdapterPosition = holder.bindingAdapterPosition
            // Collapse the details on every bind
            holder.itemDescription.visibility = View.GONE
            holder.itemImageWrapper.visibility = View.GONE
            // Show aisle name only when different from previous item
            if(position == 0 || item.storeIsle != isles[position - 1].storeIsle) {
                // Rows must arrive ordered by storeIsle for this to group them. For aisles [Dairy,
                // Dairy, Bakery], headers show at positions 0 and 2 only. An unordered list
                // repeats headers.
                holder.aisleCategoryName.text = item.storeIsle
                holder.aisleCategoryName.visibility = View.VISIBLE
            } else {
                holder.aisleCategoryName.visibility = View.GONE
            }

            //check aviability status
            if (item.availableStock <= 0) {
                holder.outOfStockMessage.visibility = View.VISIBLE

                // Ensure notification happens only once per item
                if (!item.storeOwnerNotified) {
                    // The flag is set before the callback and lives on the item, not the holder.
                    // Scrolling back to the row, or a rebind after notifyDataSetChanged, therefore
                    // does not call onOutOfStock again for the same item object.
                    item.storeOwnerNotified = true
                    onOutOfStock(item, item.availableStock)
                }
            } else {
                holder.outOfStockMessage.visibility = View.GONE
            }

            // Bind item data
            holder.itemNameTextView.text = item.itemName
            // With itemSize 500 and unitOfMeasure g, this shows "500 g".
            holder.itemSizeTextView.text = "${item.itemSize} ${item.unitOfMeasure}"
            // The symbol and the price are joined with no separator, so "R" and "12.50" show as
            // "R12.50".
            holder.itemPriceTextView.text = item.itemCurrencySymbol+item.itemPrice
            //set default 1 item if the previous quantity is either zero or greater than 1
            if(item.amountPurchased <= 0 || item.amountPurchased > 1) {
                // Any amount other than exactly 1 is written back to the item as 1. A row that was
                // stepped to 3 and then rebound shows 1 again.
                item.amountPurchased = 1
            }
            holder.amountTextView.text = item.amountPurchased.toString()

            // The first value stored for a position wins. This is the per-unit base for the
            // buttons: base 12.50 at amount 3 gives "37.50".
            itemPricesMap[bindingAdapterPosition] = itemPricesMap[bindingAdapterPosition] ?: item.itemPrice.toDoubleOrNull() ?: 0.0
            // The steppers (QuantityClickListener) and the checkbox (AisleItemCheckListener) show
            // the line total from this unit price; itemPrice stays the unit price the cart copies.
            val unitPrice = itemPricesMap[bindingAdapterPosition] ?: 0.0
            holder.increaseAmountButton.setOnClickListener(QuantityClickListener(holder, item, this, unitPrice))
            holder.decreaseAmountButton.setOnClickListener(QuantityClickListener(holder, unitPrice, item, this))

            // Checkbox behavior
            holder.checkBox.setOnCheckedChangeListener(null) // Clear previous listener
            // The old listener was removed on the previous line, so this assignment cannot fire a
            // listener left from the item this holder showed before.
            holder.checkBox.isChecked = item.isItemChecked // Set current state
            holder.checkBox.setOnCheckedChangeListener(AisleItemCheckListener(holder, unitPrice, item, this))
            // Disable checkbox if out of stock
            if (item.availableStock <= 0) {
                // A disabled checkbox keeps its checked state from isItemChecked; it only blocks
                // the user from toggling it.
                holder.checkBox.isEnabled = false
            } else {
                holder.checkBox.isEnabled = true
            }

            //item click to bind additional info
            holder.itemView.setOnClickListener {
                // Called on every tap, whether the tap expands or collapses the details.
                onItemClicked(item)

                // The toggle reads the description's visibility as the row's state. Each bind
                // resets it to GONE, so a recycled row always starts collapsed.
                if(holder.itemDescription.visibility == View.VISIBLE) {
                    holder.itemDescription.visibility = View.GONE
                    holder.itemImageWrapper.visibility = View.GONE
                }else {
                    holder.itemDescription.visibility = View.VISIBLE
                    holder.itemImageWrapper.visibility = View.VISIBLE
                    holder.itemDescription.text = item.itemDescription
                    // The expanded view always starts from the first image URL. Empty or missing
                    // lists fall through to the bag drawable.
                    val itemImage = item.itemImages.firstOrNull()

                    if(!itemImage.isNullOrEmpty()) {
                        // Coil shows the placeholder while loading and the error drawable if the
                        // URL fails to load.
                        holder.itemImage.load(itemImage) {
                            crossfade(true)
                            placeholder(R.drawable.baseline_shopping_bag_24)
                            error(R.drawable.baseline_error_24)
                        }
                    } else {
                        holder.itemImage.setImageResource(R.drawable.baseline_shopping_bag_24)
                    }

                    // Repeats the GIF visibility from binding, so reopening the details brings
                    // back a GIF the close button hid.
                    if(item.itemImageGif.isEmpty()){
                        holder.itemImageGif.visibility = View.GONE
                        holder.itemImageGifClose.visibility = View.GONE
                    }else {
                        holder.itemImageGif.visibility = View.VISIBLE
                        holder.itemImageGifClose.visibility = View.VISIBLE
                    }


                }
            }

            // Copied into the holder so the arrow listeners page through this item's URLs. Index 0
            // matches the image the expand toggle loads.
            holder.clickedItemURLS.clear()
            holder.clickedItemURLS.addAll(item.itemImages)
            holder.currentImageIndex = 0

            holder.goLeftItemImageButton.setOnClickListener {
                if(holder.clickedItemURLS.isNullOrEmpty()) return@setOnClickListener
                // The index is clamped at both ends. With three URLs it moves only between 0 and
                // 2, and a tap past either end just refreshes the arrows.
                if(holder.currentImageIndex > 0){
                    holder.currentImageIndex--
                    holder.itemImage.load(Uri.parse(holder.clickedItemURLS[holder.currentImageIndex])) {
                        placeholder(R.drawable.baseline_shopping_bag_24)
                        error(R.drawable.baseline_error_24)
                    }
                }

                updateSlideButtonVisibility(holder)
            }

            holder.goRightItemImageButton.setOnClickListener {
                if(holder.clickedItemURLS.isNullOrEmpty()) return@setOnClickListener
                // size - 1 is the last valid index, so right stops there. An index of 2 with three
                // URLs loads nothing new.
                if(holder.currentImageIndex < holder.clickedItemURLS.size - 1){
                    holder.currentImageIndex++
                    holder.itemImage.load(Uri.parse(holder.clickedItemURLS[holder.currentImageIndex])) {
                        placeholder(R.drawable.baseline_shopping_bag_24)
                        error(R.drawable.baseline_error_24)
                    }
                }

                updateSlideButtonVisibility(holder)
            }

            // Cancels any GIF request still in flight for the item this holder showed before, so
            // that result cannot land in the new row.
            CoilUtils.dispose(holder.itemImageGif)

            if(item.itemImageGif.isEmpty()){
                holder.itemImageGif.visibility = View.GONE
                holder.itemImageGifClose.visibility = View.GONE

            }else {
                holder.itemImageGif.visibility = View.VISIBLE
                holder.itemImageGifClose.visibility = View.VISIBLE
            }

            // Runs even when itemImageGif is empty; the view is hidden in that case anyway.
            holder.itemImageGif.load(item.itemImageGif) {
                crossfade(true)
                placeholder(R.drawable.baseline_videocam_24)
                error(R.drawable.baseline_error_24)
                //преоброзование gif
                decoderFactory(
                    if (Build.VERSION.SDK_INT >= 28) {
                        // ImageDecoderDecoder relies on the platform ImageDecoder, which exists
                        // from API 28. Older devices use Coil's GifDecoder.
                        ImageDecoderDecoder.Factory()
                    } else {
                        GifDecoder.Factory()
                    }
                )
            }

            holder.itemImageGifClose.setOnClickListener {
                // Stops a running zoom and restores scale 1, so the GIF starts unscaled if it is
                // shown again. A shrink already queued by postDelayed still runs later.
                holder.itemImageGif.animate().cancel()
                holder.itemImageGif.scaleX = 1f
                holder.itemImageGif.scaleY = 1f

                holder.itemImageGif.visibility = View.GONE
                holder.itemImageGifClose.visibility = View.GONE
            }

            // With the pivot at the top-right corner, a 2.5x zoom grows leftward and downward. For
            // example, a 100px-wide view spans 250px while its right edge stays put.
            holder.itemImageGif.setOnClickListener{view ->
                view.pivotX = view.width.toFloat()
                view.pivotY = 0f
                view.animate()
                    .scaleX(2.5f)
                    .scaleY(2.5f)
                    .setDuration(300)
                    .withEndAction {
                        // After holding at 2.5x for 15000 ms, the view animates back to scale 1
                        // over 300 ms. Nothing cancels this post, so tapping again inside that
                        // window queues a second shrink.
                        view.postDelayed({
                            view.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(300)
                                .start()
                        }, 15000)
                    }
                    .start()
            }
        }
    }

    /**
     * Counts the filtered list, not originalIsles.
     */
    override fun getItemCount(): Int = isles.size

    /**
     * INVISIBLE rather than GONE keeps each arrow's space in the layout. The image therefore does
     * not shift when an arrow hides. With three URLs at index 0, only the right arrow shows.
     */
    private fun updateSlideButtonVisibility(holder: IsleViewHolder) {
        // Show/hide left button
        holder.goLeftItemImageButton.visibility =
            if (holder.currentImageIndex > 0) View.VISIBLE else View.INVISIBLE

        // Show/hide right button
        holder.goRightItemImageButton.visibility =
            if (holder.currentImageIndex < holder.clickedItemURLS.size - 1) View.VISIBLE else View.INVISIBLE
    }

    //filter by age and gender
    fun filterItems(ageFilter: String, genderFilter: String) {
        //remove all filters case
        if(ageFilter.equals("None", true) && genderFilter.equals("None", true)) {
            // Restores every item from the construction-time snapshot, in its original order.
            isles.clear()
            isles.addAll(originalIsles)
            notifyDataSetChanged()
            return
        }

        // combine filters conditions
        val filteredItems = originalIsles.filter { item ->
            val ageMatches = ageFilter.equals("None", ignoreCase = true)
                    || item.itemCategoryGender.equals(ageFilter, ignoreCase = true)

            // A "None" value, in any case, turns its own test off. ageFilter is matched against
            // itemCategoryGender and genderFilter against itemCategoryAge, both ignoring case. For
            // example, ("female", "None") keeps only items whose itemCategoryGender is female.
            val genderMatches = genderFilter.equals("None", ignoreCase = true)
                    || item.itemCategoryAge.equals(genderFilter, ignoreCase = true)

            // Both tests must pass. An item whose field differs from a non-None filter is dropped,
            // and an empty result leaves no rows.
            ageMatches && genderMatches
        }

        // The same list object is cleared and refilled, so any caller holding isles or items sees
        // the filtered contents.
        isles.clear()
        isles.addAll(filteredItems)
        notifyDataSetChanged()
    }
}
