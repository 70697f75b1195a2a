/*
 * After an attempt to save an edited publication, restores the screen's controls and then reports
 * the result. If both the text and the audio save results are failures, it only shows an error
 * dialog. Otherwise it picks a sender name and a content string for the media type, launches a
 * PublicationModifiedNotifier on the IO dispatcher, and replaces the edited publication by ID in
 * the screen's list and in the adapter. All state it touches lives on the User screen held in
 * feeds, plus Ref holders that the caller may fill before this body runs. The body never suspends,
 * so its steps run in order within one call.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.valdera.zero.model.BasePublication;
import com.valdera.zero.utils.NotificationSettingsRepository;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Result;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlin.collections.CollectionsKt;
import com.valdera.zero.controller.PublicationsAdapter;

/**
 * The captured values are kept in final fields so that create can pass them to each new instance.
 */
public final class PublicationUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final User feeds;
    public final Object resTextOuter;
    public final Object resAudio;
    public final BasePublication finalUpdatedPub;
    public final String mediaType;
    /**
     * The Ref holders are read through element only when the body runs, so whatever a holder
     * contains at that moment is the value used.
     */
    public final Ref.ObjectRef textContent;
    public final Ref.ObjectRef videoUrl;
    public final Ref.ObjectRef typedVideoUrl;
    public final List attachments;
    public final List recipients;
    public final Ref.ObjectRef resVideo;

    public PublicationUpdateTask(User feeds, Object resTextOuter, Object resAudio, BasePublication basePublication, String mediaType, Ref.ObjectRef holder, Ref.ObjectRef holder2, Ref.ObjectRef holder3, List list, List recipients, Ref.ObjectRef holder4, Continuation completion) {
        // The arity of 2 matches Function2. The completion continuation receives the result when
        // the body finishes.
        super(2, completion);
        this.feeds = feeds;
        this.resTextOuter = resTextOuter;
        this.resAudio = resAudio;
        this.finalUpdatedPub = basePublication;
        this.mediaType = mediaType;
        this.textContent = holder;
        this.videoUrl = holder2;
        this.typedVideoUrl = holder3;
        this.attachments = list;
        this.recipients = recipients;
        this.resVideo = holder4;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PublicationUpdateTask(this.feeds, this.resTextOuter, this.resAudio, this.finalUpdatedPub, this.mediaType, this.textContent, this.videoUrl, this.typedVideoUrl, this.attachments, this.recipients, this.resVideo, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((PublicationUpdateTask) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int insertIndex;
        // If the coroutine was resumed with a failed result, this rethrows its exception before
        // any view is touched.
        ResultKt.throwOnFailure(result);
        ArrayList publications = this.feeds.publicationItems;
        View progressBar = this.feeds.loadingProgressBar;
        // Each required view or field is checked for null. When one is unset, an
        // UninitializedPropertyAccessException naming the property is thrown, so the throw null
        // after it is never reached.
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
            throw null;
        }
        // The value 8 is View.GONE, so the progress bar is hidden whatever the outcome.
        progressBar.setVisibility(8);
        View button = this.feeds.sendMessageButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageButton");
            throw null;
        }
        // The buttons are re-enabled before the branch, so they are usable again after both an
        // error and a success.
        button.setEnabled(true);
        View cardView = this.feeds.convertAndPublishButton;
        if (cardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutMediaConvertAndBPublishButton");
            throw null;
        }
        cardView.setEnabled(true);
        Object obj = this.resTextOuter;
        // Only a failure of both results counts as an error; a failure in just one of them still
        // takes the success path. The variable obj is reused below to hold the content string.
        if ((obj instanceof Result.Failure) && (this.resAudio instanceof Result.Failure)) {
            MaterialAlertDialogBuilder errorBuilder = new MaterialAlertDialogBuilder(this.feeds).setTitle("Update Error");
            errorBuilder.setMessage("Failed to save the modified publication to the servers. Please try again.");
            errorBuilder.setPositiveButton("OK", null);
            errorBuilder.show();
        } else {
            // Name and surname are joined with a space, so two empty parts give " ", which counts
            // as blank; for example, name "Ana" with an empty surname gives "Ana ", which is kept
            // as it is. The fallbacks are the login's name and surname, then its subdomain.
            String senderName = (this.finalUpdatedPub.getName() + " " + this.finalUpdatedPub.getSurname());
            if (StringsKt.isBlank(senderName)) {
                senderName = (this.feeds.loginData.getName() + " " + this.feeds.loginData.getSurname());
            }
            if (StringsKt.isBlank(senderName)) {
                senderName = this.feeds.loginData.getSubDomain();
            }
            // Each case matches on hashCode and then checks equals, which guards against hash
            // collisions. Any other media type yields an empty string.
            switch (this.mediaType.hashCode()) {
                case 3556653:
                    if (this.mediaType.equals("text")) {
                        obj = this.textContent.element;
                        break;
                    } else {
                        obj = "";
                        break;
                    }
                case 93166550:
                    if (this.mediaType.equals("audio")) {
                        // The audio case reads the typedVideoUrl holder, not resAudio.
                        obj = (String) this.typedVideoUrl.element;
                        break;
                    } else {
                        obj = "";
                        break;
                    }
                case 112202875:
                    if (this.mediaType.equals("video")) {
                        CharSequence charSequence = (CharSequence) this.videoUrl.element;
                        boolean matched;
                        // A non-blank videoUrl is used as it is. If it is blank, for example "" or
                        // "  ", the string in the resVideo holder is used instead.
                        if (!StringsKt.isBlank(charSequence)) {
                            matched = false;
                        } else {
                            matched = true;
                        }
                        CharSequence charSequence2 = !matched ? (String) charSequence : (String) this.resVideo.element;
                        obj = (String) charSequence2;
                        break;
                    } else {
                        obj = "";
                        break;
                    }
                default:
                    obj = "";
                    break;
            }
            String finalTextOrUrl = (String) obj;
            // The publication type, rather than a title field, is passed as the title.
            String finalTitle = this.finalUpdatedPub.getPublicationType();
            String finalPubId = this.finalUpdatedPub.getPublicationID();
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.feeds);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            PublicationModifiedNotifier notifier = new PublicationModifiedNotifier(this.feeds, finalTextOrUrl, this.attachments, senderName, finalTitle, finalPubId, this.recipients);
            // The notifier runs on the IO dispatcher within the screen's lifecycle scope and is
            // not awaited. The code below, including the success dialog, continues at once, and
            // the job is cancelled if that lifecycle ends.
            BuildersKt.launch(scope, ioDispatcher, CoroutineStart.DEFAULT, (s, c) -> notifier.run(c));
            NotificationSettingsRepository appDataAccessor = this.feeds.profileController;
            if (appDataAccessor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                throw null;
            }
            // The success notification appears only when the stored settings allow notifications;
            // the final dialog is shown either way.
            if (appDataAccessor.areNotificationsAllowed()) {
                NotificationHelper3 notificationHelper3 = this.feeds.successNotification;
                if (notificationHelper3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("successNotification");
                    throw null;
                }
                notificationHelper3.showResultNotification("@drawable/baseline_thumb_up_24", "Success!", "Publication modified successfully", Feeds.class);
            }
            // This is a linear search for the first publication with the same ID, and insertIndex
            // stays -1 if none matches. For example, with IDs [a, b, c], searching for b gives 1.
            int index = 0;
            Iterator it = publications.iterator();
            while (true) {
                if (!it.hasNext()) {
                    insertIndex = -1;
                    break;
                }
                BasePublication candidate = (BasePublication) it.next();
                if (Intrinsics.areEqual(candidate.getPublicationID(), this.finalUpdatedPub.getPublicationID())) {
                    insertIndex = index;
                    break;
                }
                index++;
            }
            // A publication that is not found is not added; the list changes only when a match
            // exists.
            if (insertIndex >= 0) {
                publications.set(insertIndex, this.finalUpdatedPub);
            }
            // Refresh the edited publication in the adapter, if it is shown
            PublicationsAdapter publicationsAdapter = this.feeds.userPublicationsAdapter;
            // With no adapter, only the screen's list is updated, and the flag changes below are
            // not made.
            if (publicationsAdapter != null) {
                // This is the adapter's own list object, which is changed in place further down.
                List filteredPubs = publicationsAdapter.publications;
                // These edits mutate the same object that was placed in the screen's list above,
                // so that list sees them too. A modified flag is added to the reactions map, and
                // the comments are cleared with their count set to 0, as the final dialog reports.
                this.finalUpdatedPub.setModified(true);
                this.finalUpdatedPub.getReactions().put("__modified__", "true");
                this.finalUpdatedPub.setBanned(false);
                this.finalUpdatedPub.getComments().clear();
                this.finalUpdatedPub.setCommentsCount(0);
                // another version's adapter state: this PublicationsAdapter keeps no banned ids or thumbnail caches
                /*
                publicationsAdapter.bannedIds.remove(this.finalUpdatedPub.getPublicationID());
                // A blank thumbnail drops any stored URL, so no stale image stays mapped to this
                // ID.
                if (!StringsKt.isBlank(this.finalUpdatedPub.getThumbnail())) {
                    publicationsAdapter.thumbnailUrls.put(this.finalUpdatedPub.getPublicationID(), this.finalUpdatedPub.getThumbnail());
                } else {
                    publicationsAdapter.thumbnailUrls.remove(this.finalUpdatedPub.getPublicationID());
                }
                publicationsAdapter.thumbnailCache.remove(this.finalUpdatedPub.getContent());
                */
                Iterable allPubs = publicationsAdapter.getAllPublications();
                // The capacity comes from the collection's size when it is known, and is 10
                // otherwise.
                ArrayList updatedPubs = new ArrayList(CollectionsKt.collectionSizeOrDefault(allPubs, 10));
                Iterator it3 = allPubs.iterator();
                while (it3.hasNext()) {
                    BasePublication pub = (BasePublication) it3.next();
                    // Unlike the searches, this replaces every entry whose ID matches, and it
                    // keeps the original order.
                    updatedPubs.add(Intrinsics.areEqual(pub.getPublicationID(), this.finalUpdatedPub.getPublicationID()) ? this.finalUpdatedPub : pub);
                }
                publicationsAdapter.setAllPublications(updatedPubs);
                // A second search reuses insertIndex for the adapter's displayed list, whose
                // positions can differ from those of the full list.
                int filteredIndex = 0;
                Iterator it5 = filteredPubs.iterator();
                while (true) {
                    if (!it5.hasNext()) {
                        insertIndex = -1;
                        break;
                    }
                    BasePublication pub = (BasePublication) it5.next();
                    if (Intrinsics.areEqual(pub.getPublicationID(), this.finalUpdatedPub.getPublicationID())) {
                        insertIndex = filteredIndex;
                        break;
                    }
                    filteredIndex++;
                }
                // A row that is found gets a single-item refresh at its position; otherwise the
                // whole adapter is redrawn.
                if (insertIndex >= 0) {
                    filteredPubs.set(insertIndex, this.finalUpdatedPub);
                    publicationsAdapter.notifyItemChanged(insertIndex);
                } else {
                    publicationsAdapter.notifyDataSetChanged();
                }
            }
            // The composer is reset before the success dialog appears.
            this.feeds.resetComposer();
            MaterialAlertDialogBuilder successBuilder = new MaterialAlertDialogBuilder((Context) this.feeds).setTitle("Publication Modified");
            successBuilder.setMessage("Your publication has been updated, all previous comments have been wiped clean, and commentators and friends have been notified.");
            successBuilder.setPositiveButton("OK", null);
            successBuilder.show();
        }
        // Both branches end here, and no step above suspends.
        return Unit.INSTANCE;
    }
}
