package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valdera.zero.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One aisle item row (R.layout.item_isle_item) as the check listener sees it: the amount and the
 * price that an uncheck resets.
 */
public final class AisleItemHolder extends RecyclerView.ViewHolder {
	public final TextView amountText;
	public final TextView priceText;

	public AisleItemHolder(final View view) {
		super(view);
		amountText = (TextView) view.findViewById(R.id.amount);
		priceText = (TextView) view.findViewById(R.id.price);
	}
}
