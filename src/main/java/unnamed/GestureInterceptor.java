/*
 * RecyclerView touch listener that shows every intercepted event to a gesture detector wired to a
 * long-press handler on the publications screen, yet never claims the gesture, so scrolling and
 * clicks still reach the list.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.view.Publications;

public final class GestureInterceptor extends RecyclerView.SimpleOnItemTouchListener {
    public final GestureDetector detector;

    public GestureInterceptor(Publications publications) {
        this.detector = new GestureDetector(publications, new PublicationLongPressListener(publications));
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // getClass() acts as a null check: a null event throws here before reaching the detector.
        motionEvent.getClass();
        this.detector.onTouchEvent(motionEvent);
        // Returning false leaves the event to the RecyclerView and its children; the detector only
        // observes.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        motionEvent.getClass();
    }
}
