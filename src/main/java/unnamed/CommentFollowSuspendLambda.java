/*
 * A two-way Kotlin suspend lambda that shows a short toast naming a comment's author: variant 0
 * announces a follow, and any other variant announces a sent membership request. It has no
 * suspension points, so one pass of invokeSuspend does all the work. create copies the adapter and
 * comment into a fresh instance with the new continuation, and invoke runs that copy with Unit.
 */
package unnamed;

import android.widget.Toast;

import com.valdera.zero.model.FirebaseComment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CommentFollowSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the message: 0 means a follow, and any other byte falls through to the
     * membership-request text.
     */
    public final byte variant;
    public final CommentAdapter adapter;
    public final FirebaseComment comment;

    public CommentFollowSuspendLambda(final CommentAdapter adapter, final FirebaseComment comment, final Continuation continuation, final byte variant) {
        // The arity of 2 matches Function2, which takes a scope and a continuation.
        super(2, (Continuation)continuation);
        this.variant = variant;
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // Non-zero variants come out as 1, so a copy keeps the same message branch.
        switch (this.variant) {
            case 0: {
                return new CommentFollowSuspendLambda(this.adapter, this.comment, continuation, (byte) 0);
            }
            default: {
                return new CommentFollowSuspendLambda(this.adapter, this.comment, continuation, (byte) 1);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0: {
                // Each invoke builds its own instance through create, so the receiver is never
                // resumed itself.
                return ((CommentFollowSuspendLambda)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((CommentFollowSuspendLambda)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final byte variant = this.variant;
        final Unit unit = Unit.INSTANCE;
        final FirebaseComment comment = this.comment;
        final CommentAdapter adapter = this.adapter;
        switch (variant) {
            case 0: {
                // If the lambda resumed with a failed Result, this rethrows it before any toast is
                // shown.
                ResultKt.throwOnFailure(o);
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(adapter.context, "Following " + comment.getUserName(), 0).show();
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(o);
                Toast.makeText(adapter.context, "Membership request sent to " + comment.getUserName() + "!", 0).show();
                return unit;
            }
        }
    }
}
