/*
 * Wraps another Drawable.ConstantState so that each drawable it creates comes back as a new qk6
 * holding the wrapped state's drawable in field a. canApplyTheme and getChangingConfigurations
 * answer straight from the wrapped state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class pk6 extends Drawable.ConstantState {
    public final Drawable.ConstantState a;

    public pk6(Drawable.ConstantState a) {
        this.a = a;
    }

    @Override
    public final boolean canApplyTheme() {
        return a.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return a.getChangingConfigurations();
    }

    /**
     * Casts the new drawable to VectorDrawable, so a wrapped state that produces any other
     * Drawable throws ClassCastException; the two overloads below do the same, passing res and
     * theme through.
     */
    @Override
    public final Drawable newDrawable() {
        Drawable.ConstantState state = a;
        hk6 qk = new qk6();
        qk.a = (VectorDrawable) state.newDrawable();
        return qk;
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        Drawable.ConstantState state = a;
        hk6 qk = new qk6();
        qk.a = (VectorDrawable) state.newDrawable(res);
        return qk;
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        Drawable.ConstantState state = a;
        hk6 qk = new qk6();
        qk.a = (VectorDrawable) state.newDrawable(res, theme);
        return qk;
    }
}
