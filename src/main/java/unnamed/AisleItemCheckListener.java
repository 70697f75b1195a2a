/*
 * Reacts to a cart item's check box by storing the new checked state on the aisle item before
 * anything else. A check hands the item to the adapter's checked callback. An uncheck first resets
 * the purchased amount to 1, shows that amount and the unit price in the row, then calls the
 * unchecked callback.
 */
package unnamed;

import android.widget.CompoundButton;

import com.valdera.zero.controller.MarketsAislesAdapter;
import com.valdera.zero.model.FirebaseAisleItem;

import java.util.Arrays;
import java.util.Locale;

public final class AisleItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FirebaseAisleItem item;
    public final MarketsAislesAdapter callbacks;
    public final double price;
    public final MarketsAislesAdapter.IsleViewHolder views;

    public AisleItemCheckListener(MarketsAislesAdapter.IsleViewHolder holder, double price, FirebaseAisleItem item, MarketsAislesAdapter adapter) {
        this.item = item;
        this.callbacks = adapter;
        this.price = price;
        this.views = holder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // getClass() throws NullPointerException here if the button is null.
        button.getClass();
        this.item.setItemChecked(isChecked);
        if (isChecked) {
            this.callbacks.onCartItemChecked.invoke(this.item);
            // Returning here keeps a checked item's amount and price text unchanged.
            return;
        }
        this.item.setAmountPurchased(1);
        // Locale.US keeps a dot as the separator, so a price of 3.5 becomes "3.50".
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.price)}, 1));
        this.views.amountTextView.setText("1");
        this.views.itemPriceTextView.setText(this.item.getItemCurrencySymbol() + format);
        this.callbacks.onCartItemUnChecked.invoke(this.item);
    }
}
