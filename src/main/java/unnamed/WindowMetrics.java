/*
 * Value object holding window bounds and density. Equality and hashing use both fields, and the
 * bounds can be built from a Rect or passed in directly.
 */
package unnamed;

import android.graphics.Rect;

/**
 * Immutable class describing the bounds and density of a window.
 */
public final class WindowMetrics {
    public final Bounds _bounds;
    public final float density;

    public WindowMetrics(Rect bounds, float density) {
        this._bounds = new Bounds(bounds);
        this.density = density;
    }

    /** Returns window bounds */
    public Rect getBounds() {
        // A new Rect is built on every call, so changing the returned Rect leaves these metrics
        // unchanged.
        Bounds bounds = this._bounds;
        return new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The classes must match exactly, so null or an object of any other type is unequal.
        if (!WindowMetrics.class.equals(obj != null ? obj.getClass() : null)) return false;
        WindowMetrics other = (WindowMetrics) obj;

        if (!Intrinsics.areEqual(this._bounds, other._bounds)) return false;
        if (!(this.density == other.density)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this._bounds.hashCode();
        // The bounds hash and the density hash are combined as 31 * bounds + density, matching the
        // two fields equals compares.
        result = 31 * result + Float.hashCode(this.density);
        return result;
    }


    @Override
    public String toString() {
        return "WindowMetrics(_bounds=" + this._bounds + ", density=" + this.density + ')';
    }

    public WindowMetrics(Bounds bounds, float density) {
        this._bounds = bounds;
        this.density = density;
    }
}
