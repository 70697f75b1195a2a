/*
 * Suspend lambda with two behaviours chosen by kind. Kind 0, run on a CoroutineScope, returns the
 * Choreographer of the calling thread. Any other kind, run on a FlowCollector, just completes with
 * Unit. invoke builds a fresh copy through create and runs its invokeSuspend with Unit at once.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameCallbackCoroutine extends SuspendLambda implements Function2 {
    public final byte kind;

    public FrameCallbackCoroutine(int arity, Continuation2 continuation, byte kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        switch (this.kind) {
            case 0:
                return new FrameCallbackCoroutine(2, continuation, (byte) 0);
            default:
                // Every non-zero kind maps to kind 1, which behaves the same in invokeSuspend.
                return new FrameCallbackCoroutine(2, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                return ((FrameCallbackCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(unit);
            default:
                ((FrameCallbackCoroutine) create((FlowCollector) obj, (Continuation2) obj2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Choreographer.getInstance needs a Looper on the current thread and throws
                // IllegalStateException otherwise.
                return Choreographer.getInstance();
            default:
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
        }
    }
}
