/*
 * Holds one listener together with the executor on which notifications about it run. The listener
 * and its key are volatile, so writes made by clear() are visible to other threads. One
 * constructor builds a DispatchingExecutor from a Looper, and the other takes a given Executor.
 * Both check the listener for null and the key for emptiness before storing them.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class ListenerRegistration2 {

   public final Executor executor;
   public volatile Object listener;
   public volatile DataSource listenerKey;

   public ListenerRegistration2(Looper looper, Object client, String listenerKey) {
      this.executor = new DispatchingExecutor(looper);
      CloseableUtils.checkNotNull(client, "Listener must not be null");
      this.listener = client;
      CloseableUtils.checkNotEmpty(listenerKey);
      // The key pairs the listener object with its string key.
      this.listenerKey = new DataSource(client, listenerKey);
   }

   /**
    * Drops both references. notifyListener still queues a task afterwards, since it doesn't check
    * them.
    */
   public final void clear() {
      this.listener = null;
      this.listenerKey = null;
   }

   public final void notifyListener(Listener notifier) {
      // The notifier is not called inline. A task holding this registration and the notifier is
      // handed to the executor, so it runs wherever that executor runs it.
      TaskRunner5 task = new TaskRunner5(this, notifier, (byte) 21, false);
      this.executor.execute(task);
   }

   public ListenerRegistration2(Object client, String listenerKey, Executor executor) {
      CloseableUtils.checkNotNull(executor, "Executor must not be null");
      this.executor = executor;
      CloseableUtils.checkNotNull(client, "Listener must not be null");
      this.listener = client;
      CloseableUtils.checkNotEmpty(listenerKey);
      this.listenerKey = new DataSource(client, listenerKey);
   }
}
