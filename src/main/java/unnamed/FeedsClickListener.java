package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.valdera.zero.model.BasePublication;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.Publications;
import com.valdera.zero.view.Videos;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Feeds' buttons. Kind 0 sends shared content on to Publications, 1 closes the discovery card,
 * 2 bookmarks the post on screen (or removes the bookmark), 3 reloads the feed, 4 clears the
 * search, 5 opens the live radio, 6 the live video and 7 the trending post.
 */
public final class FeedsClickListener implements View.OnClickListener {
    public final byte kind;
    public final Feeds feeds;

    public FeedsClickListener(Feeds feeds, byte kind) {
        this.kind = kind;
        this.feeds = feeds;
    }

    @Override
    public final void onClick(View view) {
        Feeds feeds = this.feeds;
        switch (this.kind) {
            case 0: {
                // Action, type and extras of the share intent carry over to Publications.
                Intent intent = new Intent(feeds, Publications.class);
                intent.setAction(feeds.getIntent().getAction());
                intent.setType(feeds.getIntent().getType());
                Bundle extras = feeds.getIntent().getExtras();
                intent.putExtras(extras == null ? new Bundle() : extras);
                intent.putExtra("Login", feeds.loginData);
                feeds.startActivity(intent);
                feeds.finish();
                return;
            }
            case 1:
                feeds.hideSearchKeyboard();
                return;
            case 2: {
                BasePublication visible = feeds.getVisiblePublication();
                // Welcome posts and an empty feed have nothing to save.
                if (visible == null || Feeds.isSystemPublication(visible)) {
                    Toast.makeText(feeds, "Nothing to save here.", Toast.LENGTH_SHORT).show();
                    return;
                }
                String id = visible.getPublicationID();
                boolean saved;
                if (feeds.bookmarkedIds.contains(id)) {
                    feeds.bookmarkedIds.remove(id);
                    saved = false;
                } else {
                    feeds.bookmarkedIds.add(id);
                    saved = true;
                }
                feeds.saveBookmarks();
                feeds.updateSaveButton();
                // The saved list follows the change at once.
                if ("SAVED".equals(feeds.currentFilter)) {
                    feeds.refreshFeed();
                }
                Toast.makeText(feeds, saved ? "Saved to bookmarks" : "Removed from bookmarks", Toast.LENGTH_SHORT).show();
                feeds.scheduleDiscoveryAutoHide();
                return;
            }
            case 3:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(feeds), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublicationRefreshCoroutine(feeds, null, (byte) 2));
                feeds.scheduleDiscoveryAutoHide();
                return;
            case 4:
                // The search watcher sees the empty text and shows the unfiltered feed again.
                if (feeds.searchInput != null) {
                    feeds.searchInput.setText("");
                }
                feeds.searchQuery = "";
                feeds.refreshFeed();
                return;
            case 5: {
                Intent intent = new Intent(feeds, Music.class);
                intent.putExtra("Login", feeds.loginData);
                // The live radio Feeds found (pendingRoute), handed on as its notification does.
                intent.putExtra("type", "live_radio");
                intent.putExtra("resource_id", feeds.pendingRoute);
                feeds.startActivity(intent);
                return;
            }
            case 6: {
                Intent intent = new Intent(feeds, Videos.class);
                intent.putExtra("Login", feeds.loginData);
                // The live stream Feeds found (livePublicationId), handed on as its notification does.
                intent.putExtra("type", "live_stream");
                intent.putExtra("resource_id", feeds.livePublicationId);
                feeds.startActivity(intent);
                return;
            }
            default: {
                // The trending post is the displayed post with the most likes.
                BasePublication best = null;
                int bestIndex = -1;
                for (int i = 0; i < feeds.displayedPublications.size(); i++) {
                    BasePublication p = (BasePublication) feeds.displayedPublications.get(i);
                    if (best == null || p.getLikesCount() > best.getLikesCount()) {
                        best = p;
                        bestIndex = i;
                    }
                }
                if (bestIndex >= 0 && feeds.publicationsRecyclerView != null) {
                    feeds.publicationsRecyclerView.scrollToPosition(bestIndex);
                    feeds.updateSaveButton();
                }
            }
        }
    }
}
