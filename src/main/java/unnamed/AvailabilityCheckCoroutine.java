/*
 * Two-argument suspend lambda that reports whether something is ready: it yields true when the
 * value it was created with is non-null or when the channel it holds is closed. invoke builds a
 * fresh copy through create, storing the first argument as result, then runs invokeSuspend on that
 * copy with Unit. Kinds 0 and 1 follow the same path.
 */
package unnamed;

public final class AvailabilityCheckCoroutine extends SuspendLambda implements Function2 {
    public final byte kind;
    public Object result;
    public final ReadChannel channelResult;

    public AvailabilityCheckCoroutine(
        ReadChannel channelResult,
        Continuation2 completion,
        byte kind
    ) {
        super(2, completion);
        this.kind = kind;
        this.channelResult = channelResult;
    }

    @Override
    public final Continuation2 create(Object result, Continuation2 continuation) {
        // Kind 0 stays 0 and every other kind becomes 1; the same channel is passed along, so all
        // copies check one channel.
        switch (this.kind) {
            case 0:
                AvailabilityCheckCoroutine coroutine =
                    new AvailabilityCheckCoroutine(this.channelResult, continuation, (byte) 0);
                coroutine.result = result;
                return coroutine;

            default:
                AvailabilityCheckCoroutine coroutine2 =
                    new AvailabilityCheckCoroutine(this.channelResult, continuation, (byte) 1);
                coroutine2.result = result;
                return coroutine2;
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {

        byte kind = this.kind;

        switch (kind) {
            case 0:
                return ((AvailabilityCheckCoroutine) create(value, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);

            default:
                return ((AvailabilityCheckCoroutine) create(value, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {

        byte kind = this.kind;

        switch (kind) {
            case 0:
                // A failed resumption result is rethrown before the check, so the boolean is
                // computed only after a successful resumption.
                ResultKt.throwOnFailure(result);
                return this.result != null || ((ChannelImpl) channelResult).isClosed();

            default:
                ResultKt.throwOnFailure(result);
                return this.result != null || ((ChannelImpl) channelResult).isClosed();
        }
    }
}
