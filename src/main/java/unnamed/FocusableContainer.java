/*
 * Fills focus settings from the node's view: it can focus only while the node is attached and the
 * view has focusables, and a focus area is set only if the view or a descendant holds focus.
 */
package unnamed;

import android.view.View;

public final class FocusableContainer extends ElementNode2 implements FocusPropertiesNode {
    public final void populate(FocusSettings info) {
        View view = PaddingModifiers.requireView(this);
        boolean focusable = node.isAttached && PaddingModifiers.requireView(this).hasFocusable();
        info.setCanFocus(focusable);

        View focused = view.findFocus();
        if (focused != null) {
            info.setFocusArea(AccessibilityHelper.focusAreaOf(focused, view));
        }

    }
}
