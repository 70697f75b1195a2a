package unnamed;

import android.view.View;

import coil.Coil;
import coil.request.ImageRequest;
import com.valdera.zero.R;

/**
 * Clicks on a shop item row's slideshow: kind 0 steps to the previous image, kind 1 to the next
 * (the index stays inside slideshowImages, and the arrows are refreshed after every click), and
 * the one-argument form (kind 2) closes the item's animated image.
 */
public final class ArrowClickListener implements View.OnClickListener {
    public final byte kind;
    public final ShopItemViewHolder holder;
    public final AisleItemAdapter adapter;

    public ArrowClickListener(ShopItemViewHolder holder, AisleItemAdapter adapter, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    public ArrowClickListener(ShopItemViewHolder holder) {
        this(holder, null, (byte) 2);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShopItemViewHolder holder = this.holder;
        if (this.kind == 2) {
            holder.itemImageGif.setVisibility(View.GONE);
            holder.itemImageGifClose.setVisibility(View.GONE);
            return;
        }
        // With no images, a click neither moves the index nor updates the arrows.
        if (holder.slideshowImages.isEmpty()) {
            return;
        }
        int index = holder.slideIndex;
        if (this.kind == 0 ? index > 0 : index < holder.slideshowImages.size() - 1) {
            holder.slideIndex = this.kind == 0 ? index - 1 : index + 1;
            ImageRequest request = new ImageRequest.Builder(holder.itemImage.getContext())
                    .data(holder.slideshowImages.get(holder.slideIndex))
                    .target(holder.itemImage)
                    .placeholder(R.drawable.baseline_shopping_bag_24)
                    .error(R.drawable.baseline_error_24)
                    .build();
            Coil.imageLoader(holder.itemImage.getContext()).enqueue(request);
        }
        AisleItemAdapter.updateArrows(holder);
    }
}
