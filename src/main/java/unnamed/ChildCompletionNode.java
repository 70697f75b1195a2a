/*
 * Job node that receives the outcome of one child among several awaited together. A failure
 * resumes the shared continuation with that exception. A success counts down the parent's
 * remaining counter, and the child that brings it to zero resumes the continuation with every
 * result. The disposer field is read through Unsafe at an offset computed in the static
 * initializer, so that initializer must succeed before any node is used.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChildCompletionNode extends JobNode {
  public final ChildrenCounter parent;
  public final Continuation3 continuation;

  public ChildCompletionNode(ChildrenCounter parent, Continuation3 continuation) {
    this.parent = parent;
    this.continuation = continuation;
  }

  public static final long disposerOffset;

  private volatile Object _disposer$volatile = null;
  public DisposableHandle handle;
  @Override
  public final void handleCancel(Throwable cause) {
    if (cause != null) {
      // A deferred failed: resume with its exception and dispose the remaining handlers
      HashParams token = continuation.tryResume(new CompletedExceptionally(cause, false), null);
      if (token != null) {
        continuation.completeResume(token);
        // Disposal runs only when tryResume returned a token; a null disposer skips it.
        CancellationDisposer h = (CancellationDisposer) UnsafeAccess.UNSAFE.getObjectVolatile(this, disposerOffset); // volatile read
        if (h != null) {
          h.disposeAll();
        }
      }
    } else {
      // The last one to complete resumes with all results
      if (ChildrenCounter.remainingCount.decrementAndGet((ChildrenCounter) parent) == 0) {
        // Results follow the order of the parent's deferred array, not the order in which children
        // completed.
        DeferredValue[] arr = parent.deferreds;
        List<Object> result = new ArrayList<>(arr.length);
        for (DeferredValue deferredValue : arr) {
          result.add(deferredValue.getCompleted());
        }
        continuation.resumeWith(result);
      }
    }
  }

  static {
    try {
      disposerOffset = (long) UnsafeAccess.UNSAFE.objectFieldOffset(ChildCompletionNode.class.getDeclaredField("_disposer$volatile"));
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
    throw (T) t;
  }
}
