package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A holder of plain fields. Feeds keeps its screen's views in it (root and the share-routing
 * views); the top-bar menu keeps a voice recording's job and recorder in it; a list task reads its
 * items.
 */
public final class ProviderC {
    public Object root;
    public View cancelShareButton;
    public View cancelShareFriendsButton;
    public View routePublicationsButton;
    public View routeUsersButton;
    public View shareFriendsListContainer;
    public View shareRoutingContainer;

    public Object job;
    public Object recorder;
    public Object items;

    public ProviderC(ConstraintLayout root, View cancelShareButton, View cancelShareFriendsButton, View routePublicationsButton, View routeUsersButton, View shareFriendsListContainer, View shareRoutingContainer) {
        this.root = root;
        this.cancelShareButton = cancelShareButton;
        this.cancelShareFriendsButton = cancelShareFriendsButton;
        this.routePublicationsButton = routePublicationsButton;
        this.routeUsersButton = routeUsersButton;
        this.shareFriendsListContainer = shareFriendsListContainer;
        this.shareRoutingContainer = shareRoutingContainer;
    }
}
