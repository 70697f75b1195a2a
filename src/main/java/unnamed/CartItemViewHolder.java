package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdera.zero.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One invoice row of the cart (R.layout.item_cart): the item name, its price, the amount bought
 * and the delete image that AisleItemAdapter wires to the cart callback.
 */
public final class CartItemViewHolder extends RecyclerView.ViewHolder {
	public final TextView nameText;
	public final TextView priceText;
	public final TextView amountText;
	public final ImageView actionView;

	public CartItemViewHolder(final View view) {
		super(view);
		nameText = (TextView) view.findViewById(R.id.invoice_item_name);
		priceText = (TextView) view.findViewById(R.id.invoice_item_price);
		amountText = (TextView) view.findViewById(R.id.invoice_item_amount);
		actionView = (ImageView) view.findViewById(R.id.invoice_delete_item_image);
	}
}
