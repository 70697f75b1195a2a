/*
 * A two-argument function that forwards a composer and an int, together with a fixed flag, to a
 * card input field function.
 */
package unnamed;

import com.norbedor.android.ui.components.views.inputs.CardExpiryInputFieldKt;
import com.norbedor.android.ui.components.views.inputs.CardNumberInputFieldKt;

public final class InputFieldLambda implements TwoArgFunction {
    public final byte id;
    public final boolean flag;
    public InputFieldLambda(byte id, boolean flag) {
        this.id = id;
        this.flag = flag;

    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        byte id = this.id;
        UiComposer composer = (UiComposer) arg0;
        // arg1 must be a non-null Integer, because the unboxing throws otherwise.
        int intValue = (Integer) arg1;
        boolean flag = this.flag;
        switch (id) {
            // Only id 0 picks the expiry field; every other id picks the card number field.
            case 0:
                return CardExpiryInputFieldKt.d(flag, composer, intValue);

            default:
                return CardNumberInputFieldKt.b(flag, composer, intValue);
        }
    }
}
