/*
 * Immutable path segment that holds a relative offset (dx, dy) and passes 1 to the PathSegment
 * constructor. It has value equality based on Float.compare.
 */
package unnamed;

public final class RelativeReflectiveQuadTo extends PathSegment {
    public final float dx;
    public final float dy;

    public RelativeReflectiveQuadTo(float dx, float dy) {
        super(1);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeReflectiveQuadTo)) {
            return false;
        }
        RelativeReflectiveQuadTo pathSegment2 = (RelativeReflectiveQuadTo) obj;
        // Float.compare makes NaN equal to itself and 0.0f different from -0.0f.
        return Float.compare(this.dx, pathSegment2.dx) == 0 && Float.compare(this.dy, pathSegment2.dy) == 0;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 × hash(dx) + hash(dy), which agrees with equals.
        return Float.hashCode(this.dy) + (Float.hashCode(this.dx) * 31);
    }

    @Override
    public final String toString() {
        return TextUtil.appendAndClose(new StringBuilder("RelativeReflectiveQuadTo(dx=").append(this.dx).append(", dy="), this.dy, ')');
    }
}
