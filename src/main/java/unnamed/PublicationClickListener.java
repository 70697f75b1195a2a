/*
 * Handles clicks on a feed publication item, running one of several behaviours chosen by the
 * action byte fixed at construction. Every branch works on the same publication, view holder and
 * adapter. The adapter supplies login state, the hosting activity, a coroutine scope and the map
 * of pending comment attachments; the holder owns the views, media player and Firestore comment
 * listener. While open, the share and comment panels take the place of the item's media card, and
 * opening either one hides the other. Loading share targets, posting comments and following run as
 * coroutines on the IO dispatcher in the adapter's scope.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.ListenerRegistration;
import com.valdera.zero.R;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Login;
import com.valdera.zero.view.User;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import java.util.UUID;

public final class PublicationClickListener implements View.OnClickListener {
    // Selects which of the publication item's click behaviours this listener performs.
    public final byte action;
    public final BasePublication publication;
    public final PostViewHolder2 holder;
    /**
     * Adapter state shared by all listeners of the list: login data, activity, coroutine scope,
     * pending attachments per publication id, and the currently active holder and publication id.
     */
    public final PublicationAdapter presenter;

    /**
     * The constructors differ only in parameter order, except the one below, which always uses
     * action 2 (the comment panel toggle).
     */
    public PublicationClickListener(PublicationAdapter presenter, BasePublication publication, PostViewHolder2 holder, byte action) {
        this.action = action;
        this.presenter = presenter;
        this.publication = publication;
        this.holder = holder;
    }

    public PublicationClickListener(PostViewHolder2 holder, PublicationAdapter presenter, BasePublication publication) {
        this.action = 2;
        this.presenter = presenter;
        this.holder = holder;
        this.publication = publication;
    }

    public PublicationClickListener(PublicationAdapter presenter, PostViewHolder2 holder, BasePublication publication, byte action) {
        this.action = action;
        this.presenter = presenter;
        this.holder = holder;
        this.publication = publication;
    }

    public PublicationClickListener(BasePublication publication, PublicationAdapter presenter, PostViewHolder2 holder, byte action) {
        this.action = action;
        this.publication = publication;
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        // Fallback attachment type for action 3 when neither the holder nor a pending attachment
        // names one.
        String messageType = "text";
        PostViewHolder2 holder = this.holder;
        BasePublication publication = this.publication;
        PublicationAdapter presenter = this.presenter;
        // Values 0 to 9 have their own branch; any other value falls to default, which reacts like
        // action 0 but passes false instead of true to handleReaction.
        switch (action) {
            case 0:
                BasePublication publication7 = this.publication;
                if (!Intrinsics.areEqual(publication7.getSubDomain(), "@system")) {
                    // Single-tap reaction; this is the only call in the listener that passes true
                    // as the last argument.
                    this.presenter.handleReaction(this.holder, publication7, this.presenter.loginData, this.presenter.activity, true);
                }
                break;
            case 1:
                LoginData loginData = this.presenter.loginData;
                Feeds activity = this.presenter.activity;
                // Sharing needs a signed-in user. Otherwise the Login screen opens, carrying an
                // ActivityData that points back to Feeds.
                if (!loginData.isLoggedIn()) {
                    Intent intent = new Intent(activity, Login.class);
                    intent.putExtra("Data", new ActivityData(Feeds.class, "Feeds"));
                    activity.startActivity(intent);
                } else {
                    BasePublication publication10 = this.publication;
                    if (!Intrinsics.areEqual(publication10.getSubDomain(), "@system")) {
                        PostViewHolder2 holder2 = this.holder;
                        View sharesCard = holder2.sharesCard;
                        ImageView sharesImage = holder2.sharesImage;
                        View textCard = holder2.textCard;
                        View audioCard = holder2.audioCard;
                        View imageCard = holder2.imageCard;
                        View videoCard = holder2.videoCard;
                        View itemView = holder2.itemView;
                        RecyclerView recyclerView = null;
                        // Visibility 8 is View.GONE and 0 is View.VISIBLE. A hidden share card
                        // means this click opens the panel; otherwise it closes it.
                        if (sharesCard.getVisibility() == 8) {
                            ViewParent parent = itemView.getParent();
                            RecyclerView recyclerView2 = parent instanceof RecyclerView ? (RecyclerView) parent : null;
                            if (recyclerView2 != null) {
                                // Unfreezes the parent list so it can lay out again as the item
                                // changes height when cards are swapped.
                                recyclerView2.setLayoutFrozen(false);
                            }
                            String publicationType = publication10.getPublicationType();
                            // String switch: each case label is the hash of a type name and is
                            // confirmed with equals. A type outside image, video, audio and text
                            // leaves every media card as it is.
                            switch (publicationType.hashCode()) {
                                case 100313435:
                                    if (publicationType.equals("image")) {
                                        imageCard.setVisibility(8);
                                        break;
                                    }
                                    break;
                                case 112202875:
                                    if (publicationType.equals("video")) {
                                        PublicationAdapter.resetVideo(holder2);
                                        videoCard.setVisibility(8);
                                        break;
                                    }
                                    break;
                                case 93166550:
                                    if (publicationType.equals("audio")) {
                                        // MediaPlayer calls can throw in an invalid player state.
                                        // The exception is ignored so the audio card is still
                                        // hidden.
                                        try {
                                            MediaPlayer mediaPlayer = holder2.mediaPlayer;
                                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                                MediaPlayer mediaPlayer2 = holder2.mediaPlayer;
                                                if (mediaPlayer2 != null) {
                                                    mediaPlayer2.pause();
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                        audioCard.setVisibility(8);
                                        break;
                                    }
                                    break;
                                case 3556653:
                                    if (publicationType.equals("text")) {
                                        textCard.setVisibility(8);
                                        break;
                                    }
                                    break;
                            }
                            // Opening shares also closes the comment panel: the Firestore comment
                            // listener is removed and nulled, the card is hidden and its icon
                            // reset to black.
                            ListenerRegistration listenerRegistration2 = holder2.commentsListener;
                            if (listenerRegistration2 != null) {
                                listenerRegistration2.remove();
                            }
                            holder2.commentsListener = null;
                            holder2.commentsCard.setVisibility(8);
                            holder2.commentsImage.setColorFilter(activity.getColor(R.color.black));
                            sharesCard.setVisibility(0);
                            sharesImage.setColorFilter(activity.getColor(R.color.green));
                            // The two panels install different touch listener variants (0 here, 1
                            // for comments) on their inner lists.
                            holder2.sharesRecyclerView.setOnTouchListener(new ListTouchListener((byte) 0));
                            holder2.searchView.setOnQueryTextListener(new ShareSearchListener(holder2));
                            holder2.feedsLoadingIndicator.setVisibility(0);
                            // Share targets load off the main thread; the loading indicator shown
                            // just above is left for ShareTargetsLoader to handle.
                            BuildersKt.launch(presenter.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ShareTargetsLoader(presenter, holder2, publication10, null, (byte) 2));
                        } else {
                            // Closing restores the card that matches the publication type and
                            // resets the share icon; unlike closing comments, no listener or
                            // attachment state is touched.
                            sharesCard.setVisibility(8);
                            String publicationType = publication10.getPublicationType();
                            switch (publicationType.hashCode()) {
                                case 100313435:
                                    if (publicationType.equals("image")) {
                                        imageCard.setVisibility(0);
                                        break;
                                    }
                                    break;
                                case 112202875:
                                    if (publicationType.equals("video")) {
                                        videoCard.setVisibility(0);
                                        break;
                                    }
                                    break;
                                case 93166550:
                                    if (publicationType.equals("audio")) {
                                        audioCard.setVisibility(0);
                                        break;
                                    }
                                    break;
                                case 3556653:
                                    if (publicationType.equals("text")) {
                                        textCard.setVisibility(0);
                                        break;
                                    }
                                    break;
                            }
                            sharesImage.setColorFilter(activity.getColor(R.color.black));
                            ViewParent parent2 = itemView.getParent();
                            if (parent2 instanceof RecyclerView) {
                                recyclerView = (RecyclerView) parent2;
                            }
                            if (recyclerView != null) {
                                recyclerView.setLayoutFrozen(false);
                                break;
                            }
                        }
                    }
                }
                break;
            case 2:
                RecyclerView commentsRecyclerView = holder.commentsRecyclerView;
                Feeds activity4 = presenter.activity;
                // Unlike sharing, opening or closing comments does not check login; only "@system"
                // publications are excluded.
                if (!Intrinsics.areEqual(publication.getSubDomain(), "@system")) {
                    View commentsCard = holder.commentsCard;
                    ImageView commentsImage = holder.commentsImage;
                    View textCard = holder.textCard;
                    View audioCard = holder.audioCard;
                    View imageCard = holder.imageCard;
                    View videoCard = holder.videoCard;
                    View itemView = holder.itemView;
                    // Any visibility other than VISIBLE, including INVISIBLE, counts as closed, so
                    // the click opens the panel.
                    if (commentsCard.getVisibility() != 0) {
                        ViewParent parent3 = itemView.getParent();
                        RecyclerView recyclerView3 = parent3 instanceof RecyclerView ? (RecyclerView) parent3 : null;
                        if (recyclerView3 != null) {
                            recyclerView3.setLayoutFrozen(false);
                        }
                        // Focus is reset before the media card is hidden and the comment box is
                        // shown.
                        PublicationAdapter.resetFocus(holder);
                        String publicationType2 = publication.getPublicationType();
                        switch (publicationType2.hashCode()) {
                            case 100313435:
                                if (publicationType2.equals("image")) {
                                    imageCard.setVisibility(8);
                                    break;
                                }
                                break;
                            case 112202875:
                                if (publicationType2.equals("video")) {
                                    PublicationAdapter.resetVideo(holder);
                                    videoCard.setVisibility(8);
                                    break;
                                }
                                break;
                            case 93166550:
                                if (publicationType2.equals("audio")) {
                                    try {
                                        MediaPlayer mediaPlayer2 = holder.mediaPlayer;
                                        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                                            MediaPlayer mediaPlayer3 = holder.mediaPlayer;
                                            if (mediaPlayer3 != null) {
                                                mediaPlayer3.pause();
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                    audioCard.setVisibility(8);
                                    break;
                                }
                                break;
                            case 3556653:
                                if (publicationType2.equals("text")) {
                                    textCard.setVisibility(8);
                                    break;
                                }
                                break;
                        }
                        // Marks this holder and publication as the target of comment input; the
                        // file picker branch (action 4) sets the same two fields.
                        presenter.currentHolder = holder;
                        presenter.pendingPublicationId = publication.getPublicationID();
                        holder.messageEditText.setHint("\ud83d\udcac Enter your comment or attach media...");
                        holder.sharesCard.setVisibility(8);
                        holder.sharesImage.setColorFilter(activity4.getColor(R.color.black));
                        commentsCard.setVisibility(0);
                        commentsImage.setColorFilter(activity4.getColor(R.color.green));
                        // A pending attachment left from an earlier visit to this publication is
                        // shown again in the reopened panel.
                        PendingCommentAttachment attachmentController = (PendingCommentAttachment) presenter.pendingAttachments.get(publication.getPublicationID());
                        if (attachmentController != null) {
                            presenter.showAttachment(holder, attachmentController, publication.getPublicationID());
                        }
                        commentsRecyclerView.setOnTouchListener(new ListTouchListener((byte) 1));
                        new MediaCodecWrapper(presenter.rootLayout, commentsRecyclerView, null, 60);
                        List<FirebaseComment> comments = publication.getComments();
                        SortComparator keySelector = new SortComparator((byte) 14);
                        // Sorts the publication's own comment list in place, then tells the
                        // holder's adapter the data changed so it redraws in the new order.
                        CollectionsKt.sortWith(comments, new SwitchComparator(keySelector, (byte) 3));
                        CommentAdapter commentsAdapter = holder.commentsAdapter;
                        if (commentsAdapter != null) {
                            commentsAdapter.notifyDataSetChanged();
                        }
                        // Scrolls only when there is a first row; an empty list has no position 0
                        // to scroll to.
                        if (!publication.getComments().isEmpty()) {
                            commentsRecyclerView.scrollToPosition(0);
                        }
                        // Any earlier registration is removed before a new one is stored, so each
                        // holder keeps at most one live comments observer even if the panel is
                        // toggled repeatedly.
                        ListenerRegistration listenerRegistration = holder.commentsListener;
                        if (listenerRegistration != null) {
                            listenerRegistration.remove();
                        }
                        holder.commentsListener = presenter.firestoreRepository.observePublicationComments(publication.getPublicationID(), new PublicationCommentsCoroutine(publication, holder, presenter, (byte) 2));
                        break;
                    } else {
                        // Clears the shared target only if it still belongs to this item. A
                        // different item that opened its panel since then keeps its state.
                        if (presenter.currentHolder == holder) {
                            presenter.currentHolder = null;
                        }
                        if (Intrinsics.areEqual(presenter.pendingPublicationId, publication.getPublicationID())) {
                            presenter.pendingPublicationId = null;
                        }
                        // Passes true here, while the send path (action 3) passes false, when
                        // dropping this publication's attachment.
                        presenter.clearAttachment(holder, publication.getPublicationID(), true);
                        ListenerRegistration listenerRegistration3 = holder.commentsListener;
                        if (listenerRegistration3 != null) {
                            listenerRegistration3.remove();
                        }
                        holder.commentsListener = null;
                        commentsCard.setVisibility(8);
                        ViewParent parent4 = itemView.getParent();
                        RecyclerView recyclerView4 = parent4 instanceof RecyclerView ? (RecyclerView) parent4 : null;
                        if (recyclerView4 != null) {
                            recyclerView4.setLayoutFrozen(false);
                        }
                        String publicationType3 = publication.getPublicationType();
                        switch (publicationType3.hashCode()) {
                            case 100313435:
                                if (publicationType3.equals("image")) {
                                    imageCard.setVisibility(0);
                                    break;
                                }
                                break;
                            case 112202875:
                                if (publicationType3.equals("video")) {
                                    videoCard.setVisibility(0);
                                    break;
                                }
                                break;
                            case 93166550:
                                if (publicationType3.equals("audio")) {
                                    audioCard.setVisibility(0);
                                    break;
                                }
                                break;
                            case 3556653:
                                if (publicationType3.equals("text")) {
                                    textCard.setVisibility(0);
                                    break;
                                }
                                break;
                        }
                        // Only the comment icon is reset here; the share panel was already hidden
                        // when comments opened.
                        commentsImage.setColorFilter(activity4.getColor(R.color.black));
                        break;
                    }
                }
                break;
            case 3:
                EditText messageEditText = holder.messageEditText;
                LoginData loginData3 = this.presenter.loginData;
                Feeds activity7 = this.presenter.activity;
                // Posting a comment needs a signed-in user; otherwise the Login screen opens with
                // a return target of Feeds.
                if (!loginData3.isLoggedIn()) {
                    Intent intent2 = new Intent(activity7, Login.class);
                    intent2.putExtra("Data", new ActivityData(Feeds.class, "Feeds"));
                    activity7.startActivity(intent2);
                } else {
                    LinkedHashMap linkedHashMap3 = this.presenter.pendingAttachments;
                    BasePublication publication2 = this.publication;
                    PendingCommentAttachment attachmentController2 = (PendingCommentAttachment) linkedHashMap3.get(publication2.getPublicationID());
                    Editable text = messageEditText.getText();
                    // Trimmed text, or the empty string when the field has no Editable, so a
                    // comment of only spaces counts as empty.
                    String commentText = text != null ? StringsKt.trim(text.toString()).toString() : null;
                    if (commentText == null) {
                        commentText = "";
                    }
                    Uri uri = Uri.EMPTY;
                    // Media taken from the holder wins; the pending attachment is the fallback.
                    // For example, holder mediaUri equal to Uri.EMPTY with a stored attachment uri
                    // sends the stored uri; with no attachment it stays Uri.EMPTY.
                    Uri uri2 = !Intrinsics.areEqual(holder.mediaUri, uri) ? holder.mediaUri : attachmentController2 != null ? attachmentController2.uri : uri;
                    File file = holder.cacheFile;
                    if (file == null) {
                        file = attachmentController2 != null ? attachmentController2.file : null;
                    }
                    // Same precedence for the type: holder type "text" with an attachment of type
                    // "image" gives "image"; with no attachment the result is "text".
                    String str = !Intrinsics.areEqual(holder.messageType, "text") ? holder.messageType : attachmentController2 != null ? attachmentController2.type : messageType;
                    String mediaCaption = holder.mediaCaption;
                    // A blank holder caption falls back to the attachment caption, and then to the
                    // empty string, so the caption is never null.
                    if (StringsKt.isBlank(mediaCaption)) {
                        mediaCaption = attachmentController2 != null ? attachmentController2.caption : null;
                        if (mediaCaption == null) {
                            mediaCaption = "";
                        }
                    }
                    // At least one of text, a non-empty uri or a cache file is required. Empty
                    // text with Uri.EMPTY and no file shows the confirmation dialog instead of
                    // sending.
                    if (commentText.length() != 0 || !Intrinsics.areEqual(uri2, uri) || file != null) {
                        // A random id and the current time are fixed here and passed to the
                        // submitter, the time both as a number and as its decimal string.
                        String mediaCacheFileMessageID = UUID.randomUUID().toString();
                        long currentTimeMillis = System.currentTimeMillis();
                        String timeStamp = String.valueOf(currentTimeMillis);
                        // Inputs are cleared before the coroutine starts. The values to send were
                        // already copied into locals, so clearing does not change them.
                        messageEditText.setText("");
                        presenter.clearAttachment(holder, publication2.getPublicationID(), false);
                        holder.typingController.closeKeyboard();
                        // The spinner and disabled send button apply only to real media. For
                        // example, a file with type "text" gives false, and the comment is
                        // submitted without locking the button.
                        boolean hasAttachment = (!Intrinsics.areEqual(uri2, uri) || file != null) && ArraysKt.asList(new String[]{"image", "video", "audio"}).contains(str);
                        if (hasAttachment) {
                            holder.feedsLoadingIndicator.setVisibility(0);
                            holder.sendMessageButton.setEnabled(false);
                        }
                        BuildersKt.launch(presenter.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CommentSubmitter(hasAttachment, str, file, presenter, uri2, mediaCaption, commentText, currentTimeMillis, publication2, mediaCacheFileMessageID, timeStamp, holder, null, (byte) 0));
                        break;
                    } else {
                        new AlertDialog.Builder(activity7).setTitle("Confirmation").setMessage("Please type a comment or attach an image, video, or audio file before sending.").setPositiveButton("OK", new DialogClickListener2((byte) 14)).show();
                        break;
                    }
                }
                break;
            case 4:
                // Stores this holder and publication on the adapter before the picker opens, the
                // same fields the comment panel sets when it opens.
                presenter.currentHolder = holder;
                presenter.pendingPublicationId = publication.getPublicationID();
                Feeds activity8 = presenter.activity;
                holder.typingController.openFilePicker(activity8);
                break;
            case 5:
                // A rapid second tap plays the double-tap effect and reacts. The playback toggle
                // below runs on every tap, rapid or not.
                if (presenter.isRapidClick()) {
                    PublicationAdapter.showLayout(holder.doubleTapEffectContainer);
                    BasePublication publication3 = this.publication;
                    if (!Intrinsics.areEqual(publication3.getSubDomain(), "@system")) {
                        this.presenter.handleReaction(this.holder, publication3, this.presenter.loginData, this.presenter.activity, false);
                    }
                }
                MediaPlayer mediaPlayer4 = this.holder.mediaPlayer;
                if (mediaPlayer4 != null) {
                    try {
                        if (mediaPlayer4.isPlaying()) {
                            mediaPlayer4.pause();
                            // Pausing removes the holder's progress runnable from the audio card
                            // so progress updates stop; starting restarts them and passes the
                            // player to the adapter's onMediaClick callback.
                            Runnable progressUpdater = this.holder.playbackController;
                            if (progressUpdater != null) {
                                this.holder.audioCard.removeCallbacks(progressUpdater);
                            }
                        } else {
                            mediaPlayer4.start();
                            PublicationAdapter.startProgressUpdates(this.holder);
                            this.presenter.onMediaClick.invoke(mediaPlayer4);
                        }
                        break;
                    } catch (Exception e2) {
                        break;
                    }
                }
                break;
            case 6:
                Feeds activity9 = presenter.activity;
                Intent intent4 = new Intent(activity9, User.class);
                // The User screen receives the login data, the publication and the holder's feed
                // ActivityData as extras.
                intent4.putExtra("Login", presenter.loginData);
                intent4.putExtra("Post", publication);
                intent4.putExtra("Data", holder.feedActivityData);
                activity9.startActivity(intent4);
                break;
            case 7:
                LoginData loginData6 = presenter.loginData;
                Feeds activity11 = presenter.activity;
                if (!loginData6.isLoggedIn()) {
                    Intent intent6 = new Intent(activity11, Login.class);
                    intent6.putExtra("Data", new ActivityData(Feeds.class, "Feeds"));
                    activity11.startActivity(intent6);
                } else if (!Intrinsics.areEqual(publication.getSubDomain(), "@system")) {
                    // The follow switch is hidden right away. The task is told whether the account
                    // type equals "channel", ignoring case.
                    holder.followSwitch.setVisibility(8);
                    BuildersKt.launch(presenter.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FollowTask(StringsKt.equals(publication.getAccountType(), "channel", true), presenter, publication, null));
                    break;
                }
                break;
            case 8:
                if (presenter.isRapidClick()) {
                    PublicationAdapter.showLayout(holder.doubleTapEffectContainer);
                    BasePublication publication5 = this.publication;
                    if (!Intrinsics.areEqual(publication5.getSubDomain(), "@system")) {
                        this.presenter.handleReaction(this.holder, publication5, this.presenter.loginData, this.presenter.activity, false);
                    }
                }
                // The share callback runs on every tap; only the reaction depends on a rapid click
                // and a non-system publication.
                this.presenter.onShareClick.invoke(this.publication);
                break;
            case 9:
                // Reacts only on a rapid click; a single tap on this target does nothing.
                if (presenter.isRapidClick()) {
                    PublicationAdapter.showLayout(holder.doubleTapEffectContainer);
                    BasePublication publication6 = this.publication;
                    if (!Intrinsics.areEqual(publication6.getSubDomain(), "@system")) {
                        this.presenter.handleReaction(this.holder, publication6, this.presenter.loginData, this.presenter.activity, false);
                        break;
                    }
                }
                break;
            default:
                BasePublication publication4 = this.publication;
                if (!Intrinsics.areEqual(publication4.getSubDomain(), "@system")) {
                    this.presenter.handleReaction(this.holder, publication4, this.presenter.loginData, this.presenter.activity, false);
                    break;
                }
                break;
        }
    }
}
