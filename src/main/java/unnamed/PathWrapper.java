/*
 * Wraps an android.graphics.Path and adds its contents from other wrappers or from packed rounded
 * rectangles. It reads the path's bounds and combines two paths into this one with a boolean
 * operation. The bounds RectF and the eight-float radii array are created on first use and then
 * reused by later calls. Because of this, one wrapper should not be used from several threads at
 * once.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class PathWrapper {
    public RectF bounds;
    public float[] radii;
    public Matrix matrix;
    public final Path path;

    public PathWrapper(Path path) {
        this.path = path;
    }

    public static void addPath(PathWrapper pathWrapper, PathWrapper pathWrapper2) {
        // intBitsToFloat(0) is 0.0f, so the other path is added with no offset.
        pathWrapper.path.addPath(pathWrapper2.path, Float.intBitsToFloat(0), Float.intBitsToFloat(0));
    }

    public static void addRoundRect(PathWrapper pathWrapper, RoundedRect roundRect) {
        RectF rectF = pathWrapper.bounds;
        if (rectF == null) {
            rectF = new RectF();
            pathWrapper.bounds = rectF;
        }
        float left = roundRect.left;
        float top = roundRect.top;
        float right = roundRect.right;
        float bottom = roundRect.bottom;
        // Each corner radius packs x in the high 32 bits and y in the low 32 bits
        long topLeft = roundRect.topLeftRadius;
        // The mask keeps the low 32 bits, the y radius. The shift by 32 further down gives the x
        // radius.
        long topLeftY = topLeft & 4294967295L;
        long topRight = roundRect.topRightRadius;
        long topRightY = topRight & 4294967295L;
        long bottomRight = roundRect.bottomRightRadius;
        long bottomRightY = 4294967295L & bottomRight;
        long bottomLeft = roundRect.bottomLeftRadius;
        long bottomLeftY = 4294967295L & bottomLeft;
        rectF.set(left, top, right, bottom);
        float[] cornerRadii = pathWrapper.radii;
        if (cornerRadii == null) {
            cornerRadii = new float[8];
            pathWrapper.radii = cornerRadii;
        }
        // Order follows Path.addRoundRect: x and y pairs for top-left, top-right, bottom-right,
        // then bottom-left.
        cornerRadii[0] = Float.intBitsToFloat((int) (topLeft >> 32));
        cornerRadii[1] = Float.intBitsToFloat((int) topLeftY);
        cornerRadii[2] = Float.intBitsToFloat((int) (topRight >> 32));
        cornerRadii[3] = Float.intBitsToFloat((int) topRightY);
        cornerRadii[4] = Float.intBitsToFloat((int) (bottomRight >> 32));
        cornerRadii[5] = Float.intBitsToFloat((int) bottomRightY);
        cornerRadii[6] = Float.intBitsToFloat((int) (bottomLeft >> 32));
        cornerRadii[7] = Float.intBitsToFloat((int) bottomLeftY);
        Path path = pathWrapper.path;
        RectF rectF2 = pathWrapper.bounds;
        rectF2.getClass();
        float[] cornerRadii2 = pathWrapper.radii;
        cornerRadii2.getClass();
        // The rounded rectangle is added counter-clockwise.
        path.addRoundRect(rectF2, cornerRadii2, Path.Direction.CCW);
    }

    public final void reset() {
        this.path.reset();
    }

    /**
     * Returns a new Cursor2 each time. The RectF itself is reused and overwritten on the next
     * call.
     */
    public final Cursor2 getBounds() {
        RectF rectF = this.bounds;
        if (rectF == null) {
            rectF = new RectF();
            this.bounds = rectF;
        }
        this.path.computeBounds(rectF, true);
        return new Cursor2(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }

    /**
     * Sets this path to the result of applying the chosen operation to the two other paths, and
     * returns Path.op's success flag. The code is mapped as 0 difference, 1 intersect, 2 union and
     * 4 reverse difference. Any other value, including 3, means XOR.
     */
    public final boolean combine(PathWrapper pathWrapper, PathWrapper pathWrapper2, int i) {
        Path.Op op;
        if (i == 0) {
            op = Path.Op.DIFFERENCE;
        } else if (i == 1) {
            op = Path.Op.INTERSECT;
        } else if (i == 4) {
            op = Path.Op.REVERSE_DIFFERENCE;
        } else if (i == 2) {
            op = Path.Op.UNION;
        } else {
            op = Path.Op.XOR;
        }
        // Both checks pass for any non-null argument. A null argument reaches fail and returns
        // false.
        if (pathWrapper instanceof PathWrapper) {
            Path path = pathWrapper.path;
            if (pathWrapper2 instanceof PathWrapper) {
                return this.path.op(path, pathWrapper2.path, op);
            }
            Preconditions4.fail("Unable to obtain android.graphics.Path");
            return false;
        }
        Preconditions4.fail("Unable to obtain android.graphics.Path");
        return false;
    }
}
