package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.valdera.zero.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A store row of the markets list (item_market). Every child view is looked up once, when the
 * holder is built. distanceKm is the row's last computed distance, so it travels with the
 * recycled view.
 */
public final class StoreViewHolder extends RecyclerView.ViewHolder {
	public StoreViewHolder(final View view) {
		super(view);

		nameView = (TextView) view.findViewById(R.id.store_name);
		bioView = (TextView) view.findViewById(R.id.store_bio);
		profileImageView = (ShapeableImageView) view.findViewById(R.id.store_profile_image);
		actionButton = (ShapeableImageView) view.findViewById(R.id.store_more_image);
		availabilityView = (TextView) view.findViewById(R.id.store_availability_status_text);
		ratingView = (MaterialTextView) view.findViewById(R.id.store_rate_text);
		markerView = (ShapeableImageView) view.findViewById(R.id.store_distance_from_customer_icon);
		distanceView = (MaterialTextView) view.findViewById(R.id.store_distance_from_customer_text);
		directionView = (ShapeableImageView) view.findViewById(R.id.store_gps_direction_icon);
		billboardLine1 = (MaterialTextView) view.findViewById(R.id.store_billboard_item_one);
		billboardLine2 = (MaterialTextView) view.findViewById(R.id.store_billboard_item_two);
		billboardLine3 = (MaterialTextView) view.findViewById(R.id.store_billboard_item_three);
		billboardLine4 = (MaterialTextView) view.findViewById(R.id.store_billboard_item_four);
		// ShopMenuClickListener reads the more button and the availability text under these names.
		moreButton = actionButton;
		statusText = availabilityView;
	}

	public final TextView nameView;
	public final TextView bioView;
	public final ShapeableImageView profileImageView;
	public final ShapeableImageView actionButton;
	public final TextView availabilityView;
	public final MaterialTextView ratingView;
	public final ShapeableImageView markerView;
	public final MaterialTextView distanceView;
	public final ShapeableImageView directionView;
	public final MaterialTextView billboardLine1;
	public final MaterialTextView billboardLine2;
	public final MaterialTextView billboardLine3;
	public final MaterialTextView billboardLine4;
	public final ShapeableImageView moreButton;
	public final TextView statusText;

	/** The distance in km last shown on this row; Double.MAX_VALUE when it is unknown. */
	public double distanceKm;
}
