/*
 * Coroutine step that rethrows a failed result and otherwise returns the resumed value unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class SuspendContinuation7 extends RestrictedContinuation {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public SuspendContinuation7(Continuation continuation2) {
        super(continuation2);
    }
}
