package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Touches on a row's inner list: until the finger lifts, the views around the list may not
 * intercept them; the list handles the touch itself.
 */
public final class TouchRelay implements View.OnTouchListener {
    public final View card;
    public final Object holder;
    public final byte kind;

    public TouchRelay(View card, Object holder, byte kind) {
        this.card = card;
        this.holder = holder;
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
