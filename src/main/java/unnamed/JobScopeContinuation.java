/*
 * Resumption state for runScoped: invokeSuspend saves the resumed value, sets the sign bit of
 * label and returns whatever runScoped returns when re-entered with this continuation.
 */
package unnamed;

public final class JobScopeContinuation extends ContinuationImpl {
    public ScopeStateHolder state;
    public JobScope scope;
    public Object result;
    public int label;

    public JobScopeContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CollectionUtils.runScoped(null, null, this);
    }
}
