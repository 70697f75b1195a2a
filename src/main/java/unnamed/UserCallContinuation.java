/*
 * Resumes a suspended call to User.callRemoteData, storing the resume value and re-entering the
 * call with this continuation.
 */
package unnamed;

import com.valdera.zero.view.User;

public final class UserCallContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final User user;

    public UserCallContinuation(User user, ContinuationBase continuation) {
        super(continuation);
        this.user = user;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = this.user.callRemoteData(null, null, null, null, null, this);
        // The suspension marker passes through unchanged; any other result is wrapped in an
        // Outcome.
        if (value == SuspendState.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Outcome(value);
    }
}
