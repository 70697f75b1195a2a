/*
 * Carries a suspended call to dh1.d: each resume stores the incoming value in result, marks state,
 * and calls dh1.d again with null, 0L, null and this same continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class AwaitContinuation extends ContinuationImpl {
    public cw5 owner;
    public Function1 callback;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function
        this.state |= Integer.MIN_VALUE;
        return dh1.d(null, 0L, null, this);
    }

    public AwaitContinuation(Continuation continuation2) {
        super(continuation2);
    }
}
