/*
 * Owns a lazily created pooled connection and hands out connection scopes to suspending blocks.
 * acquire either reuses a ConnectionScope found in the caller's coroutine context, or creates one
 * from the stored content function and the lazy connection. It then installs that scope as a
 * context element for the block. close releases the connection only if it was ever created.
 */
package unnamed;

public final class LazyClientHolder implements ScopedResource2 {
   public final ConnectionFactory factory;
   public final String key;
   public final Function2 content;
   public final LazyHolder lazyClient;

   public LazyClientHolder(ConnectionFactory factory, String key, Function2 content) {
      this.factory = factory;
      this.key = key;
      this.content = content;
      // The connection comes from this initializer only when lazyClient is first read, so nothing
      // is opened until acquire needs a new scope.
      TaskRunner initializer = new TaskRunner(this, (byte) 28);
      this.lazyClient = new LazyHolder(initializer);
   }

   // Reuses the scope already present in the caller's context, otherwise runs the block in a new one.
   @Override
   public final Object acquire(boolean exclusive, Function2 mode, Continuation2 block) {
      ConnectionElement inheritable = (ConnectionElement) block.getContext().get(ConnectionElement.KEY);
      ConnectionScope current;
      if (inheritable != null) {
         current = inheritable.scope;
      } else {
         current = null;
      }

      if (current != null) {
         return mode.invoke(current, block);
      } else {
         PooledConnection innerProvider = (PooledConnection) this.lazyClient.getValue();
         Function2 autoCommit = this.content;
         ConnectionScope scope = new ConnectionScope(autoCommit, innerProvider);
         // The ConnectionElement puts the new scope into the block's context, so an acquire nested
         // inside the block takes the reuse branch and does not create a second scope.
         return BuildersKt.withContext(new ConnectionElement(scope), new TaskCoroutine(mode, scope, null, (byte) 9), block);
      }
   }

   @Override
   public final void close() throws Exception {
      LazyHolder lazyClient = this.lazyClient;
      // Checking isInitialized first avoids creating a connection just to close it.
      if (lazyClient.isInitialized()) {
         ((PooledConnection) lazyClient.getValue()).close();
      }
   }
}
