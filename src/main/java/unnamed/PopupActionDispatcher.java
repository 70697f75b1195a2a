/*
 * The kind byte chooses the behaviour: kind 0 passes the parent of a layout handle to the popup,
 * kind 1 stores a new content size and repositions the popup, and any other kind runs an action on
 * the popup's handler thread. Each branch returns the shared unit value.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

// Handles layout, size and action callbacks for a popup view.
public final class PopupActionDispatcher extends u13 implements Callback2 {
    public final byte kind;
    public final PopupView popup;

    public PopupActionDispatcher(PopupView popup, byte kind) {
        super(1);
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final Object invoke(Object o) {
        byte kind = this.kind;
        md6 unit = md6.a;
        switch (kind) {
            case 0:
                {
                    LayoutHandle e = ((LayoutHandle) o).parent();
                    e.getClass();
                    popup.setParentLayout(e);
                    return unit;
                }
            case 1:
                {
                    ContentSize size = (ContentSize) o;
                    long value = size.packedValue;
                    popup.setPopupContentSize_fhxjrPA(size);
                    // Runs after the size is stored, so the new position uses the new size.
                    popup.updatePosition();
                    return unit;
                }
            default:
                {
                    ActionCallable e = (ActionCallable) o;
                    // A popup with no handler yields null, which equals Looper.myLooper() on a
                    // thread without a Looper, so the action then runs directly.
                    Handler handler = popup.getHandler();
                    // Run directly on the popup's thread, otherwise post to it
                    if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                        e.invoke();
                    } else {
                        Handler handler1 = popup.getHandler();
                        if (handler1 != null) {
                            // Otherwise the action is queued for the handler's thread; with no
                            // handler at all it is dropped.
                            handler1.post(new ActionRunnable(e, (byte) 5));
                        }
                    }
                    return unit;
                }
        }
    }
}
