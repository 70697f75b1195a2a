package unnamed;

import androidx.appcompat.widget.SearchView;

/**
 * The share panel's search box on a feed row (PublicationAdapter rows): every keystroke and a
 * submit filter the row's friends list (a null query filters with ""). SearchQueryListener does
 * the same for the other feed adapter's rows.
 */
public final class ShareSearchListener implements SearchView.OnQueryTextListener {
    public final PostViewHolder2 holder;
    /** The User screen's publication row (PublicationActionClickListener), when that is the row. */
    public final PostViewHolder row;

    public ShareSearchListener(PostViewHolder2 holder) {
        this.holder = holder;
        this.row = null;
    }

    public ShareSearchListener(PostViewHolder row) {
        this.holder = null;
        this.row = row;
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
        if (row != null) {
            if (row.viewModel != null) {
                row.viewModel.filterFriends(query == null ? "" : query);
            }
            return;
        }
        if (holder.sharesAdapter instanceof FriendsAdapter) {
            ((FriendsAdapter) holder.sharesAdapter).filterFriends(query == null ? "" : query);
        }
    }
}
