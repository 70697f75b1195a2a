/*
 * Continuation frame that resumes a suspended checkPreferences call on the saved checker.
 */
package unnamed;

public final class ResumingContinuation extends SuspendFrame {
    public PreferenceExistenceChecker savedChecker;
    public Object result;
    public int label;
    public final PreferenceExistenceChecker checker;

    public ResumingContinuation(PreferenceExistenceChecker preferenceExistenceChecker, SuspendFrame suspendFrame) {
        super(suspendFrame);
        this.checker = preferenceExistenceChecker;
    }

    @Override // unnamed.SuspendFrame
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.checker.checkPreferences(null, this);
    }
}
