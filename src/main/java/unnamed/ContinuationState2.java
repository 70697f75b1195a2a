/*
 * Keeps the result and label of a suspended runInputSession call and re-enters that function, with
 * itself as continuation, on resume.
 */
package unnamed;

public final class ContinuationState2 extends ContinuationImpl {
    public Object result;
    public int label;

    public ContinuationState2(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        TextInputSessionKt.runInputSession(null, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
