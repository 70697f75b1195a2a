/*
 * Carries state for SnapshotStore.collect across suspensions and, when resumed, hands control back
 * to collect with itself as the continuation.
 */
package unnamed;

public final class SnapshotCollectContinuation
extends ContinuationBase {
    public int label;
    public Object lastInput;
    public SuspendableJob flow;
    public long startTime;
    public CharSequence text;
    public final SnapshotStore owner;
    public Object value;

    public SnapshotCollectContinuation(SnapshotStore snapshotStore, ContinuationBase continuation) {
        this.owner = snapshotStore;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.lastInput = object;
        // The sign bit is ORed in without touching label's other bits before collect is entered
        // again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, 0L, null, this);
    }
}
