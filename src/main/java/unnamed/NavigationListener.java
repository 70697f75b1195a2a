package unnamed;

import com.valdera.zero.view.User;

/**
 * Where a publication row's paid promotion goes on (PublicationsAdapter.onNavigate): the User
 * screen, which keeps the campaign's fields and starts the payment (PublicationActionClickListener
 * kind 3).
 */
public final class NavigationListener {
    public final User user;

    public NavigationListener(User user) {
        this.user = user;
    }
}
