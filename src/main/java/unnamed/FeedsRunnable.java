package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Login;

/**
 * Feeds' delayed tasks. Kind 0 hides the discovery card when its 6.5 s auto-hide timer ends,
 * kind 1 ends a session idle for two hours, and kind 2 shows the discovery card.
 */
public final class FeedsRunnable implements Runnable {
    public final byte kind;
    public final Feeds feeds;

    public FeedsRunnable(Feeds feeds, byte kind) {
        this.kind = kind;
        this.feeds = feeds;
    }

    @Override
    public final void run() {
        Feeds feeds = this.feeds;
        switch (this.kind) {
            case 0:
                feeds.hideSearchKeyboard();
                return;
            case 1:
                // The toast is shown even when no navigation follows.
                Toast.makeText(feeds, "Logging out...", Toast.LENGTH_SHORT).show();
                // Navigation happens only when logged in and online.
                if (feeds.loginData.isLoggedIn() && feeds.networkMonitor != null && feeds.networkMonitor.isNetworkAvailable()) {
                    Intent intent = new Intent(feeds, Login.class);
                    intent.putExtra("Login", feeds.loginData);
                    intent.putExtra("Data", feeds.activityData);
                    // CLEAR_TOP removes activities above an existing Login in its task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    feeds.startActivity(intent);
                }
                return;
            default:
                feeds.revealDiscoveryCard();
        }
    }
}
