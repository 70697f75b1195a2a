package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a video row's comments or shares list scrolling inside its card: while a finger is on the
 * list, the lists and pagers around it may not take the gesture over.
 */
public final class ItemTouchRelay implements RecyclerView.OnItemTouchListener {
    public final View card;
    public final Object holder;
    public final byte kind;

    public ItemTouchRelay(View card, Object holder, byte kind) {
        this.card = card;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        ViewParent parent = rv.getParent();
        if (parent != null) {
            int action = e.getActionMasked();
            parent.requestDisallowInterceptTouchEvent(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        }
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
