/*
 * Animation listener that writes each animated value onto the view in target.i, choosing the
 * property from the kind byte fixed at construction. Kinds 0 and 1 expect Float values, applied as
 * alpha or as equal X and Y scale. Kind 2 and all other kinds expect Integer values, applied as
 * vertical translation. A value of the wrong boxed type throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class FabAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final dz target;

    public FabAnimationUpdater(dz target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue;
        byte kind = this.kind;
        dz target = this.target;
        // 0: alpha, 1: scale, otherwise: vertical translation
        switch (kind) {
            case 0:
                target.i.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 1:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = target.i;
                // The same factor on both axes keeps the proportions; for example, 0.5 halves both
                // width and height.
                view.setScaleX(floatValue);
                view.setScaleY(floatValue);
                return;
            case 2:
                intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                target.i.setTranslationY(intValue);
                return;
            default:
                intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                target.i.setTranslationY(intValue);
                return;
        }
    }
}
