/*
 * A continuation frame for DelegatingDensity.awaitCompletion. On resumption it stores the result,
 * sets label's sign bit and calls awaitCompletion again with itself, so that the call picks up
 * where it stopped.
 */
package unnamed;

public final class SuspendResultCapture extends ContinuationFrame {
    public final DelegatingDensity owner;
    public Object result;
    public int label;

    public SuspendResultCapture(DelegatingDensity owner, ContinuationFrame continuation) {
        super(continuation);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resume awaitCompletion on the owner with this continuation
        return owner.awaitCompletion(this);
    }
}
