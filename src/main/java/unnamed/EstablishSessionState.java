/*
 * Resumption state for establishTextInputSession: invokeSuspend stores the resumed value, sets the
 * sign bit of label and re-enters that function with this continuation, always reporting
 * COROUTINE_SUSPENDED.
 */
package unnamed;

public final class EstablishSessionState extends ContinuationImpl {
    public int label;
    public Object result;

    public EstablishSessionState(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        TextInputSessionLauncher.establishTextInputSession(null, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
