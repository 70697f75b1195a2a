package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valdera.zero.view.Feeds;

import kotlin.text.StringsKt;

/**
 * Text watcher of a search field. Kind 2 is Feeds' search: every change filters the feed again,
 * shows the clear button while there is text and keeps the discovery card open.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final byte kind;
    public final Object target;

    public SearchTextWatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Kind 6 is the Videos screen's search field: clearing it closes the search results.
        if (this.kind == 6) {
            com.valdera.zero.view.Videos videos = (com.valdera.zero.view.Videos) this.target;
            if (editable == null || StringsKt.isBlank(editable)) {
                videos.searchResults.clear();
                videos.videoSearchResultsAdapter.updateList(videos.searchResults);
                videos.longVideosSearchCard.setVisibility(View.GONE);
            }
            return;
        }
        // Kind 7 filters a Videos share list (the adapter is held in a Ref) by the typed text.
        if (this.kind == 7) {
            FriendsAdapter adapter = (FriendsAdapter) ((kotlin.jvm.internal.Ref.ObjectRef) this.target).element;
            if (adapter != null) {
                adapter.filter(editable != null ? editable.toString() : "");
            }
            return;
        }
        Feeds feeds = (Feeds) this.target;
        String query = editable != null ? StringsKt.trim(editable.toString()).toString() : "";
        if (query.equals(feeds.searchQuery)) {
            return;
        }
        feeds.searchQuery = query;
        if (feeds.clearSearchButton != null) {
            feeds.clearSearchButton.setVisibility(query.length() == 0 ? View.GONE : View.VISIBLE);
        }
        feeds.refreshFeed();
        feeds.scheduleDiscoveryAutoHide();
    }
}
