/*
 * Adapts a two-argument call into one of two composable screens, chosen by the kind byte, passing
 * along the two callbacks, the state object and both ints captured at construction.
 */
package unnamed;

import com.norbedor.android.ui.paymentchannels.card.auth.redirect.RedirectAuthUiKt;
import com.norbedor.android.ui.paymentchannels.transfer.delayed.TransferDelayedConfirmationUiKt;
import kotlin.jvm.functions.Function0;

public final class AuthScreenInvoker implements TwoArgFunction {
    public final byte kind;
    public final Function0 callbackA;
    public final Function0 callbackB;
    public final ChainedFilter state;
    public final int intArgA;
    public final int intArgB;

    public AuthScreenInvoker(Function0 actionCallable, Function0 actionCallable2, ChainedFilter chainedFilter, int intArgA, int intArgB, byte kind) {
        this.kind = kind;
        this.callbackA = actionCallable;
        this.callbackB = actionCallable2;
        this.state = chainedFilter;
        this.intArgA = intArgA;
        this.intArgB = intArgB;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second argument must be an Integer and the first a UiComposer, or the casts throw
        // ClassCastException.
        int intValue = ((Integer) changed).intValue();
        switch (this.kind) {
            case 0:
                return RedirectAuthUiKt.a(this.callbackA, this.callbackB, this.state, this.intArgA, this.intArgB, (UiComposer) composer, intValue);
            // Any kind other than 0 (for example 1 or 7) lands here.
            default:
                return TransferDelayedConfirmationUiKt.a(this.callbackA, this.callbackB, this.state, this.intArgA, this.intArgB, (UiComposer) composer, intValue);
        }
    }
}
