/*
 * Handles clicks on a store row in a market list. One variant opens the row's more-options popup
 * menu, whose item clicks go to EventStoreTask variant 8. The other selects the store when its
 * status reads online and otherwise shows an offline dialog. The two constructors take the same
 * types in a different order, and that order alone sets the variant.
 */
package unnamed;

import android.view.View;

import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseStores;

import java.util.Locale;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.PopupMenu;

public final class ShopMenuClickListener implements View.OnClickListener {
    public final byte variant;
    public final MarketListAdapter adapter;
    public final StoreViewHolder holder;
    public final FirebaseStores store;

    /**
     * Holder-first order sets variant 1, the status check.
     */
    public ShopMenuClickListener(StoreViewHolder holder, MarketListAdapter adapter, FirebaseStores store) {
        this.variant = (byte) 1;
        this.holder = holder;
        this.adapter = adapter;
        this.store = store;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.variant;
        MarketListAdapter marketListAdapter = this.adapter;
        StoreViewHolder marketViewHolder = this.holder;
        FirebaseStores firebaseStores = this.store;
        switch (b) {
            case 0:
                PopupMenu menuPopup = new PopupMenu(marketListAdapter.context, marketViewHolder.moreButton);
                menuPopup.inflate(R.menu.shops_more_popup_item);
                menuPopup.setOnMenuItemClickListener(new EventStoreTask(marketViewHolder, marketListAdapter, firebaseStores, (byte) 8));
                menuPopup.show();
                return;
            default:
                // Locale.ROOT keeps lowercasing independent of the device locale, so "Online" and
                // "ONLINE" both become "online"; any other text, including empty, is treated as
                // offline.
                if (Intrinsics.areEqual(marketViewHolder.statusText.getText().toString().toLowerCase(Locale.ROOT), "online")) {
                    marketListAdapter.onStoreSelected.invoke(firebaseStores);
                    return;
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(marketListAdapter.context).setTitle("Confirmation");
                    dialog.setMessage("This store is currently offline!");
                    dialog.setPositiveButton("Ok", null);
                    dialog.show();
                    return;
                }
        }
    }

    /**
     * Adapter-first order sets variant 0, the popup menu.
     */
    public ShopMenuClickListener(MarketListAdapter adapter, StoreViewHolder holder, FirebaseStores store) {
        this.variant = (byte) 0;
        this.adapter = adapter;
        this.holder = holder;
        this.store = store;
    }
}
