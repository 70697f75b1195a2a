package unnamed;

import androidx.appcompat.widget.SearchView;

/**
 * The share panel's search box on a feed row (PublicationAdapter rows): every keystroke and a
 * submit filter the row's friends list (a null query filters with ""). SearchQueryListener does
 * the same for the other feed adapter's rows.
 */
public final class ShareSearchListener implements SearchView.OnQueryTextListener {
    public final PostViewHolder2 holder;

    public ShareSearchListener(PostViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        filter(query);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        filter(newText);
        return true;
    }

    private void filter(String query) {
        if (holder.sharesAdapter instanceof FriendsAdapter) {
            ((FriendsAdapter) holder.sharesAdapter).filterFriends(query == null ? "" : query);
        }
    }
}
