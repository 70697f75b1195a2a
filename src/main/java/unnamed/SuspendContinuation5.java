/*
 * Continuation for a suspending call on MaxSendCountInterceptor. Each resume stores the incoming
 * result, sets the top bit of the label and calls the owner's invoke again with this object as the
 * continuation.
 */
package unnamed;

public final class SuspendContinuation5 extends ContinuationImpl {
    public final MaxSendCountInterceptor owner;
    public int label;
    /**
     * Fields available to the owner for keeping its state between resumptions.
     */
    public MaxSendCountInterceptor delegate;
    public Object result;

    public SuspendContinuation5(MaxSendCountInterceptor maxSendCountInterceptor, ContinuationImpl contScope) {
        super(contScope);
        this.owner = maxSendCountInterceptor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting Integer.MIN_VALUE sets only the top bit and leaves the lower bits as they were.
        // For example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument and this object as the continuation.
        return this.owner.invoke(null, this);
    }
}
