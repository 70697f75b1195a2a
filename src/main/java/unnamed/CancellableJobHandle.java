package unnamed;

/**
 * Ties a job to a lifecycle: registers itself on start, unregisters on completion
 * and cancels the job when the owner is destroyed.
 */
public final class CancellableJobHandle implements JobDelegate {
    public final Awaitable job;
    public final LifecycleHost dispatcher;

    public CancellableJobHandle(LifecycleHost dispatcher, Awaitable job) {
        this.dispatcher = dispatcher;
        this.job = job;
    }

    @Override
    public final void onDestroy(LifecycleHost2 onContainerManage2) {
        // Cancels with a null cause. Removal from the dispatcher happens only in complete.
        job.cancel(null);
    }

    @Override
    public final void complete() {
        dispatcher.removeObserver(this);
    }

    @Override
    public final void start() {
        // Each start needs a matching complete, or this handle stays registered.
        dispatcher.addObserver(this);
    }
}
