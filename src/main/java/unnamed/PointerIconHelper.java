/*
 * Sets a view's pointer icon from a pointer-icon description, using its system icon type when it
 * carries one and the arrow icon otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {
    public static final PointerIconHelper instance = new PointerIconHelper();

    public final void applyPointerIcon(View view, Defaults pointerIcon) {
        Context context = view.getContext();
        // 1000 is the default arrow pointer
        PointerIcon systemIcon = pointerIcon instanceof PointerIconParams
                ? PointerIcon.getSystemIcon(context, ((PointerIconParams) pointerIcon).iconType)
                : PointerIcon.getSystemIcon(context, 1000);
        // Returning when the icon already matches avoids setting the same icon again on repeated
        // calls.
        if (Checks.equal(view.getPointerIcon(), systemIcon)) {
            return;
        }
        view.setPointerIcon(systemIcon);
    }
}
