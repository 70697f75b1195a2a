/*
 * An AutoCloseable whose acquire takes a parent flag, a block and a continuation.
 */
package unnamed;

public interface ScopedResource2 extends AutoCloseable {
  Object acquire(boolean hasParent, u82 block, Continuation2 $completion);
}
