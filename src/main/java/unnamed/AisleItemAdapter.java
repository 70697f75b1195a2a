/*
 * Binds a list of FirebaseAisleItem objects to RecyclerView rows in one of two modes fixed by
 * which constructor ran. Mode 0 shows cart rows with name, price with currency symbol and
 * purchased amount. Mode 1 shows shop rows with description, size, stock, an image slideshow and
 * an animated image loaded through Coil. The viewType field steers both onCreateViewHolder and
 * onBindViewHolder, and each bind builds fresh click listeners that receive the holder, this
 * adapter and the bound item.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseAisleItem;

import java.util.ArrayList;
import java.util.Objects;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.text.StringsKt;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import coil.Coil;
import coil.ImageLoader;
import coil.util.CoilUtils;
import coil.request.ImageRequest;
import coil.decode.ImageDecoderDecoder;
import coil.decode.GifDecoder;
import coil.size.Precision;

public final class AisleItemAdapter extends RecyclerView.Adapter {
    /**
     * The constructors store the caller's list reference, so edits the caller makes to it show up
     * after notifyDataChanged.
     */
    public final ArrayList items;
    public final Function listener;
    /**
     * Mode 0 stores a String here, used as the fallback currency symbol. Mode 1 stores a second
     * Function2.
     */
    public final Object defaultCurrency;
    /**
     * Holds 0 for cart rows and 1 for shop rows. It is separate from the RecyclerView view type
     * argument, which onCreateViewHolder ignores.
     */
    public final byte viewType;

    /**
     * Cart mode: rows use item_cart and the third argument becomes the fallback currency symbol.
     */
    public AisleItemAdapter(ArrayList arrayList, Function1 cartItemListener, String str) {
        this.viewType = 0;
        this.items = arrayList;
        this.listener = cartItemListener;
        this.defaultCurrency = str;
    }

    /**
     * Shop mode: rows use item_aisle_new_item and both listeners are kept.
     */
    public AisleItemAdapter(ArrayList arrayList, Function2 aisleItemListener, Function2 secondaryListener) {
        this.viewType = 1;
        this.items = arrayList;
        this.listener = aisleItemListener;
        this.defaultCurrency = secondaryListener;
    }

    /** The name MarketsClickListener refreshes the cart list by. */
    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Both modes count the same list, so the branch does not change the result.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Visibility 0 shows an arrow and 4 hides it but keeps its layout space. With 3 images, index
     * 0 hides only the left arrow and index 2 hides only the right. With no images, size is -1, so
     * both arrows are hidden at index 0.
     */
    public static void updateArrows(ShopItemViewHolder shopItemViewHolder) {
        int size = shopItemViewHolder.slideshowImages.size() - 1;
        shopItemViewHolder.slideShowGoLeft.setVisibility(shopItemViewHolder.slideIndex > 0 ? 0 : 4);
        shopItemViewHolder.slideShowGoRight.setVisibility(shopItemViewHolder.slideIndex < size ? 0 : 4);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolderBase, int i) {
        switch (this.viewType) {
            case 0:
                CartItemViewHolder cartItemViewHolder = (CartItemViewHolder) viewHolderBase;
                // A position outside the list binds nothing, so the holder keeps whatever it
                // showed before.
                if (i >= 0 && i < this.items.size()) {
                    FirebaseAisleItem firebaseAisleItem = (FirebaseAisleItem) this.items.get(i);
                    String itemCurrencySymbol = firebaseAisleItem.getItemCurrencySymbol();
                    // A null or blank symbol on the item falls back to the adapter's default
                    // currency string.
                    if ((itemCurrencySymbol == null || StringsKt.isBlank(itemCurrencySymbol))) {
                        itemCurrencySymbol = (String) this.defaultCurrency;
                    }
                    cartItemViewHolder.nameText.setText(firebaseAisleItem.getItemName());
                    // The symbol is prefixed directly, so a symbol "€" and price "4.50" give
                    // "€4.50".
                    cartItemViewHolder.priceText.setText(itemCurrencySymbol + firebaseAisleItem.getItemPrice());
                    // For example, an amount of 3 shows as "x3".
                    cartItemViewHolder.amountText.setText("x" + firebaseAisleItem.getAmountPurchased());
                    cartItemViewHolder.actionView.setOnClickListener(new ActionClickListener2(cartItemViewHolder, this, firebaseAisleItem, (byte) 8));
                    return;
                }
                return;
            default:
                // Unlike the cart branch, this branch reads the list without a bounds check.
                ShopItemViewHolder shopItemViewHolder = (ShopItemViewHolder) viewHolderBase;
                View appCompatImageView = shopItemViewHolder.itemImageGifClose;
                FirebaseAisleItem firebaseAisleItem2 = (FirebaseAisleItem) this.items.get(i);
                // Recycled holders may still be expanded from an earlier item. Here the
                // description and image wrapper are collapsed (8 is GONE), the toggle icon is
                // restored and the slideshow restarts at index 0 before the new data is filled in.
                shopItemViewHolder.description.setVisibility(8);
                shopItemViewHolder.imageWrapper.setVisibility(8);
                shopItemViewHolder.moreInfoImage.setImageResource(R.drawable.baseline_arrow_drop_up_24);
                shopItemViewHolder.slideIndex = 0;
                // Clearing before addAll keeps the previous item's images out of this item's
                // slideshow.
                shopItemViewHolder.slideshowImages.clear();
                shopItemViewHolder.slideshowImages.addAll(firebaseAisleItem2.getItemImages());
                shopItemViewHolder.description.setText(firebaseAisleItem2.getItemDescription());
                shopItemViewHolder.itemName.setText(firebaseAisleItem2.getItemName());
                shopItemViewHolder.sizeText.setText(firebaseAisleItem2.getItemSize());
                shopItemViewHolder.unitsOfMeasure.setText(firebaseAisleItem2.getUnitOfMeasure());
                shopItemViewHolder.priceCurrencySymbol.setText(firebaseAisleItem2.getItemCurrencySymbol());
                shopItemViewHolder.price.setText(firebaseAisleItem2.getItemPrice());
                shopItemViewHolder.stockText.setText(String.valueOf(firebaseAisleItem2.getAvailableStock()));
                // Both listeners use the same class and differ only in the tag: 0 for the delete
                // icon and 1 for a tap on the whole row.
                shopItemViewHolder.deleteImage.setOnClickListener(new AisleItemClickListener(shopItemViewHolder, this, firebaseAisleItem2, (byte) 0));
                shopItemViewHolder.itemView.setOnClickListener(new AisleItemClickListener(shopItemViewHolder, this, firebaseAisleItem2, (byte) 1));
                shopItemViewHolder.moreInfoImage.setOnClickListener(new ClickHandler(shopItemViewHolder, firebaseAisleItem2, this));
                // Tag 0 steps the slideshow left and tag 1 steps it right.
                shopItemViewHolder.slideShowGoLeft.setOnClickListener(new ArrowClickListener(shopItemViewHolder, this, (byte) 0));
                shopItemViewHolder.slideShowGoRight.setOnClickListener(new ArrowClickListener(shopItemViewHolder, this, (byte) 1));
                ShapeableImageView shapeableImageView = shopItemViewHolder.itemImageGif;
                // Disposing any earlier Coil request on this reused view stops a previous item's
                // image from arriving after the new one.
                CoilUtils.dispose(shapeableImageView);
                // With no image URL, both the image and its close control are hidden (8 is GONE).
                if ((firebaseAisleItem2.getItemImageGif() == null || StringsKt.isBlank(firebaseAisleItem2.getItemImageGif()))) {
                    shapeableImageView.setVisibility(8);
                    appCompatImageView.setVisibility(8);
                } else {
                    shapeableImageView.setVisibility(0);
                    appCompatImageView.setVisibility(0);
                    String itemImageGif = firebaseAisleItem2.getItemImageGif();
                    ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
                    ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
                    imageRequestBuilder.data(itemImageGif);
                    imageRequestBuilder.target(shapeableImageView);
                    // INEXACT lets Coil decode at a size that need not match the view exactly.
                    imageRequestBuilder.precision(Precision.INEXACT);
                    imageRequestBuilder.placeholder(R.drawable.baseline_videocam_24);
                    imageRequestBuilder.error(R.drawable.baseline_error_24);
                    // API 28 and above use the ImageDecoder-based decoder, and older versions fall
                    // back to GifDecoder.
                    imageRequestBuilder.decoderFactory(Build.VERSION.SDK_INT >= 28 ? new ImageDecoderDecoder.Factory() : new GifDecoder.Factory());
                    // The request is asynchronous: the placeholder shows until it loads, and the
                    // error drawable shows if it fails.
                    imageLoader.enqueue(imageRequestBuilder.build());
                }
                // The close control gets its listener even when it is hidden.
                appCompatImageView.setOnClickListener(new ArrowClickListener(shopItemViewHolder));
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.viewType) {
            case 0:
                // requireNonNull throws NullPointerException if inflation returns null.
                return new CartItemViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cart, viewGroup, false)));
            default:
                return new ShopItemViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_aisle_new_item, viewGroup, false)));
        }
    }
}
