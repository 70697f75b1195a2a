/*
 * Reports a towns failure from a Markets activity. Kind 0 means fetching failed; any other kind
 * means analysing the data failed. While the activity is alive, a long toast is shown and then the
 * failure callback runs.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.valdera.zero.view.Markets;

public final class TownsFailureNotifier implements Runnable {
    public final byte kind;
    public final Markets activity;
    public final TaskRunner onFailure;

    public TownsFailureNotifier(Markets activity, TaskRunner onFailure, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.onFailure = onFailure;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        TaskRunner onFailure = this.onFailure;
        Markets activity = this.activity;
        switch (kind) {
            case 0:
                // A finishing or destroyed activity skips both the toast and the callback, so
                // onFailure does not run at all.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // The duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(activity, "Failed to fetch towns!", 1).show();
                    onFailure.invoke();
                    return;
                }
                return;
            default:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Toast.makeText(activity, "Failed to analyse towns data!", 1).show();
                    onFailure.invoke();
                    return;
                }
                return;
        }
    }
}
