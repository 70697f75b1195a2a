/*
 * Frame for RetryingFlow.emit: on resume it saves the result, sets the top bit of label and calls
 * emit again with a null value and this frame.
 */
package unnamed;

public final class EmitContinuation extends SuspendContinuation {
    public final RetryingFlow source;
    public int label;
    public ValueCollector pending;
    public Object result;

    public EmitContinuation(RetryingFlow source, Continuation2 completion) {
        super(completion);
        this.source = source;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.emit((Object) null, (Continuation2) this);
    }
}
