/*
 * Manages a single flow subscription to snapshot state: the constructor registers a
 * SnapshotObserver with GlobalSnapshots' global observers under its lock, and buildHandler hands
 * the shared subscriber to the one flow allowed. onReset, under the storage lock, publishes
 * pendingValue as snapshot and swaps the head and tail ObjectSlots, reusing the old head as the
 * next tail. onStart unregisters through cleanup and clears all state, while onSourceChange and
 * onConfigure drop the pending value and tail.
 */
package unnamed;

public final class SnapshotSubscriptionManager extends ValueStore {

    public final MultiActionLambda subscriber;
    public final TaggedDispatcher cleanup;

    public Dispatcher subscription;
    public Object pendingValue;
    public Object snapshot;
    public ObjectSlots head;
    public ObjectSlots tail;

    public SnapshotSubscriptionManager() {
        super((byte) 6);

        subscriber = new MultiActionLambda(this, (byte) 17);

        SnapshotObserver snapshotListener = new SnapshotObserver(this, (byte) 23);
        GlobalSnapshots.initGlobal(GlobalSnapshots.GLOBAL_SNAPSHOT);
        synchronized (GlobalSnapshots.LOCK) {
            GlobalSnapshots.globalObservers = CollectionOps.plus(GlobalSnapshots.globalObservers, snapshotListener);
        }
        this.cleanup = new TaggedDispatcher(snapshotListener, (byte) 6);
    }

    @Override
    public final void onSourceChange(Dispatcher source) {
        pendingValue = null;
        tail = null;
    }

    @Override
    public final void onReset() {
        synchronized (storage) {
            snapshot = pendingValue;
            if (tail == null) {
                head = null;
            } else {
                ObjectSlots oldEvents = head;
                if (oldEvents == null) {
                    oldEvents = JVMSynchronizedImpl.instance;
                    oldEvents = new ObjectSlots();
                    head = oldEvents;
                }
                head = tail;
                tail = oldEvents;
            }
        }
    }

    @Override
    public final void onStart() {
        cleanup.removeItem();
        pendingValue = null;
        tail = null;

        synchronized (storage) {
            subscription = null;
            snapshot = null;
            head = null;
        }
    }

    @Override
    public final Callback2 buildHandler(Dispatcher flow) {
        // A second, different flow triggers Preconditions2.fail; passing the same flow again is
        // accepted.
        if (subscription != null && !subscription.equals(flow)) {
            Preconditions2.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
        }

        subscription = flow;
        return subscriber;
    }

    @Override
    public final void onConfigure(SharedFlowEmitter emitter) {
        subscription = null;
        pendingValue = null;
        tail = null;
        // tail is null at this point, so onReset sets both head and snapshot to null.
        onReset();
    }

}
