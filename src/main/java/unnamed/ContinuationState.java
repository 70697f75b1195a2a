/*
 * Frame of a suspended call that keeps its label, index, limit, depth and saved locals. On resume
 * it stores the incoming result, sets the sign bit of label and re-enters
 * Dispatcher2.runSuspending with this frame.
 */
package unnamed;

public final class ContinuationState extends BaseContinuationFrame {
    public Object result;
    public int label;
    public int index;
    public int limit;
    public Object[] locals;
    public int depth;

    public ContinuationState(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Dispatcher2.runSuspending(null, this);
    }
}
