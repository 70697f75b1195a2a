/*
 * Checks whether any ViewGroup ancestor reached from a node asks to delay its children's pressed
 * state. It also caches the system tap timeout once, at class load.
 */
package unnamed;

import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewPressUtils {
    public static final long tapTimeout = ViewConfiguration.getTapTimeout();

    public static final boolean isChildPressDelayed(ModifierNode node) {
        ViewParent p2 = Preconditions2.requireNonNull(node).getParent();
        // The walk stops at the first parent that is not a ViewGroup. It returns false if no
        // ancestor asked for the delay.
        while (p2 != null && (p2 instanceof ViewGroup)) {
            if (((ViewGroup) p2).shouldDelayChildPressedState()) {
                return true;
            }
            p2 = p2.getParent();
        }
        return false;
    }
}
