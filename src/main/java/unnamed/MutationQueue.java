/*
 * Lets one xx3 mutator hold the current slot at a time. runMutation refuses a mutator whose
 * priority a ranks below the current one. Otherwise it installs the new mutator atomically and
 * cancels the one it replaced through its b handle.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class MutationQueue {
    public final AtomicReference currentMutator = new AtomicReference((Object) null);
    public final dy3 mutex = new dy3();

    public final void runMutation(xx3 mutator) {
        while (true) {
            AtomicReference atomicReference = this.currentMutator;
            xx3 current = (xx3) atomicReference.get();
            // Equal priority is allowed to replace the current mutator, since only a strictly
            // negative compareTo result throws.
            if (current != null && mutator.a.compareTo(current.a) < 0) {
                throw new CancellationException("Current mutation had a higher priority");
            }
            // Retry the swap while the current mutator is unchanged; otherwise re-check priority
            do {
                if (atomicReference.compareAndSet(current, mutator)) {
                    if (current != null) {
                        current.b.cancel(new lz1("Mutation interrupted", (byte) 0));
                    }
                    return;
                }
            } while (atomicReference.get() == current);
        }
    }
}
