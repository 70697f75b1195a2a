/*
 * Implements one three-argument function with two behaviours, chosen by which constructor set
 * kind. Kind 0 wraps the given modifier with a LayoutFunction built from a composition-local
 * value, the callback and the flag. Kind 1 passes the flag, the text and the three arguments on to
 * PrimaryButtonKt.a.
 */
package unnamed;

import com.norbedor.android.ui.components.buttons.PrimaryButtonKt;
import kotlin.jvm.functions.Function1;

public final class PrimaryButtonFunction implements w82 {
    public final byte kind;
    public final Object value;
    public final boolean flag;

    public PrimaryButtonFunction(e82 callback, boolean flag) {
        this.kind = 0;
        this.value = callback;
        this.flag = flag;
    }

    public PrimaryButtonFunction(boolean flag, String text) {
        this.kind = 1;
        this.flag = flag;
        this.value = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0:
                e82 callback = (e82) this.value;
                yr3 modifier = (yr3) obj;
                ((Integer) obj3).getClass();
                s92 composer = (s92) ((np0) obj2);
                composer.X(-196777734);
                f36 current = (f36) composer.k(g36.a);
                // The LayoutFunction is rebuilt only when the local value, the callback or the
                // flag changed, or when nothing is cached yet (lp0.a). Otherwise the stored
                // instance is reused across recompositions.
                boolean changed = composer.f(current.a) | composer.g(callback) | composer.h(this.flag);
                Object cached = composer.M();
                if (changed || cached == lp0.a) {
                    cached = new LayoutFunction(current.a, callback, this.flag);
                    composer.h0(cached);
                }
                yr3 result = gd.y(modifier, (Function1) cached);
                composer.q(false);
                return result;
            default:
                return PrimaryButtonKt.a(this.flag, (String) this.value, (w35) obj, (np0) obj2, (Integer) obj3);
        }
    }
}
