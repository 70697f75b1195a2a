/*
 * Value pair of a Drawable and a boolean flag with field-based equality and hashing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableWithFlag {
    public final Drawable drawable;
    public final boolean flag;

    public DrawableWithFlag(Drawable drawable, boolean flag) {
        this.drawable = drawable;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DrawableWithFlag) {
            DrawableWithFlag other = (DrawableWithFlag) obj;
            if (ValueChecks.areEqual(this.drawable, other.drawable) && this.flag == other.flag) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computed as the drawable hash times 31 plus the flag's hash (1231 for true, 1237 for
        // false), matching the fields equals compares. It calls drawable.hashCode directly, so it
        // needs a non-null drawable.
        int result = this.drawable.hashCode() * 31;
        return Boolean.hashCode(this.flag) + result;
    }
}
