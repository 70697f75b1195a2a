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
 * error is only logged, as is kind 5's, the friends lookup after the alert (TaggedLambda kind 21).
 * Kinds 0 to 3 are reports that could not be stored, told on the reporting list's screen: 0 a
 * conversation's violation report and 1 its complaint (ConversationMenuListener,
 * DialogClickListener), 2 a job vacancy's and 3 a store's report (EventStoreTask).
 */
public final class TaskFailureListener implements OnFailureListener, Function1 {
    public final byte kind;
    public final ActivityMenuController owner;

    public TaskFailureListener(ActivityMenuController owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** The report that could not be stored: kind 2 a job vacancy's, kind 3 a store's (EventStoreTask). */
    public Object reportOwner;

    public TaskFailureListener(JobVacanciesAdapter owner, byte kind) {
        this(kind);
        this.reportOwner = owner;
    }

    /** A conversation report that could not be stored: kind 0 a violation report, 1 a complaint. */
    public TaskFailureListener(ConversationAdapter owner, byte kind) {
        this(kind);
        this.reportOwner = owner;
    }

    public TaskFailureListener(MarketListAdapter owner, byte kind) {
        this(kind);
        this.reportOwner = owner;
    }

    public TaskFailureListener(byte kind) {
        this.kind = kind;
        this.owner = null;
    }

    @Override
    public final void onFailure(Exception e) {
        // A report that could not be stored is told to the user on the list's screen.
        if (this.kind == 0 || this.kind == 1) {
            String what = this.kind == 0 ? "Could not submit the report" : "Could not submit the complaint";
            android.widget.Toast.makeText(((ConversationAdapter) this.reportOwner).user, what + ": " + e.getMessage(), android.widget.Toast.LENGTH_LONG).show();
            return;
        }
        if (this.kind == 2 || this.kind == 3) {
            android.content.Context screen = this.kind == 2 ? ((JobVacanciesAdapter) this.reportOwner).publications : ((MarketListAdapter) this.reportOwner).markets;
            android.widget.Toast.makeText(screen, "Could not submit the report: " + e.getMessage(), android.widget.Toast.LENGTH_LONG).show();
            return;
        }
        if (this.kind == 5) {
            Log.e("ActivityMenuController", "SOS friends lookup failed: " + e.getMessage());
            return;
        }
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
