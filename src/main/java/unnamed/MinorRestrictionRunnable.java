package unnamed;

import android.view.View;

import com.valdera.zero.view.Feeds;

/**
 * The Feeds screen for a user under 18 (kind 3, from the age signals of FeedsEventHandler kind 5):
 * the features are limited as in the parent consent case, the feed list no longer takes clicks or
 * focus. Runs on the main thread.
 */
public final class MinorRestrictionRunnable implements Runnable {
    public final byte kind;
    public final Feeds feeds;

    public MinorRestrictionRunnable(Feeds feeds, byte kind) {
        this.kind = kind;
        this.feeds = feeds;
    }

    @Override
    public final void run() {
        View recyclerView = this.feeds.publicationsRecyclerView;
        if (recyclerView != null) {
            recyclerView.setClickable(false);
            recyclerView.setFocusable(false);
        }
    }
}
