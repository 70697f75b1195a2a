/*
 * Loads one publication by id and moves it to the top of the feed. invokeSuspend has one
 * suspension point: at label 0 it starts fetchSinglePublicationDualRead, and at label 1 it
 * receives the value. Either path then hands the result to show. show edits both feed lists in the
 * same way and then updates the adapter, the scroll position and the save button. removeById is
 * the helper that keeps only one entry per id.
 */
package unnamed;

import android.widget.Toast;

import com.valdera.zero.model.BasePublication;
import com.valdera.zero.view.Feeds;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Opens the publication a notification or link points at: it is loaded by id, put at the top of
 * the feed and highlighted there, with the named comment when the update is about a comment. A
 * publication that is gone, banned, hidden or deleted only gives a toast.
 */
public final class PublicationDeepLinkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Feeds feeds;
    public final String publicationId;
    public final boolean isFriendsUpdate;
    /**
     * Passed on to highlightPublication only when isFriendsUpdate is true.
     */
    public final String commentId;
    /**
     * 0 before the fetch starts, 1 when resumed with its result.
     */
    public int label;

    public PublicationDeepLinkCoroutine(Feeds feeds, String publicationId, boolean isFriendsUpdate, String commentId, Continuation completion) {
        super(2, completion);
        this.feeds = feeds;
        this.publicationId = publicationId;
        this.isFriendsUpdate = isFriendsUpdate;
        this.commentId = commentId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PublicationDeepLinkCoroutine(this.feeds, this.publicationId, this.isFriendsUpdate, this.commentId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PublicationDeepLinkCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This holds the fetched value whether the fetch returned it at once or delivered it on
        // resume.
        Object loaded;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a suspended fetch resumes into case 1.
                this.label = 1;
                loaded = this.feeds.getPublicationsModel().fetchSinglePublicationDualRead(this.publicationId, this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                loaded = result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A null result passes the cast unchanged, and show turns it into the toast.
        this.show((BasePublication) loaded);
        return Unit.INSTANCE;
    }

    public final void show(BasePublication publication) {
        Feeds feeds = this.feeds;
        // The null test comes first, so getPublicationID is never called on a null publication.
        if (publication == null || feeds.isHidden(publication) || feeds.isDeleted(publication.getPublicationID())) {
            Toast.makeText(feeds, "This publication is no longer available.", Toast.LENGTH_SHORT).show();
            return;
        }
        String id = publication.getPublicationID();
        // Existing copies are removed first, so the entry moves rather than duplicates. For
        // example, a post at index 5 of 20 ends at index 0, and the list still holds 20.
        removeById(feeds.displayedPublications, id);
        removeById(feeds.allPublications, id);
        feeds.displayedPublications.add(0, publication);
        feeds.allPublications.add(0, publication);
        // The adapter and the list view may be null before they are set up; the lists are still
        // updated in that case.
        if (feeds.publicationsAdapter != null) {
            feeds.publicationsAdapter.notifyDataSetChanged();
            // A comment is highlighted only for comment updates.
            feeds.publicationsAdapter.highlightPublication(id, this.isFriendsUpdate ? this.commentId : "");
        }
        if (feeds.publicationsRecyclerView != null) {
            feeds.publicationsRecyclerView.scrollToPosition(0);
        }
        feeds.updateSaveButton();
    }

    /**
     * Removes every entry with a matching id, not just the first, through the iterator so the walk
     * stays valid.
     */
    public static void removeById(ArrayList publications, String id) {
        Iterator iterator = publications.iterator();
        while (iterator.hasNext()) {
            if (((BasePublication) iterator.next()).getPublicationID().equals(id)) {
                iterator.remove();
            }
        }
    }
}
