/*
 * Carries fields and a label for resuming SuspendFetch.fetch: invokeSuspend stores the resumed
 * result, sets the sign bit of label, and calls fetch again with null, zero and this object.
 */
package unnamed;

public final class ContinuationState4 extends mw0 {
    public CoroutineOwner owner;
    public RequestHolder request;
    public SessionState session;
    public PointerInput pointerInput;
    public ck4 block;
    public float value;
    public Object result;
    public int label;

    public ContinuationState4(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendFetch.fetch(null, 0L, null, this);
    }
}
