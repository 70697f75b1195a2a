package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A row's comments or shares card takes every touch on it, so none reaches the video below. */
public final class TouchBlocker implements View.OnTouchListener {
    public final Object holder;
    public final byte kind;

    public TouchBlocker(Object holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
