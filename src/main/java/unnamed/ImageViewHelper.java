/*
 * Keeps an ImageView's drawable and tint in step with XML attributes and resource ids.
 * loadAttributes reads the source drawable, tint list and tint mode from styled attributes, and
 * setImageResource swaps the drawable by id. Both pass drawables through
 * DrawableSupport.fixDrawable. setImageResource ends by calling applySupportImageTint, which tints
 * only when both a drawable and imageTint exist.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Helps {@link ImageView} implementations (or subclasses) perform the heavy lifting for
 * image loading and resource loading.
 */
public final class ImageViewHelper {
    public final ImageView imageView;

    // If set, used to tint the current Drawable
    public ConnectionSpecBuilder imageTint;

    public int resId = 0;

    public ImageViewHelper(ImageView view) {
        this.imageView = view;
    }

    // Reapplies the stored tint to the current drawable
    public final void applySupportImageTint() {
        ImageView view = imageView;
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            DrawableSupport.fixDrawable(drawable);
        }
        // The view's current drawable state goes along with the tint, so a state-dependent tint
        // can pick the entry for that state.
        if (drawable != null && imageTint != null) {
            int[] drawableState = view.getDrawableState();
            PorterDuff.Mode defaultMode = DrawableManager.DEFAULT_TINT_MODE;
            TintHelper.tintDrawable(drawable, imageTint, drawableState);
        }
    }

    public final void loadAttributes(AttributeSet attrs, int defStyle) {
        ImageView view = imageView;
        Context context = view.getContext();
        int[] styleable = ResourceStyleables.IMAGE_VIEW_ATTRS;
        CallConfig styles = CallConfig.obtain(context, attrs,
                styleable, defStyle);
        TypedArray a = (TypedArray) styles.wrapped;
        lp6.j(view, view.getContext(),
                styleable, attrs, (TypedArray) styles.wrapped, defStyle);

        try {
            Drawable drawable = view.getDrawable();
            int id;
            // Attribute index 1 is read only when the view has no drawable yet, so a drawable set
            // before this call wins. A result of -1 means the attribute is absent.
            if (drawable == null && (id = a.getResourceId(1, -1)) != -1) {
                drawable = wb6
                        .w(view.getContext(), id);
                if (drawable != null) {
                    view.setImageDrawable(drawable);
                }
            }
            if (drawable != null) {
                DrawableSupport.fixDrawable(drawable);
            }
            // Indexes 2 and 3 carry the tint list and tint mode. Each is applied only if present,
            // and the mode is parsed with null as its fallback.
            if (a.hasValue(2)) {
                view.setImageTintList(styles.getColorList(2));
            }
            if (a.hasValue(3)) {
                view.setImageTintMode(DrawableSupport.parseTintMode(a.getInt(3, -1), null));
            }
        } finally {
            // Recycled in finally so the styled attributes are released even if loading a drawable
            // throws.
            styles.recycle();
        }
    }

    public final void setImageResource(int imageResId) {
        ImageView view = imageView;
        // Id 0 clears the image instead of attempting a resource lookup.
        if (imageResId != 0) {
            Drawable d = wb6.w(view.getContext(), imageResId);
            if (d != null) {
                DrawableSupport.fixDrawable(d);
            }
            view.setImageDrawable(d);
        } else {
            view.setImageDrawable(null);
        }
        applySupportImageTint();
    }
}
