package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.view.Feeds;

/**
 * Stops a feed row's media when the row leaves the list, so a scrolled-away video or song does
 * not keep playing. The row keeps its loaded video; only playing media is paused and rewound.
 */
public final class FeedsChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    @Override
    public final void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        Feeds.stopVideoInView(view, false);
    }
}
