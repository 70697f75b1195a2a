/*
 * A BaseSheetNode that names the stylus hover pointer icon and dispatches only for event values 3
 * and 4.
 */
package unnamed;

public final class StylusHoverIconNode extends BaseSheetNode {

    @Override
    public final boolean shouldDispatch(int event) {
        return event == 3 || event == 4;
    }

    @Override
    public final Object getIconName() {
        return "androidx.compose.ui.input.pointer.StylusHoverIcon";
    }

    public StylusHoverIconNode(PointerIconParams params, DpTouchBoundsExpansion expansion) {
        // Both arguments go unchanged to the base class.
        super(params, expansion);
    }
}
