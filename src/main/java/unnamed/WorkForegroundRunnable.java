/*
 * Decides how a piece of work completes before it runs. Expedited work on Android versions below
 * 12 (API 31) posts a UI task to the task executor and listens on a fresh future on that same
 * executor. All other work completes the shared future with null at once.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class WorkForegroundRunnable implements Runnable {
    public static final String TAG = WorkLogger.makeTag("WorkForegroundRunnable");
    /**
     * Completed with null directly on the non-expedited path; the expedited path creates a
     * separate future instead.
     */
    public final ResultFuture future = new ResultFuture();
    public final Context context;
    public final WorkDescription workSpec;
    public final ForegroundHandler foregroundUpdater;
    public final NotificationUpdater notifier;
    public final TaskConfig taskConfig;

    public WorkForegroundRunnable(Context context2, WorkDescription workSpec2, ForegroundHandler foregroundUpdater2, NotificationUpdater notifier2, TaskConfig taskConfig2) {
        this.context = context2;
        this.workSpec = workSpec2;
        this.foregroundUpdater = foregroundUpdater2;
        this.notifier = notifier2;
        this.taskConfig = taskConfig2;
    }

    @Override
    public final void run() {
        TaskExecutor executor = this.taskConfig.executor;
        // API 31 and later skip this path even for expedited work.
        if (this.workSpec.expedited && Build.VERSION.SDK_INT < 31) {
            BaseFuture future2 = new ResultFuture();
            executor.execute(new UiTaskRunnable(this, future2, (byte) 27));
            // The listener is added after the task is posted and runs on the same executor once
            // future2 completes.
            future2.addListener(new FutureListenerRunnable(this, future2, (byte) 12), executor);
            return;
        }
        this.future.set(null);
    }
}
