/*
 * Continuation state for a suspending call: invokeSuspend stores the resumed result, sets the sign
 * bit of suspendFlags and re-enters Dispatcher2.w with itself.
 */
package unnamed;

public final class ScopeContinuation extends mw0 {
    public Holder session;
    public ModeEmitter target;
    public Object result;
    public int suspendFlags;

    public ScopeContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the top bit and leaves the lower bits intact.
        this.suspendFlags |= Integer.MIN_VALUE;
        return Dispatcher2.w(null, this);
    }
}
