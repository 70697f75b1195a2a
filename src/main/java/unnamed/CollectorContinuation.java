/*
 * Carries a suspended call to owner.L0: each resume stores the incoming value in result1, marks
 * state and hands this same continuation back to L0.
 */
package unnamed;

public final class CollectorContinuation extends mw0 {
    public yg2 flow;
    public Object result1;
    public int state;
    public final eh2 owner;

    public CollectorContinuation(eh2 owner, mw0 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result1 = obj;
        // Flag the continuation as resumed before re-entering the suspend function
        this.state |= Integer.MIN_VALUE;
        return this.owner.L0(this);
    }
}
