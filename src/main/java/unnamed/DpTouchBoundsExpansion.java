/*
 * Describes a fixed touch-bounds expansion: 10 dp at start and end, 40 dp at top and bottom, and
 * layout-direction aware. The class has no fields, so equals, hashCode and toString work only from
 * these constants.
 */
package unnamed;

public final class DpTouchBoundsExpansion {
    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DpTouchBoundsExpansion)) {
            return false;
        }
        // Constants are compared with identical constants rather than with fields, so the result
        // is the same for any two instances of this class.
        return DpValues.equalsDp(10.0f, 10.0f) && DpValues.equalsDp(40.0f, 40.0f) && DpValues.equalsDp(10.0f, 10.0f) && DpValues.equalsDp(40.0f, 40.0f);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Boolean.hashCode(true) + StringFormat.hashFloat(40.0f, StringFormat.hashFloat(10.0f, StringFormat.hashFloat(40.0f, Float.hashCode(10.0f) * 31, 31), 31), 31);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder m = new StringBuilder("DpTouchBoundsExpansion(start=");
        m.append((Object) DpValues.toDpString(10.0f));
        m.append(", top=");
        m.append((Object) DpValues.toDpString(40.0f));
        m.append(", end=");
        m.append((Object) DpValues.toDpString(10.0f));
        m.append(", bottom=");
        m.append((Object) DpValues.toDpString(40.0f));
        m.append(", isLayoutDirectionAware=");
        m.append(true);
        m.append(')');
        return m.toString();
    }
}
