/*
 * Runs a two-argument block as a resumable step. The first resume calls the block with the
 * receiver and this continuation. The second resume returns the block's result, and any later
 * resume fails with an illegal-state error.
 */
package unnamed;

public final class BlockInvokingCoroutine extends RestrictedContinuation {
    public byte label;
    public final BinaryCallback block;
    public final ContinuationHandle receiver;

    public BlockInvokingCoroutine(ContinuationHandle frame, ContinuationHandle receiver, BinaryCallback block) {
        super(frame);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // label moves through three values: 0 before the block runs, 1 while waiting for its
        // result, and 2 once the result has been returned.
        switch (this.label) {
            case 0:
                this.label = 1;
                ResultChecks.throwOnFailure(result);
                BinaryCallback function2 = this.block;
                KotlinHelpers.checkFunctionArity(2, function2);
                // The block gets this object as its continuation, so its suspended result comes
                // back through the case 1 branch.
                return function2.invoke(this.receiver, this);
            case 1:
                this.label = 2;
                ResultChecks.throwOnFailure(result);
                return result;
            default:
                CoroutineErrors.illegalState("This coroutine had already completed");
                return null;
        }
    }
}
