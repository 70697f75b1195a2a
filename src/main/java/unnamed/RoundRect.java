/*
 * Immutable rectangle given by four float edges and four corner radii, each radius a long that
 * packs two floats. equals compares the edges with Float.compare and the radii with
 * NodeAccess.sameValue, and hashCode folds all eight fields. toString prints the edges followed by
 * either every radius, one radius, or separate x and y values, depending on whether the corners
 * match.
 */
package unnamed;

public final class RoundRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final long topLeftRadius;
    public final long topRightRadius;
    public final long bottomRightRadius;
    public final long bottomLeftRadius;

    static {
        RectFactory.create(0.0F, 0.0F, 0.0F, 0.0F, 0L);
    }

    public RoundRect(float left, float top, float right, float bottom, long topLeftRadius, long topRightRadius, long bottomRightRadius, long bottomLeftRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoundRect)) {
            return false;
        }
        RoundRect otherRoundRect = (RoundRect) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(this.left, otherRoundRect.left) != 0) {
            return false;
        }
        if (Float.compare(this.top, otherRoundRect.top) != 0) {
            return false;
        }
        if (Float.compare(this.right, otherRoundRect.right) != 0) {
            return false;
        }
        if (Float.compare(this.bottom, otherRoundRect.bottom) != 0) {
            return false;
        }
        // Radii are packed longs compared through NodeAccess.sameValue rather than directly.
        if (!NodeAccess.sameValue(this.topLeftRadius, otherRoundRect.topLeftRadius)) {
            return false;
        }
        if (!NodeAccess.sameValue(this.topRightRadius, otherRoundRect.topRightRadius)) {
            return false;
        }
        if (!NodeAccess.sameValue(this.bottomRightRadius, otherRoundRect.bottomRightRadius)) {
            return false;
        }
        return NodeAccess.sameValue(this.bottomLeftRadius, otherRoundRect.bottomLeftRadius);
    }

    public final int hashCode() {
        // Starts from the hash of left, then folds in top, right, bottom and the first three
        // radii, each with multiplier 31, and adds the bottom-left radius hash last.
        return Long.hashCode(this.bottomLeftRadius) + (FileNameUtils.hashCombineLong(this.bottomRightRadius, FileNameUtils.hashCombineLong(this.topRightRadius, FileNameUtils.hashCombineLong(this.topLeftRadius, StringFormat.hashCombineFloat(this.bottom, StringFormat.hashCombineFloat(this.right, StringFormat.hashCombineFloat(this.top, Float.hashCode(this.left) * 31, 31), 31), 31), 31), 31), 31));
    }

    public final String toString() {
        String str = FloatFormatter.format(this.left) + ", " + FloatFormatter.format(this.top) + ", " + FloatFormatter.format(this.right) + ", " + FloatFormatter.format(this.bottom);
        long thisTopLeftRadius = this.topLeftRadius;
        long thisTopRightRadius = this.topRightRadius;
        // Corners count as uniform when each neighbouring pair, in topLeft, topRight, bottomRight,
        // bottomLeft order, is the same value.
        boolean areEqual = NodeAccess.sameValue(thisTopLeftRadius, thisTopRightRadius) && NodeAccess.sameValue(thisTopRightRadius, this.bottomRightRadius) && NodeAccess.sameValue(this.bottomRightRadius, this.bottomLeftRadius);
        // Non-uniform corners print every radius through NodeAccess.describe.
        if (!areEqual) {
            StringBuilder sb = CodecUtils.concat("RoundRect(rect=", str, ", topLeft=");
            sb.append(NodeAccess.describe(thisTopLeftRadius));
            sb.append(", topRight=");
            sb.append(NodeAccess.describe(thisTopRightRadius));
            sb.append(", bottomRight=");
            sb.append(NodeAccess.describe(this.bottomRightRadius));
            sb.append(", bottomLeft=");
            sb.append(NodeAccess.describe(this.bottomLeftRadius));
            sb.append(')');
            return sb.toString();
        } else if (Float.intBitsToFloat((int) (thisTopLeftRadius >> 32)) == Float.intBitsToFloat((int) (thisTopLeftRadius & 4294967295L))) {
            return CodecUtils.concat("RoundRect(rect=", str, ", radius=").append(FloatFormatter.format(Float.intBitsToFloat((int) (thisTopLeftRadius >> 32)))).append(')').toString();
        } else {
            // Differing halves print the high half as x and the low half as y.
            return CodecUtils.concat("RoundRect(rect=", str, ", x=").append(FloatFormatter.format(Float.intBitsToFloat((int) (thisTopLeftRadius >> 32)))).append(", y=").append(FloatFormatter.format(Float.intBitsToFloat((int) (thisTopLeftRadius & 4294967295L)))).append(')').toString();
        }
    }
}
