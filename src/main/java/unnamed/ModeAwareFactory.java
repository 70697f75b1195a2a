/*
 * Creates ModeAwareState objects for a StateHolderBase built from operator, with mode picking the
 * variant.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ModeAwareFactory extends StateHolderBase {

    public final byte mode;

    public ModeAwareFactory(Function0 operator, byte mode) {
        super(operator);
        this.mode = mode;
    }

    @Override
    public final ModeAwareState createState(Object value) {
        // Mode 0 passes ImageTarget.STATEFUL and true, every other mode null and false; both pass
        // whether value is null.
        switch (mode) {
            case 0: {
                ModeAwareState state;
                return state = new ModeAwareState(this, value, value == null, ImageTarget.STATEFUL, true);
            }
            default:
                return new ModeAwareState(this, value, value == null, null, false);
        }
    }

}
