/*
 * Runs one FeedsLoadTask as a two-step coroutine. At label 0 it calls run with itself as the
 * continuation. If that suspends, it returns the marker and resumes at label 1. Both paths discard
 * the load's value and return Unit, and a failed load is rethrown on resume.
 */
package unnamed;

import com.valdera.zero.view.Feeds;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Feeds' loads, run by FeedsLoadTask: kind 0 checks the app version, 1 loads the user's settings,
 * and any other kind reloads the feed.
 */
public final class PublicationRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed unchanged to FeedsLoadTask, which chooses the load from it.
     */
    public final byte kind;
    public final Feeds feeds;
    public int label;

    public PublicationRefreshCoroutine(Feeds feeds, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.feeds = feeds;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PublicationRefreshCoroutine(this.feeds, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PublicationRefreshCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Set before run, so a suspended load resumes into case 1.
                this.label = 1;
                Object done = new FeedsLoadTask(this.feeds, this.kind).run(this);
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                return Unit.INSTANCE;
            }
            case 1:
                // A failed load surfaces here as its exception.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                // Reached only if the coroutine is resumed without having been started through
                // invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
