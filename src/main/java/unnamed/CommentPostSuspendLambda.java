/*
 * Runs the follow-up work after a comment is posted, with two coroutine bodies chosen by the mode
 * fixed at construction. Mode 1 re-enables the send button, puts the new comment into the comment
 * list, merges the list, writes it back to the video publication and scrolls the list view to the
 * comment. Mode 0 shows an error dialog when both stored results failed, and otherwise launches
 * one notification sender per target id. create copies every captured slot into a fresh instance,
 * and invoke runs that copy at once.
 */
package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.VideoPublication;
import com.valdera.zero.view.Videos;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CommentPostSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the shared coroutine bodies runs.
    public final byte mode;
    /**
     * Slot types depend on mode; the two constructors fill them in different orders, and create
     * and invokeSuspend cast them back by the same mode.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final String commentId;

    public CommentPostSuspendLambda(ImageView sendButton, ArrayList comments, FirebaseComment comment,
            Videos videos, VideoPublication publication, CommentAdapter commentAdapter, RecyclerView recyclerView,
            String commentId, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.first = sendButton;
        this.second = comments;
        this.third = comment;
        this.fourth = videos;
        this.fifth = publication;
        this.sixth = commentAdapter;
        this.seventh = recyclerView;
        this.commentId = commentId;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                List ids = (List) this.third;
                PublicationsAdapter adapter = (PublicationsAdapter) this.fourth;
                String firstText = (String) this.fifth;
                BasePublication publication = (BasePublication) this.seventh;
                String secondText = (String) this.sixth;
                return new CommentPostSuspendLambda(this.first, this.second, ids, adapter, this.commentId, firstText,
                        publication, secondText, continuation);
            }
            default:
                return new CommentPostSuspendLambda((ImageView) this.first, (ArrayList) this.second,
                        (FirebaseComment) this.third, (Videos) this.fourth, (VideoPublication) this.fifth,
                        (CommentAdapter) this.sixth, (RecyclerView) this.seventh, this.commentId, continuation);
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (this.mode) {
            case 0: {
                ((CommentPostSuspendLambda) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
            default: {
                ((CommentPostSuspendLambda) this.create(scope, continuation)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0: {
                PublicationsAdapter publicationsAdapter = (PublicationsAdapter) this.fourth;
                ResultKt.throwOnFailure(result);
                // The dialog needs both results to be failures; if only one failed, notifications
                // are still sent. Its context comes from the adapter's user field.
                if (this.first instanceof Result.Failure && this.second instanceof Result.Failure) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder((Context) publicationsAdapter.user).setTitle("Error");
                    builder.setMessage("Failed to upload comment. Please try again.");
                    builder.setPositiveButton("Ok", null);
                    builder.show();
                } else {
                    Iterable ids = (List) this.third;
                    String commentId = this.commentId;
                    String firstText = (String) this.fifth;
                    BasePublication publication = (BasePublication) this.seventh;
                    String secondText = (String) this.sixth;
                    // An empty id list launches nothing. Each target gets its own coroutine on the
                    // IO dispatcher in the adapter's scope, and none is awaited, so this body
                    // returns without waiting for them.
                    for (String targetId : (Iterable<String>) ids) {
                        String publicationID = publication.getPublicationID();
                        // These getClass calls throw NullPointerException on a null target id,
                        // comment id or publication id before that target's coroutine is launched.
                        targetId.getClass();
                        commentId.getClass();
                        publicationID.getClass();
                        CoroutineScope scope = publicationsAdapter.coroutineScope;
                        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                new CommentNotificationSender(publicationsAdapter, secondText, publicationID, targetId,
                                        commentId, firstText, null));
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // A failed result rethrows here, before the send button is re-enabled.
                ResultKt.throwOnFailure(result);
                ((ImageView) this.first).setEnabled(true);
                ArrayList comments = (ArrayList) this.second;
                String commentId = this.commentId;
                // Entries selected by the ContentMatcher built from commentId are dropped first,
                // then the posted comment goes on the end.
                CollectionsKt.removeAll((List) comments, new ContentMatcher(commentId, (byte) 16));
                comments.add((FirebaseComment) this.third);
                Videos videos = (Videos) this.fourth;
                List emptyItems = CollectionsKt.emptyList();
                boolean flag = Videos.isActivityVisible;
                // A null Videos throws NullPointerException here.
                videos.getClass();
                List merged = Videos.mergeComments(comments, emptyItems);
                // Clearing and refilling keeps the same list object, which then goes to the
                // publication along with its size.
                comments.clear();
                comments.addAll(merged);
                VideoPublication publication = (VideoPublication) this.fifth;
                publication.setComments(comments);
                publication.setCommentsCount(comments.size());
                ((CommentAdapter) this.sixth).refresh();
                RecyclerView recyclerView = (RecyclerView) this.seventh;
                recyclerView.requestLayout();
                int size = comments.size();
                // position counts the entries before the first one whose id equals commentId; with
                // no match it is -1 and the scroll falls back to 0. For [a, b, posted] it ends at
                // 2.
                int fallback = 0;
                int position = 0;
                int index = 0;
                // Finds the position of the posted comment.
                while (true) {
                    if (index >= size) {
                        position = -1;
                        break;
                    }
                    Object item = comments.get(index);
                    index++;
                    if (Intrinsics.areEqual(((FirebaseComment) item).getCommentID(), commentId)) {
                        break;
                    }
                    position++;
                }
                recyclerView.scrollToPosition(position >= 0 ? position : fallback);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Mode-0 constructor; first and second are the two values tested for Result.Failure in
     * invokeSuspend.
     */
    public CommentPostSuspendLambda(Object first, Object second, List ids, PublicationsAdapter adapter,
            String commentId, String firstText, BasePublication publication, String secondText,
            Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.first = first;
        this.second = second;
        this.third = ids;
        this.fourth = adapter;
        this.commentId = commentId;
        this.fifth = firstText;
        this.seventh = publication;
        this.sixth = secondText;
    }
}
