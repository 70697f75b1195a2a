/*
 * Resumes a suspended FloatCursor.addAmount call by storing the resumed result and calling
 * addAmount again with a zero amount, passing itself as the continuation.
 */
package unnamed;

public final class ContinuationImpl2 extends mw0 {
    public Object result;
    public final FloatCursor owner;
    public int label;

    public ContinuationImpl2(FloatCursor owner, mw0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return owner.addAmount(0.0F, this);
    }
}
