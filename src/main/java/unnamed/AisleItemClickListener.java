/*
 * Turns a click on a shop item row into a call to one of two adapter callbacks. The call passes
 * the bound item and the row's current adapter position. kind, fixed at construction, picks which
 * callback runs.
 */
package unnamed;

import android.view.View;

import com.valdera.zero.model.FirebaseAisleItem;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 reports clicks to adapter.listener, any other kind to adapter.defaultCurrency; both are
 * cast to Function2.
 */
public final class AisleItemClickListener implements View.OnClickListener {
    public final byte kind;
    public final ShopItemViewHolder viewHolder;
    public final AisleItemAdapter adapter;
    public final FirebaseAisleItem item;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ShopItemViewHolder holder = this.viewHolder;
                // The position is read at click time, so it reflects moves since binding.
                // RecyclerView gives -1 (NO_POSITION) when the holder is no longer bound, and the
                // click is then dropped without calling either callback.
                int position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    ((Function2) this.adapter.listener).invoke(this.item, position);
                    return;
                }
                return;
            default:
                ShopItemViewHolder holder2 = this.viewHolder;
                int adapterPosition = holder2.getBindingAdapterPosition();
                if (adapterPosition != -1) {
                    ((Function2) this.adapter.defaultCurrency).invoke(this.item, adapterPosition);
                    return;
                }
                return;
        }
    }

    /**
     * One instance serves one holder and one item. A row that needs both callbacks needs two
     * instances with different kind bytes.
     */
    public AisleItemClickListener(ShopItemViewHolder shopItemViewHolder, AisleItemAdapter aisleItemAdapter, FirebaseAisleItem firebaseAisleItem, byte b) {
        this.kind = b;
        this.viewHolder = shopItemViewHolder;
        this.adapter = aisleItemAdapter;
        this.item = firebaseAisleItem;
    }
}
