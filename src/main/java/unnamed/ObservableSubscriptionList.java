/*
 * Resolution node for a layout run, with type 2 for horizontal runs and 3 for any other run.
 * Resolving fixes its value and notifies each dependent.
 */
package unnamed;

import java.util.ArrayList;

public class ObservableSubscriptionList extends ResolutionNode {
    public int state;

    public ObservableSubscriptionList(LayoutRun layoutRun) {
        super(layoutRun);
        if (layoutRun instanceof HorizontalRun) {
            this.type = 2;
        } else {
            this.type = 3;
        }
    }

    @Override
    public final void resolve(int value) {
        // Only the first resolve counts. Later calls return here, so the value never changes and
        // dependents are notified once.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        ArrayList dependents = this.dependents;
        int size = dependents.size();
        for (int i = 0; i < size; i++) {
            UpdateListener listener = (UpdateListener) dependents.get(i);
            listener.onUpdate(listener);
        }
    }
}
