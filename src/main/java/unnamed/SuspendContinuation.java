/*
 * Keeps the state of a suspended call into ImageLoaderHolder.load. invokeSuspend stores the
 * result, sets the label's sign bit, and re-enters load with this object as the continuation.
 */
package unnamed;

public final class SuspendContinuation extends mw0 {
    public final ImageLoaderHolder owner;
    public RequestExtras extras;
    public ImageLoaderHolder holder;
    public Object result;
    public int label;

    public SuspendContinuation(ImageLoaderHolder imageLoaderHolder, mw0 completion) {
        super(completion);
        this.owner = imageLoaderHolder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its lower bits, so load sees the resumed state and
        // the step it had reached.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
