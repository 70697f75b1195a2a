/*
 * Continuation that holds a scope, a flow, a started flag and a result across suspension. On
 * resumption it records the result, sets the top bit of labelBits and calls SuspendFunctions.a
 * with itself and otherwise null or false arguments.
 */
package unnamed;

public final class SuspendingContinuation extends mw0 {
    public CoroutineOwner scope;
    public CoroutineFlow flow;
    public boolean started;
    public Object result;
    public int labelBits;

    public SuspendingContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return SuspendFunctions.a(null, false, null, this);
    }
}
