/*
 * A Function1 whose behaviour classId selects: each case either writes the incoming value into the
 * rx3 holder or calls a function stored in it.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateUpdater implements Function1 {
    public final byte classId;
    public final rx3 state;

    public StateUpdater(rx3 stateHolder, byte b) {
        this.classId = b;
        this.state = stateHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        byte b = this.classId;
        rx3 stateHolder = this.state;
        switch (b) {
            case 0:
                stateHolder.setValue((e23) obj);
                return unit;
            case 1:
                stateHolder.setValue((e23) obj);
                return unit;
            case 2:
                iz5 toggleResult = (iz5) obj;
                // Stores b when the c flag is true and a otherwise, so with c false the b value is
                // ignored.
                stateHolder.setValue(toggleResult.c ? toggleResult.b : toggleResult.a);
                return unit;
            case 3:
                List list = (List) obj;
                // Only case 3 checks for a null holder; in the other cases a null holder throws
                // NullPointerException.
                if (stateHolder != null) {
                    stateHolder.setValue(list);
                }
                return unit;
            case 4:
                stateHolder.setValue((e23) obj);
                return unit;
            case 5:
                Float value = (Float) obj;
                value.getClass();
                // Case 5 is the only one that returns something other than Unit: the stored
                // function's result as a Float.
                return Float.valueOf(((Number) ((Function1) stateHolder.getValue()).invoke(value)).floatValue());
            default:
                ((Function1) stateHolder.getValue()).invoke((k44) obj);
                return unit;
        }
    }
}
