/*
 * Continuation frame for a suspended emit on a RetryingFlow; on resume it saves the result, marks
 * label and re-enters flow.emit with itself.
 */
package unnamed;

public final class CollectContinuation2 extends ResumableTask {
    public ValueCollector continuation;
    public final RetryingFlow flow;
    public int label;
    public Object result;

    public CollectContinuation2(RetryingFlow retryingFlow, Continuation2 continuation) {
        super(continuation);
        this.flow = retryingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its lower bits, before re-entering emit.
        this.label |= 0x80000000;
        return this.flow.emit(null, this);
    }
}
