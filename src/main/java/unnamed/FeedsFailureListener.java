package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.valdera.zero.view.Feeds;

/**
 * Failure of a Feeds task. Kind 1 is the age-signals check: a device without an age signal (no
 * Play Store, an old one, or no answer) keeps the feed unrestricted, so the error is only logged.
 */
public final class FeedsFailureListener implements OnFailureListener {
    public final byte kind;
    public final Feeds feeds;

    public FeedsFailureListener(Feeds feeds, byte kind) {
        this.kind = kind;
        this.feeds = feeds;
    }

    @Override
    public final void onFailure(Exception e) {
        e.getClass();
        Log.w("Feeds", "Age signals unavailable: " + e.getMessage());
    }
}
