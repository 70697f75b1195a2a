/*
 * Suspension frame for ItemCollector.collect. It keeps the iterator, the current item, the resumed
 * result and state bits. On resume it stores the result, sets the top bit of stateBits and calls
 * collect again with itself.
 */
package unnamed;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IterationContinuation extends ContinuationImpl {
    public IteratedItem nextItem;
    public Iterator iterator;
    public Object result;
    public int stateBits;
    public final ItemCollector owner;

    public IterationContinuation(ItemCollector owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the state machine as resumed before re-entering the suspending call
        stateBits |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
