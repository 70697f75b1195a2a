/*
 * Wraps a ScheduledFuture so that disposing of it cancels the scheduled task.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledFutureHandle implements DisposableResource {
    public final ScheduledFuture future;

    public ScheduledFutureHandle(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override // unnamed.DisposableResource
    public final void dispose() {
        // Passing false lets a task that is already running finish, while a task that has not
        // started will never run.
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        return "DisposableFutureHandle[" + this.future + ']';
    }
}
