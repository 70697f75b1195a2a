/*
 * Runs Runnables in batches on the thread behind an Android Handler and Choreographer. dispatch
 * appends a task to a shared queue under the lock. If no drain is pending, it posts frameCallback
 * through the handler, and also as a Choreographer frame callback unless frameScheduled is already
 * set. runPendingTasks removes tasks one at a time under the lock and runs each outside it. The
 * scheduled flag keeps one post outstanding per batch and is cleared only once the queue is seen
 * empty under the lock.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayList;

public final class ChoreographerDispatcher extends TaskDispatcher {
   public static final DefaultCodec mainDispatcher;
   public static final ByteCache cachedBuffer;
   public final Choreographer choreographer;
   public final Handler handler;
   public final Object lock;
   public final TaskQueue queue;
   public boolean scheduled;
   public final FrameCallback frameCallback;
   public final FrameAwaiter postCallback;
   public boolean frameScheduled;
   public ArrayList pendingTasks;
   public ArrayList executingTasks;

   static {
      MainDispatch dispatcherSource = MainDispatch.INSTANCE;
      mainDispatcher = new DefaultCodec(dispatcherSource);
      cachedBuffer = new ByteCache((byte)4);
   }

   public ChoreographerDispatcher(Choreographer choreographer, Handler handler) {
      this.choreographer = choreographer;
      this.handler = handler;
      this.lock = new Object();
      this.queue = new TaskQueue();
      this.pendingTasks = new ArrayList();
      this.executingTasks = new ArrayList();
      this.frameCallback = new FrameCallback(this);
      this.postCallback = new FrameAwaiter(choreographer, this);
   }

   // Drains the queue until it stays empty, then clears the scheduled flag under the lock.
   public final void runPendingTasks() {
      boolean needsDispatch;
      do {
         Runnable task;
         synchronized(this.lock) {
            // The lock guards only the removal; holding it across task.run() would block every
            // dispatch call until the task finished.
            task = this.queue.isEmpty() ? null : (Runnable)this.queue.removeFirst();
         }

         while(task != null) {
            task.run();
            synchronized(this.lock) {
               task = this.queue.isEmpty() ? null : (Runnable)this.queue.removeFirst();
            }
         }

         // A task dispatched after the inner loop saw an empty queue found scheduled still true
         // and posted nothing, so this re-check must catch it or it would wait for a later
         // dispatch.
         synchronized(this.lock) {
            if (this.queue.isEmpty()) {
               needsDispatch = false;
               this.scheduled = false;
            } else {
               needsDispatch = true;
            }
         }
      } while(needsDispatch);
   }

   @Override
   public final void dispatch(ExecutionContext context, Runnable task) {
      synchronized(this.lock) {
         this.queue.addLast(task);
         // Only the first task after a drain posts a callback; later tasks join the queue and are
         // run by that pending drain.
         if (!this.scheduled) {
            this.scheduled = true;
            this.handler.post(this.frameCallback);
            if (!this.frameScheduled) {
               this.frameScheduled = true;
               this.choreographer.postFrameCallback(this.frameCallback);
            }
         }

      }
   }
}
