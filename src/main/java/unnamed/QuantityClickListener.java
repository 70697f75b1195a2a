/*
 * Handles clicks on a row's quantity controls, updating the amount text, the line price and the
 * item's purchased amount together. The mode, fixed by which constructor is used, selects
 * increment or decrement. Both modes read the current amount from amountTextView and treat
 * unparsable text as 1. Changes on a checked row are reported through onPriceChanged with
 * "increment" or "decrement", while an unchecked row is reset to 1 at the unit price without that
 * callback.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.controller.MarketsAislesAdapter;
import com.valdera.zero.model.FirebaseAisleItem;

import java.util.Arrays;
import java.util.Locale;
import kotlin.text.StringsKt;

public final class QuantityClickListener implements View.OnClickListener {
    // 0 increments the quantity, 1 decrements it
    public final byte mode;
    public final MarketsAislesAdapter.IsleViewHolder views;
    /**
     * Price of one unit; the displayed line price is unitPrice times the amount.
     */
    public final double unitPrice;
    public final FirebaseAisleItem item;
    public final MarketsAislesAdapter callbacks;

    /**
     * This parameter order builds the decrement listener; the other constructor builds the
     * increment one.
     */
    public QuantityClickListener(MarketsAislesAdapter.IsleViewHolder views, double unitPrice, FirebaseAisleItem aisleItem, MarketsAislesAdapter aisleAdapter) {
        this.mode = 1;
        this.views = views;
        this.unitPrice = unitPrice;
        this.item = aisleItem;
        this.callbacks = aisleAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte mode = this.mode;
        MarketsAislesAdapter aisleAdapter = this.callbacks;
        FirebaseAisleItem aisleItem = this.item;
        double price = this.unitPrice;
        MarketsAislesAdapter.IsleViewHolder itemViews = this.views;
        switch (mode) {
            case 0: {
                int intValue;
                TextView materialTextView = itemViews.amountTextView;
                TextView textView = itemViews.itemPriceTextView;
                Integer parsed = StringsKt.toIntOrNull(materialTextView.getText().toString());
                if (parsed != null) {
                    intValue = parsed;
                } else {
                    intValue = 1;
                }
                boolean isChecked = itemViews.checkBox.isChecked();
                // Stock is checked before the checkbox, so an amount at or above stock shows the
                // message and reports the stock count even on an unchecked row.
                if (intValue >= aisleItem.getAvailableStock()) {
                    itemViews.outOfStockMessage.setVisibility(View.VISIBLE);
                    aisleAdapter.onOutOfStock.invoke(aisleItem, aisleItem.getAvailableStock());
                } else if (intValue < 10 && isChecked) {
                    Object[] args = {Double.valueOf(price * (intValue + 1))};
                    Locale locale = Locale.US;
                    // Locale.US keeps a dot as the decimal separator whatever the device locale,
                    // with two decimal places.
                    String format = String.format(locale, "%.2f", Arrays.copyOf(args, args.length));
                    materialTextView.setText(String.valueOf(intValue + 1));
                    textView.setText(aisleItem.getItemCurrencySymbol() + format);
                    aisleItem.setAmountPurchased(intValue + 1);
                    aisleAdapter.onPriceChanged.invoke(aisleItem, "increment");
                } else if (!isChecked) {
                    String unitFormat = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(price)}, 1));
                    materialTextView.setText("1");
                    textView.setText(aisleItem.getItemCurrencySymbol() + unitFormat);
                    aisleItem.setAmountPurchased(1);
                }
                return;
            }
            default: {
                int intValue;
                TextView materialTextView = itemViews.amountTextView;
                TextView textView = itemViews.itemPriceTextView;
                Integer parsed = StringsKt.toIntOrNull(materialTextView.getText().toString());
                if (parsed != null) {
                    intValue = parsed;
                } else {
                    intValue = 1;
                }
                boolean isChecked = itemViews.checkBox.isChecked();
                // Stops at 1; for example, amount 2 at price 1.99 shows 1 and 1.99.
                if (intValue > 1 && isChecked) {
                    Object[] args = {Double.valueOf(price * (intValue - 1))};
                    Locale locale = Locale.US;
                    String format = String.format(locale, "%.2f", Arrays.copyOf(args, args.length));
                    materialTextView.setText(String.valueOf(intValue - 1));
                    textView.setText(aisleItem.getItemCurrencySymbol() + format);
                    aisleItem.setAmountPurchased(intValue - 1);
                    aisleAdapter.onPriceChanged.invoke(aisleItem, "decrement");
                    return;
                }
                // Reached when the row is unchecked or the amount is 1 or less: the row resets to
                // 1 at the unit price with no callback.
                String unitFormat = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(price)}, 1));
                materialTextView.setText("1");
                textView.setText(aisleItem.getItemCurrencySymbol() + unitFormat);
                aisleItem.setAmountPurchased(1);
                return;
            }
        }
    }

    public QuantityClickListener(MarketsAislesAdapter.IsleViewHolder views, FirebaseAisleItem aisleItem, MarketsAislesAdapter aisleAdapter, double unitPrice) {
        this.mode = 0;
        this.views = views;
        this.item = aisleItem;
        this.callbacks = aisleAdapter;
        this.unitPrice = unitPrice;
    }
}
