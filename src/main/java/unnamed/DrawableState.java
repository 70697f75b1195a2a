/*
 * Value object pairing a drawable with an enabled flag and an image data source, compared and
 * hashed over all three.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableState extends LoadResult {
    public final Drawable drawable;
    public final boolean enabled;
    public final ImageDataSource shape;

    public DrawableState(Drawable drawable, boolean enabled, ImageDataSource shape) {
        this.drawable = drawable;
        this.enabled = enabled;
        this.shape = shape;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DrawableState) {
                DrawableState other = (DrawableState) o;
                // The drawable goes through Equality.areEqual, while shape is compared by
                // identity.
                return Equality.areEqual(this.drawable, other.drawable) && this.enabled == other.enabled && this.shape == other.shape;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both drawable.hashCode() and shape.hashCode() are called, so hashing throws
        // NullPointerException if either is null.
        return this.shape.hashCode() + HashUtils.mixBoolean(this.drawable.hashCode() * 31, 31, this.enabled);
    }
}
