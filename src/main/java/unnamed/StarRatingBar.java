/*
 * A RatingBar that takes its style from ratingBarStyle, applies a tint and reads star attributes
 * through a helper. When the helper holds a star bitmap, the measured width becomes the bitmap
 * width times the star count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.valdera.zero.R;

/**
 * {@link android.widget.RatingBar} whose measured width follows its helper's star bitmap when one is set.
 */
public final class StarRatingBar extends RatingBar {

	public final VideoDatabaseDao starHelper;

	public StarRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.ratingBarStyle);
		RatingBarTinter.apply(getContext(), this);
		// The helper is created after super returns, so it cannot be used during the superclass
		// constructor.
		starHelper = new VideoDatabaseDao(this, (byte) 1);
		starHelper.applyAttributes(attrs, R.attr.ratingBarStyle);
	}

	@Override
	public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		Bitmap bitmap = (Bitmap) starHelper.starBitmap;
		if (bitmap != null) {
			// Example: a 24-px bitmap with 5 stars asks for 120 px, which resolveSizeAndState then
			// fits to the parent's spec. The height stays as super measured it.
			int viewWidth = bitmap.getWidth() * getNumStars();
			setMeasuredDimension(View.resolveSizeAndState(viewWidth, widthMeasureSpec, 0), getMeasuredHeight());
		}
	}
}
