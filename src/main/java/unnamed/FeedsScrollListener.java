package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.view.Feeds;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Scroll listener of the feed (kind 1). Scrolling up brings the discovery card back. Each time the
 * list comes to rest after a move, the save button is relabelled for the post now on screen, one
 * more post counts towards the next sponsored slot (taken again from 4 to 7 after each ad), and at
 * the end of the list the next page is loaded.
 */
public final class FeedsScrollListener extends RecyclerView.OnScrollListener {
    public final byte kind;
    public final Feeds feeds;
    public boolean moved;

    public FeedsScrollListener(Feeds feeds, byte kind) {
        this.kind = kind;
        this.feeds = feeds;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0) {
            this.moved = true;
        }
        if (dy < 0) {
            this.feeds.revealDiscoveryCard();
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !this.moved) {
            return;
        }
        this.moved = false;
        Feeds feeds = this.feeds;
        feeds.updateSaveButton();

        feeds.scrollLoadCount++;
        if (feeds.scrollLoadCount >= feeds.nextAdAfter && !feeds.sponsoredPool.isEmpty()) {
            feeds.insertSponsoredPublication();
            feeds.scrollLoadCount = 0;
            feeds.nextAdAfter = RangesKt.random(new IntRange(4, 7), Random.Default);
        }

        // The next page is asked for once the list cannot scroll further down.
        if (!recyclerView.canScrollVertically(1)) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(feeds), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedsFetchCoroutine(feeds, null, (byte) 1));
        }
    }
}
