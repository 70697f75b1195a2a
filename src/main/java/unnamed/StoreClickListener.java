package unnamed;

import android.view.View;

import com.valdera.zero.model.FirebaseStores;

/**
 * A click on a store row's distance marker (kind 0) or distance text (kind 1): the store becomes
 * the selected one, whose direction the list shows, and the rows are bound again.
 */
public final class StoreClickListener implements View.OnClickListener {
	public final byte kind;
	public final MarketListAdapter adapter;
	public final FirebaseStores store;

	public StoreClickListener(MarketListAdapter adapter, FirebaseStores store, byte kind) {
		this.kind = kind;
		this.adapter = adapter;
		this.store = store;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		this.adapter.selectedStoreId = this.store.getStoreID();
		this.adapter.notifyDataSetChanged();
	}
}
