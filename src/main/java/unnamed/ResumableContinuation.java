/*
 * Continuation that stores the result it is resumed with, sets the sign bit of label, and
 * re-enters EmptySerializers.runSuspended with itself.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationBase {
    public SuspendedValue value;
    public SuspendedTarget target;
    public Object result;
    public int label;

    public ResumableContinuation(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets the top bit and keeps the lower bits of label.
        label |= Integer.MIN_VALUE;
        return EmptySerializers.runSuspended(null, null, null, null, this);
    }
}
