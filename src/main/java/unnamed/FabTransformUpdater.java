/*
 * Animation listener that, for each fraction from its ValueAnimator, interpolates alpha, scale and
 * a shift between captured endpoints and applies them to the FloatingActionButton in host.s. Alpha
 * uses yj.b with 0.0 and 0.2 as extra bounds, while scale and shift use yj.a. The shift is stored
 * in host.p and passed with the shared Matrix to host.a. That matrix is then set as the button's
 * image matrix.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTransformUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final a02 host;
    public final float alphaFrom;
    public final float alphaTo;
    public final float scaleXFrom;
    public final float scaleXTo;
    public final float scaleYFrom;
    public final float shiftFrom;
    public final float shiftTo;
    /**
     * One Matrix instance is reused on every frame rather than allocated per update.
     */
    public final Matrix matrix;

    public FabTransformUpdater(a02 host, float alphaFrom, float alphaTo, float scaleXFrom, float scaleXTo, float scaleYFrom, float shiftFrom, float shiftTo, Matrix matrix) {
        this.host = host;
        this.alphaFrom = alphaFrom;
        this.alphaTo = alphaTo;
        this.scaleXFrom = scaleXFrom;
        this.scaleXTo = scaleXTo;
        this.scaleYFrom = scaleYFrom;
        this.shiftFrom = shiftFrom;
        this.shiftTo = shiftTo;
        this.matrix = matrix;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        a02 host = this.host;
        FloatingActionButton floatingActionButton = host.s;
        floatingActionButton.setAlpha(yj.b(this.alphaFrom, this.alphaTo, 0.0f, 0.2f, floatValue));
        float scaleFrom = this.scaleXFrom;
        float scaleTo = this.scaleXTo;
        floatingActionButton.setScaleX(yj.a(scaleFrom, scaleTo, floatValue));
        // Y scale starts from its own value but ends at the X target, so both axes finish at the
        // same scale.
        floatingActionButton.setScaleY(yj.a(this.scaleYFrom, scaleTo, floatValue));
        float shiftFrom = this.shiftFrom;
        float shiftTo = this.shiftTo;
        host.p = yj.a(shiftFrom, shiftTo, floatValue);
        float shift = yj.a(shiftFrom, shiftTo, floatValue);
        Matrix matrix = this.matrix;
        // setImageMatrix follows host.a, so the button receives the matrix as host.a leaves it.
        host.a(shift, matrix);
        floatingActionButton.setImageMatrix(matrix);
    }
}
