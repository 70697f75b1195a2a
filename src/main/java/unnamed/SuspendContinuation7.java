package unnamed;

public final class SuspendContinuation7 extends RestrictedContinuation {
    /**
     * Passes the resumed value through once ResultChecks.throwOnFailure has checked it.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        return obj;
    }

    public SuspendContinuation7(Continuation2 continuation2) {
        super(continuation2);
    }
}
