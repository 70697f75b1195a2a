/*
 * Resumes a suspended Signup.checkEmailAvailable call as a Kotlin coroutine continuation. On
 * resume it stores the incoming result, sets the sign bit of suspendState, and calls the method
 * again with itself as the continuation.
 */
package unnamed;

import com.valdera.zero.view.Signup;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignupContinuation extends ContinuationImpl {

    public final Signup signup;
    public int suspendState;
    public Object result;

    public SignupContinuation(final Signup obj, final ContinuationImpl mw) {
        super(mw);
        this.signup = obj;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE makes the state negative and leaves its lower 31 bits
        // unchanged.
        this.suspendState |= Integer.MIN_VALUE;
        int i = Signup.NO_FLAGS;

        // The first argument is passed as null; this continuation is passed as the second, so the
        // method receives the stored result and state.
        return this.signup.checkEmailAvailable(null, this);
    }
}
