/*
 * Accessibility delegate whose behaviour depends on the kind byte given at construction. Kind 0
 * marks the node dismissable and handles the dismiss action through the shared dx5 manager. Other
 * kinds report the wrapped CheckableImageButton's checkable and checked state. The target is cast
 * to whatever type the kind needs, so the pair passed to the constructor must match.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableAccessibilityDelegate extends k3 {
    /**
     * Read by every override. Target must be a CheckableImageButton for kind 1 in c and for any
     * non-zero kind in d, and a dz for kind 0 in g.
     */
    public final byte kind;
    public final Object target;

    public CheckableAccessibilityDelegate(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void c(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 1:
                super.c(view, accessibilityEvent);
                // Only kind 1 adds the checked flag, read from the button's d field, after the
                // base delegate has filled the event.
                accessibilityEvent.setChecked(((CheckableImageButton) this.target).d);
                return;
            default:
                super.c(view, accessibilityEvent);
                return;
        }
    }

    @Override
    public final void d(View view, c4 info) {
        byte kind = this.kind;
        View.AccessibilityDelegate a = this.a;
        switch (kind) {
            case 0:
                AccessibilityNodeInfo accessibilityNodeInfo = info.a;
                a.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // Adds the action id 1048576, which g answers for kind 0.
                info.a(1048576);
                accessibilityNodeInfo.setDismissable(true);
                return;
            default:
                AccessibilityNodeInfo accessibilityNodeInfo2 = info.a;
                a.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo2);
                // Every kind other than 0 lands here, so the target is cast to the button;
                // checkable comes from its e field and checked from its d field.
                CheckableImageButton checkableImageButton = (CheckableImageButton) this.target;
                accessibilityNodeInfo2.setCheckable(checkableImageButton.e);
                accessibilityNodeInfo2.setChecked(checkableImageButton.d);
                return;
        }
    }

    @Override
    public boolean g(View view, int i, Bundle bundle) {
        boolean handled;
        switch (this.kind) {
            case 0:
                // 1048576 is the dismiss action
                if (i == 1048576) {
                    dz bar = (lk5) ((dz) this.target);
                    dx5 manager = dx5.H();
                    az callback = bar.s;
                    Object lock = manager.a;
                    // The manager's records are read and changed under its lock a. handled is true
                    // whether or not either record matched the callback.
                    synchronized (lock) {
                        handled = true;
                        if (manager.S(callback)) {
                            manager.y((nk5) manager.c, 3);
                        } else {
                            nk5 record = (nk5) manager.d;
                            // The d record only counts when its weakly held reference a points at
                            // this same callback.
                            if (record != null && record.a.get() == callback) {
                                manager.y((nk5) manager.d, 3);
                            }
                        }
                    }
                    return handled;
                }
                break;
        }
        // Every other action, and every kind other than 0, goes to the base delegate.
        return super.g(view, i, bundle);
    }
}
