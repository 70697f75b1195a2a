/*
 * FutureTask that hands the finished CacheWarmTask result to a PreloadJob. done runs once the task
 * ends in any way. The result reaches onResult unless the job's cancelled flag is set, a
 * cancellation delivers null under the same rule, and failures go to ModeDispatcher.throwRuntime
 * with their cause.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskFuture extends FutureTask {
   public final PreloadJob task;

   public TaskFuture(PreloadJob task, CacheWarmTask callable) {
      super(callable);
      this.task = task;
   }

   @Override
   public final void done() {
      PreloadJob job = this.task;
      AtomicBoolean cancelled = job.cancelled;

      try {
         // get does not block here, because done runs only after the task has completed.
         Object result = this.get();
         if (!cancelled.get()) {
            job.onResult(result);
            return;
         }
      } catch (InterruptedException e) {
         Log.w("AsyncTask", e);
      } catch (ExecutionException e) {
         ModeDispatcher.throwRuntime("An error occurred while executing doInBackground()", e.getCause());
         return;
      } catch (CancellationException e) {
            if (!cancelled.get()) {
                job.onResult((Object)null);
            }
      } catch (Throwable e) {
         ModeDispatcher.throwRuntime("An error occurred while executing doInBackground()", e);
         return;
      }

   }
}
