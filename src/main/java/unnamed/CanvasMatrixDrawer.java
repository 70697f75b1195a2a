/*
 * Base for drawers that render one indexed entry of a DrawSource onto a Canvas under a transform
 * Matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class CanvasMatrixDrawer {
    public static final Matrix IDENTITY = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix transform, DrawSource source, int index, Canvas canvas);
}
