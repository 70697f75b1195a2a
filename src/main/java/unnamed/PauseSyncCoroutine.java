/*
 * Copies the feed's publications into the local cache as a two-step coroutine state machine. At
 * label 0 it filters a copy of the feed list down to non-system posts and, if any remain, calls
 * savePublications with itself as the continuation. At label 1 it is resumed after that save
 * finishes. The Feeds instance and kind come in through the constructor and are passed unchanged
 * to each copy that create makes.
 */
package unnamed;

import com.valdera.zero.utils.PublicationDatabase;
import com.valdera.zero.utils.PublicationRepository;
import com.valdera.zero.view.Feeds;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Run when Feeds pauses while online (kind 3): the feed's publications are written to the local
 * publication cache, which the next start shows before the network answers. System posts are not
 * cached.
 */
public final class PauseSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    public final Feeds feeds;
    /**
     * Resume point: 0 before the first run, 1 while waiting on savePublications.
     */
    public int label;

    public PauseSyncCoroutine(Feeds feeds, Continuation completion, byte kind) {
        // Arity 2 matches the Function2 (scope, continuation) shape that invoke receives.
        super(2, completion);
        this.kind = kind;
        this.feeds = feeds;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PauseSyncCoroutine(this.feeds, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke starts a fresh instance bound to the given completion, so label always
        // begins at 0.
        return ((PauseSyncCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                Feeds feeds = this.feeds;
                ArrayList publications = new ArrayList();
                // allPublications wins when it has anything in it; displayedPublications is used
                // only when allPublications is empty.
                ArrayList source = !feeds.allPublications.isEmpty() ? feeds.allPublications : feeds.displayedPublications;
                // The loop walks a copy, so it never iterates the feed's own list.
                for (Object element : new ArrayList(source)) {
                    if (!Feeds.isSystemPublication((com.valdera.zero.model.BasePublication) element)) {
                        publications.add(element);
                    }
                }
                // If every post was a system post, the method returns without opening the
                // database.
                if (publications.isEmpty()) {
                    return Unit.INSTANCE;
                }
                PublicationRepository repository = new PublicationRepository(PublicationDatabase.openHelperFactory.getInstance(feeds));
                // Set before the call, so a suspended save resumes into case 1.
                this.label = 1;
                Object done = repository.savePublications(feeds, publications, this);
                // The suspended marker means the save is still running; returning it hands control
                // back until resume.
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                return Unit.INSTANCE;
            }
            case 1:
                // A save that failed is rethrown here rather than ignored.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
