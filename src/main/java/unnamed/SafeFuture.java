/*
 * Job that attaches to a parent and, once at construction, decides whether it handles exceptions.
 * It walks up the parent handles and sets the flag true if any job reached through ChildJobHandle
 * links reports handlesException. It also completes when cancelled, and complete() finishes it
 * with UnitValue.
 */
package unnamed;

import sun.misc.Unsafe;

public class SafeFuture extends AsyncResult {

    public final boolean completed;

    @Override
    public final boolean completesOnCancel() {
        return true;
    }

    public SafeFuture(Awaitable parent) {
        super(true);
        boolean handles = true;
        this.attachParent(parent);
        Unsafe unsafe = UnsafeAccess.UNSAFE;
        long handleOffset = AsyncResult.HANDLE_OFFSET;
        // Reads, with a volatile field read, the parent handle that attachParent stored at
        // HANDLE_OFFSET.
        ParentHandle handle = (ParentHandle) unsafe.getObjectVolatile(this, handleOffset);
        HandleNode node;
        // Only a ChildJobHandle continues the walk; null or any other handle type leaves the flag
        // false.
        if (handle instanceof ChildJobHandle) {
            node = (ChildJobHandle) handle;
        } else {
            node = null;
        }
        if (node != null) {
            // Walk up the parent chain looking for a job that handles exceptions.
            AsyncResult job = node.getJob();
            // For example, if parent A does not handle exceptions but A's parent B does, the flag
            // is true. If the chain runs out before any handler is found, it is false.
            while (true) {
                if (job.handlesException()) {
                    this.completed = handles;
                    return;
                }
                ParentHandle parentHandle = (ParentHandle) UnsafeAccess.UNSAFE.getObjectVolatile(job, handleOffset);
                HandleNode parentNode;
                if (parentHandle instanceof ChildJobHandle) {
                    parentNode = (ChildJobHandle) parentHandle;
                } else {
                    parentNode = null;
                }
                if (parentNode == null) {
                    break;
                }
                job = parentNode.getJob();
            }
        }
        handles = false;
        this.completed = handles;
    }

    @Override
    public final boolean handlesException() {
        // Fixed at construction and never recomputed.
        return this.completed;
    }

    public final void complete() {
        this.completeWith(UnitValue.INSTANCE);
    }
}
