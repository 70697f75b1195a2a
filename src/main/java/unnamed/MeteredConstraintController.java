/*
 * Constraint check for work specs whose required network type is 5. It reads a NetworkStatus from
 * the tracker.
 */
package unnamed;

import android.os.Build;

public abstract class MeteredConstraintController {
    public final ObservableValue tracker;

    public MeteredConstraintController(ObservableValue tracker) {
        this.tracker = tracker;
    }

    public int getSchedulerLimit() {
        return 7;
    }

    public boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == 5;
    }

    /**
     * Returns true when constrained. From API 26 that means disconnected or not metered. Before
     * API 26 only a lost connection counts, and each call logs a debug message.
     */
    public boolean isConstrained(Object obj) {
        NetworkStatus status = (NetworkStatus) obj;
        boolean connected = status.connected;
        int i = Build.VERSION.SDK_INT;
        if (i < 26) {
            Logger2.get().debug(MeteredConstraints.TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            if (!connected) {
                return true;
            }
        } else if (!connected || !status.metered) {
            return true;
        }
        return false;
    }
}
