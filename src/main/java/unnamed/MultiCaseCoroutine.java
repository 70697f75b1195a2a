package unnamed;

import com.valdera.zero.model.BasePublication;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Publications;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine bodies picked by kind. Kind 11 saves a user's FCM token (first the user id, second
 * the token); kind 12 writes a publication's logged view (first the publication, second its
 * record) through the publications model; kind 23 searches the Publications screen's users by
 * the typed name (first).
 */
public final class MultiCaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public int label;

    public MultiCaseCoroutine(Object target, Object first, Object second, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /** The callers' form without a second value (kind 23: the Publications screen and the typed name). */
    public MultiCaseCoroutine(Object target, Object first, Continuation completion, byte kind) {
        this(target, first, null, completion, kind);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MultiCaseCoroutine(this.target, this.first, this.second, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MultiCaseCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                if (this.kind == 23) {
                    // A name search of the Publications screen's friends list: the users found for
                    // the text are listed as the handle search lists them.
                    ((Publications) this.target).loadSubdomainFollowers((String) this.first);
                    return Unit.INSTANCE;
                }
                Feeds feeds = (Feeds) this.target;
                this.label = 1;
                Object done;
                if (this.kind == 11) {
                    done = feeds.getPublicationsModel().saveFcmTokenDualWrite((String) this.first, (String) this.second, this);
                } else {
                    BasePublication publication = (BasePublication) this.first;
                    done = feeds.getPublicationsModel().publishFeedDualWrite(publication.getPublicationID(), (Map) this.second, this);
                }
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
