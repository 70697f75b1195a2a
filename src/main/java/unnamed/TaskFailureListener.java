package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.valdera.zero.view.Feeds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Failures of the top-bar menu's SOS tasks. Kind 6 is the alert write: the menu's error
 * notification (its secondary helper) reports it and the error is logged. Kind 17 is the
 * AppInfo read before the alert goes out to friends (MultiActionLambda's default kind): the
 * error is only logged.
 */
public final class TaskFailureListener implements OnFailureListener, Function1 {
    public final byte kind;
    public final ActivityMenuController owner;

    public TaskFailureListener(ActivityMenuController owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public TaskFailureListener(byte kind) {
        this.kind = kind;
        this.owner = null;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.e("ActivityMenuController", "SOS alert failed: " + e.getMessage());
        NotificationHelper3 errorNotification = this.owner != null ? this.owner.secondaryHelper : null;
        if (errorNotification != null) {
            errorNotification.show("@drawable/baseline_thumb_down_24", "Failure!", "Failed to send the SOS signal.", Feeds.class);
        }
    }

    @Override
    public final Object invoke(Object error) {
        Log.e("ActivityMenuController", "SOS AppInfo read failed: " + ((Exception) error).getMessage());
        return Unit.INSTANCE;
    }
}
