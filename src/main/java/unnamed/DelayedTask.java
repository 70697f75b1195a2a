/*
 * Represents a timed task that lives in a qp1 queue ordered by nanos. index holds the task's slot,
 * and -1 means none. _heap links the task to its queue until dispose swaps in the lb2.h marker;
 * after that, scheduling and setHeap refuse the task. Both scheduleInto and dispose lock the task
 * before the queue, keeping one lock order.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, me1 {
    private volatile Object _heap;
    public int index;
    public long nanos;

    public DelayedTask(long nanos) {
        this.nanos = nanos;
        this.index = -1;
    }

    /**
     * Returns 0 when queued, 1 when the event loop refuses the task, and 2 when the task was
     * already disposed.
     */
    public final int scheduleInto(long now, qp1 delayedQueue, rp1 eventLoop) {
        synchronized (this) {
            if (this._heap == lb2.h) {
                return 2;
            }
            synchronized (delayedQueue) {
                DelayedTask[] tasks = delayedQueue.a;
                DelayedTask firstTask;
                if (tasks != null) {
                    firstTask = tasks[0];
                } else {
                    firstTask = null;
                }
                // a flag of 1 on the event loop refuses new tasks
                if (mp.a.getIntVolatile(eventLoop, rp1.r) != 1) {
                    // The queue's c value only moves forward. now is clamped down to the first
                    // task's nanos, then raised to c if c is later, and c records the result.
                    // Differences are compared with zero so ordering holds if the long counters
                    // wrap.
                    if (firstTask == null) {
                        delayedQueue.c = now;
                    } else {
                        long firstNanos = firstTask.nanos;
                        if (firstNanos - now < 0) {
                            now = firstNanos;
                        }
                        long queueNanos = delayedQueue.c;
                        if (now - queueNanos > 0) {
                            delayedQueue.c = now;
                        } else {
                            now = queueNanos;
                        }
                    }
                    // A task due before the queue's base time is moved up to that time.
                    if (this.nanos - now < 0) {
                        this.nanos = now;
                    }
                    delayedQueue.a(this);
                    return 0;
                }
            }
            return 1;
        }
    }

    public final void setHeap(qp1 delayedQueue) {
        boolean notDisposed;
        if (this._heap != lb2.h) {
            notDisposed = true;
        } else {
            notDisposed = false;
        }
        if (notDisposed) {
            this._heap = delayedQueue;
            return;
        }
        CoroutineErrors.s("Failed requirement.");
    }

    @Override
    public final int compareTo(Object obj) {
        // Ties return 0, and only the sign of the difference matters.
        long difference = this.nanos - ((DelayedTask) obj).nanos;
        if (difference > 0) {
            return 1;
        }
        if (difference < 0) {
            return -1;
        }
        return 0;
    }

    @Override
    public final void dispose() {
        synchronized (this) {
            Object heap = this._heap;
            a9 disposed = lb2.h;
            if (heap == disposed) {
                return;
            }
            b46 delayedQueue;
            if (heap instanceof qp1) {
                delayedQueue = (qp1) heap;
            } else {
                delayedQueue = null;
            }
            if (delayedQueue != null) {
                synchronized (delayedQueue) {
                    // The link is re-read under the queue lock, and the task is removed at its
                    // index only if it is still linked.
                    if (this._heap instanceof b46) {
                        delayedQueue.c(this.index);
                    }
                }
            }
            this._heap = disposed;
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanos + ']';
    }
}
