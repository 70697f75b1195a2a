package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Touch listener of the lists nested in a feed row (kind 0 the share list, kind 1 the comments):
 * while a finger is on the list, the feed around it is asked not to take the gesture, so the
 * inner list scrolls instead of the feed. The touch itself is left to the list.
 */
public final class ListTouchListener implements View.OnTouchListener {
    public final byte kind;

    public ListTouchListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            parent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return false;
    }
}
