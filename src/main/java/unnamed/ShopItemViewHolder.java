/*
 * Holds the views of one shop item row, looked up once by id in the constructor so that binding
 * code can reuse them without searching the view tree again. Besides text views for name, size,
 * units, currency, price, description and stock, it keeps the delete icon, the image and its
 * wrapper, slideshow arrows and GIF preview views. It also carries mutable slideshow state, an
 * index and a list that starts empty, which stay with the holder when RecyclerView reuses it.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.R;

import java.util.ArrayList;
import androidx.recyclerview.widget.RecyclerView;

public final class ShopItemViewHolder extends RecyclerView.ViewHolder {
	public ShopItemViewHolder(final View viewHolder) {
		super(viewHolder);

		// findViewById returns null when this row layout has no view with the id, so any of these
		// fields may be null; a cast fails only when the view has a different type.
		moreInfoImage = (ShapeableImageView) viewHolder.findViewById(R.id.item_more_info_image);
		itemName = (MaterialTextView) viewHolder.findViewById(R.id.item_name);
		sizeText = (MaterialTextView) viewHolder.findViewById(R.id.shop_item_size_text);
		unitsOfMeasure = (MaterialTextView) viewHolder.findViewById(R.id.shop_item_units_of_measure);
		priceCurrencySymbol = (MaterialTextView) viewHolder.findViewById(R.id.shop_item_price_currency_symbol);
		price = (MaterialTextView) viewHolder.findViewById(R.id.shop_item_price);
		description = (MaterialTextView) viewHolder.findViewById(R.id.shop_item_description);
		stockText = (MaterialTextView) viewHolder.findViewById(R.id.shop_add_item_stock_text);

		deleteImage = (ShapeableImageView) viewHolder.findViewById(R.id.shop_item_delete_image);

		imageWrapper = (ConstraintLayout) viewHolder.findViewById(R.id.item_image_wrapper);
		itemImage = (ShapeableImageView) viewHolder.findViewById(R.id.shop_item_image);

		slideShowGoLeft = (ShapeableImageView) viewHolder.findViewById(R.id.manual_slide_show_image_go_left);
		slideShowGoRight = (ShapeableImageView) viewHolder.findViewById(R.id.manual_slide_show_image_go_right);

		// Each holder gets its own list; nothing here clears it, so its contents stay through
		// rebinding unless binding code resets them.
		slideshowImages = new ArrayList<>();

		itemImageGif = (ShapeableImageView) viewHolder.findViewById(R.id.shop_item_image_gif);
		itemImageGifClose = (ShapeableImageView) viewHolder.findViewById(R.id.shop_item_image_gif_close);
	}

	public final ShapeableImageView moreInfoImage;
	public final MaterialTextView itemName;
	public final MaterialTextView sizeText;
	public final MaterialTextView unitsOfMeasure;
	public final MaterialTextView priceCurrencySymbol;
	public final MaterialTextView price;
	public final MaterialTextView description;
	public final MaterialTextView stockText;

	public final ShapeableImageView deleteImage;

	public final ConstraintLayout imageWrapper;
	public final ShapeableImageView itemImage;

	public final ShapeableImageView slideShowGoLeft;
	public final ShapeableImageView slideShowGoRight;

	/**
	 * Starts at 0 and is never reset by this class, so it keeps its value when the holder is bound
	 * to another item.
	 */
	public int slideIndex;
	public final ArrayList slideshowImages;

	public final ShapeableImageView itemImageGif;
	public final ShapeableImageView itemImageGifClose;
}
