/*
 * Listener node that detaches itself from its AsyncResult without locks. dispose reads the job's
 * state. When this node is the whole state, it swaps in the shared empty state. When the state
 * holds a list, it marks its successor removed and splices itself out. Failed compare-and-swap
 * steps are retried. job must be set before dispose, getJob or toString is called.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class JobListener extends NodeBase implements me1, IncompleteState {

    public AsyncResult job;

    @Override
    public final w14 getList() {
        return null;
    }

    @Override
    public final void dispose() {
        AsyncResult currentJob = this.getJob();
        while (true) {
            Object state = currentJob.getState();
            if (!(state instanceof JobListener)) {
                if (state instanceof IncompleteState && ((IncompleteState) state).getList() != null) {
                    // Unlink this node from the job's node list
                    while (true) {
                        Object next = this.getNext();
                        // A RemovedNode as next, or a link back to itself, ends the unlink with
                        // nothing left to do.
                        if (next instanceof RemovedNode) {
                            return;
                        }
                        if (next == this) {
                            return;
                        }
                        NodeBase nextNode = (NodeBase) next;
                        Unsafe unsafe = UnsafeHolder.unsafe;
                        long removedRefOffset = NodeBase.removedRefOffset;
                        // The RemovedNode wrapper is cached on the successor, so repeated attempts
                        // reuse one instance instead of allocating again.
                        RemovedNode removed = (RemovedNode) unsafe.getObjectVolatile(nextNode, removedRefOffset);
                        if (removed == null) {
                            removed = new RemovedNode(nextNode);
                            unsafe.putObjectVolatile(nextNode, removedRefOffset, removed);
                        }
                        Unsafe casUnsafe;
                        long nextOffset;
                        do {
                            casUnsafe = UnsafeHolder.unsafe;
                            nextOffset = NodeBase.nextOffset;
                            // Swapping next for the wrapper marks this node removed, and
                            // finishRemove on the successor completes the splice. A failed CAS
                            // retries while next is unchanged; otherwise the enclosing loop
                            // re-reads next.
                            if (casUnsafe.compareAndSwapObject(this, nextOffset, next, removed)) {
                                nextNode.finishRemove();
                                return;
                            }
                        } while (casUnsafe.getObjectVolatile(this, nextOffset) == next);
                    }
                }
                return;
            }
            // Another listener holding the state leaves nothing for this node to undo, so the loop
            // exits and dispose returns.
            if (state != this) {
                break;
            }
            // This node is the job's only state: reset the job to the empty state
            EmptyState empty = ComposableLambdaFactory.EMPTY;
            Unsafe unsafe;
            long stateOffset;
            do {
                unsafe = UnsafeHolder.unsafe;
                stateOffset = AsyncResult.stateOffset;
                // A failed swap retries while the state is still this node; if another thread
                // replaced it, the outer loop re-reads the state and chooses again.
                if (unsafe.compareAndSwapObject(currentJob, stateOffset, state, empty)) {
                    return;
                }
            } while (unsafe.getObjectVolatile(currentJob, stateOffset) == state);
        }
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    public final AsyncResult getJob() {
        AsyncResult job = this.job;
        if (job == null) {
            // An unset job reaches throw null, which raises a NullPointerException if ou2.Q
            // returns.
            ou2.Q("job");
            throw null;
        }
        return job;
    }

    public boolean isRemoved() {
        return false;
    }

    public void handleCancel(Throwable handler) {
        throw null;
    }

    @Override
    public final String toString() {
        Class cls = this.getClass();
        // Because this calls getJob, toString fails the same way when job is unset.
        return cls.getSimpleName() + '@' + w31.A(this) + "[job@" + w31.A(this.getJob()) + ']';
    }
}
