/*
 * Continuation that runs block once with receiver as its first argument, then returns the value it
 * is resumed with; label moves from 0 through 1 to 2.
 */
package unnamed;

public final class SuspendWrapper extends ContinuationImpl {
    public byte label;

    public final Function2 block;

    public final Continuation2 receiver;

    public SuspendWrapper(Continuation2 completion, CoroutineContext context, Function2 block, Continuation2 receiver) {
        super(completion, context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte state = this.label;
        switch (state) {
            case 0:
                // label advances before the failure check, so a failed first result still counts
                // as started. If block suspends, the next resume enters case 1 and returns its
                // result, and a third resume throws.
                this.label = 1;
                ResultKt.throwOnFailure(result);
                return this.block.invoke(this.receiver, this);

            case 1:
                this.label = 2;
                ResultKt.throwOnFailure(result);
                return result;
        }

        CoroutineErrors.throwIllegalState("This coroutine had already completed");
        return null;
    }
}
