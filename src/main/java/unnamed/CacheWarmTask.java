package unnamed;

import android.os.Binder;
import android.os.Process;

import java.util.concurrent.Callable;

// Runs the job's work on a background-priority thread and always posts a result.
public final class CacheWarmTask implements Callable<Object> {
    public final PreloadJob task;

    public CacheWarmTask(PreloadJob preloadJob) {
        this.task = preloadJob;
    }

    @Override
    public final Object call() {
        // Set before any work, so the job counts as invoked even if a later step throws.
        task.invoked.set(true);
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            task.work.execute();

            Binder.flushPendingCommands();
        } catch (Throwable t) {
            // A failure marks the job as cancelled before the error is passed on.
            task.cancelled.set(true);
            throw t;
        } finally {
            // Runs on success and on failure, so a null result is posted either way.
            task.postResult(null);
        }
        return null;
    }
}
