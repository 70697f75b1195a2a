package unnamed;

import android.os.Looper;

/**
 * Stores a new value and schedules its delivery on the main thread.
 */
public class MainThreadLiveData extends ObservableValue {

    public final void dispatchValue(Object newValue) {
        boolean wasDataSet = false;
        synchronized (this.dataLock) {
            // True only when nothing was pending, so only this call must schedule a post.
            wasDataSet = this.pendingData == ObservableValue.NOT_SET;
            // A newer value overwrites one not yet delivered, so only the latest arrives.
            this.pendingData = newValue;
        }
        // A post is already scheduled and will deliver the new value.
        if (!wasDataSet) {
            return;
        }
        // Post to the main thread, creating its handler on first use.
        TaskExecutors executors = TaskExecutors.getInstance();
        PostValueTask task = this.postValueRunnable;
        DefaultExecutor delegate = executors.delegate;
        if (delegate.mainHandler == null) {
            Object lock = delegate.lock;
            synchronized (lock) {
                // Checked again under the lock so concurrent callers create only one handler.
                if (delegate.mainHandler == null) {
                    delegate.mainHandler = DefaultExecutor.createAsync(Looper.getMainLooper());
                }
            }
        }
        delegate.mainHandler.post(task);
    }
}
