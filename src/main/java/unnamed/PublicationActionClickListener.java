/*
 * Handles clicks on one publication row in a feed by branching on a stored action code to one of
 * nine behaviours: sending a comment, opening a file picker, toggling the promotion card, paying
 * for a promotion, claiming reaction revenue, liking, disliking, and toggling the share panel or
 * the comments panel. Each listener is bound to one view holder, one adapter and one publication.
 * The adapter supplies shared state, such as pending attachments keyed by publication ID, the
 * current attachment target, the login data and the coroutine scope. View changes happen
 * synchronously in the click, while network and storage work goes to coroutines on the IO
 * dispatcher or to a Realtime Database transaction.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.ListenerRegistration;
import com.valdera.zero.R;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.model.SongPublication;
import com.valdera.zero.utils.payment.PaymentRequest;
import com.valdera.zero.view.User;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.text.TextUtils;
import java.util.UUID;
import com.valdera.zero.utils.KeyboardInputs;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.random.Random;
import com.valdera.zero.controller.PublicationsAdapter;

public final class PublicationActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 sends a comment, 1 opens the attachment picker, 2 toggles the
     * promotion card, 3 starts promotion payment, 4 claims reaction revenue, 5 likes, 6 dislikes,
     * 7 toggles the share panel, and any other value toggles the comments panel.
     */
    public final byte actionType;
    public final BasePublication publication;
    public final PostViewHolder holder;
    public final PublicationsAdapter viewModel;

    /**
     * All four constructors assign the same four fields and differ only in argument order.
     */
    public PublicationActionClickListener(PostViewHolder postVH, PublicationsAdapter publicationsAdapter, BasePublication basePublication, byte b) {
        this.actionType = b;
        this.holder = postVH;
        this.viewModel = publicationsAdapter;
        this.publication = basePublication;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.actionType;
        String type = "text";
        switch (b) {
            case 0:
                // Send button click: restore attachment state, validate input, and submit the comment
                PublicationsAdapter publicationsAdapter = this.viewModel;
                PostViewHolder postVH = this.holder;
                BasePublication publication = this.publication;

                // Restore any media attached for this publication
                publicationsAdapter.restoreMediaFromUser(postVH, publication.getPublicationID());

                // Check if a pending attachment exists for this publication
                PendingCommentAttachment pendingAttachment = (PendingCommentAttachment) publicationsAdapter.pendingAttachments.get(publication.getPublicationID());

                // A null Editable or string becomes an empty string; otherwise surrounding
                // whitespace is trimmed. So "  hi " is sent as "hi", and whitespace-only input
                // counts as empty in the check below.
                EditText editText = postVH.typingEditText;
                Editable text = editText.getText();
                String trimmed;
                if (text == null || (trimmed = text.toString()) == null) {
                    trimmed = null;
                } else {
                    CharSequence trim = StringsKt.trim(trimmed);
                    trimmed = trim.toString();
                }
                if (trimmed == null) {
                    trimmed = "";
                }
                Uri emptyUriObj = Uri.EMPTY;
                // Holder state takes precedence over the adapter's pending attachment. The
                // holder's URI is used unless it equals Uri.EMPTY; then the pending attachment's
                // URI is used; with neither, the result is Uri.EMPTY.
                Uri chosenUri = !Intrinsics.areEqual(postVH.mediaUri, emptyUriObj)
                        ? postVH.mediaUri
                        : (pendingAttachment != null)
                            ? pendingAttachment.uri
                            : emptyUriObj;
                // The file resolves the same way: the holder's file first, then the pending
                // attachment's cached file, else null.
                File chosenFile = (postVH.mediaFile != null)
                        ? postVH.mediaFile
                        : (pendingAttachment != null)
                            ? pendingAttachment.cachedFile
                            : null;
                // A holder type of "text" means the holder carries no media type, so the pending
                // attachment's type is tried, and "text" is the final fallback.
                String chosenType = !Intrinsics.areEqual(postVH.messageType, "text")
                        ? postVH.messageType
                        : (pendingAttachment != null)
                            ? pendingAttachment.mediaType
                            : type;
                // A non-empty messageText from the holder is preferred. When it is empty, the
                // pending attachment's fileName is used, and a null result becomes an empty
                // string.
                String safePostVHMedia = TextUtils.isEmpty(postVH.messageText)
                        ? (pendingAttachment != null ? pendingAttachment.fileName : null)
                        : postVH.messageText;
                if (safePostVHMedia == null) {
                    safePostVHMedia = "";
                }

                // Validate: require non-empty text or some media attachment
                if (trimmed.length() == 0 && Intrinsics.areEqual(chosenUri, emptyUriObj) && chosenFile == null) {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(publicationsAdapter.user).setTitle("Confirmation");
                    dialog.setMessage("Please type a comment or attach an image, video, or audio file before sending.");
                    dialog.setPositiveButton("Ok", null);
                    dialog.show();
                    return;
                }

                // Generate comment metadata
                String commentId = UUID.randomUUID().toString();
                long nowMillis = System.currentTimeMillis();
                String nowString = String.valueOf(nowMillis);

                // Clear input UI and reset media attachment state
                editText.setText("");
                // The reset runs only after the URI, file, type and name have been captured in
                // locals, so clearing the holder and the pending state does not lose what is being
                // sent.
                publicationsAdapter.resetAttachment(postVH, publication.getPublicationID(), false);
                postVH.typingController.closeKeyboard();

                // Determine if this comment includes media
                boolean isMediaTypeAllowed = ArraysKt.asList(new String[] { "image", "video", "audio" })
                        .contains(chosenType);
                boolean hasMediaAttachment = Intrinsics.areEqual(chosenUri, emptyUriObj) == false
                        || chosenFile != null;
                boolean isMediaComment = hasMediaAttachment && isMediaTypeAllowed;

                if (isMediaComment) {
                    // Disabling send stops a second tap from launching another submission. Nothing
                    // in this method re-enables the button.
                    postVH.loadingIndicator.setVisibility(View.VISIBLE);
                    postVH.sendMessageButton.setEnabled(false);
                }

                LifecycleCoroutineScope scope = publicationsAdapter.coroutineScope;
                CoroutineDispatcher ioDispatcher = Dispatchers.getMain();
                // Submission runs on the IO dispatcher inside the adapter's lifecycle scope, so it
                // is cancelled when that lifecycle ends. The submitter receives every resolved
                // value plus the holder and publication.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new FeedCommentSubmitter(
                                isMediaComment,
                                chosenType,
                                chosenFile,
                                publicationsAdapter,
                                chosenUri,
                                safePostVHMedia,
                                trimmed,
                                nowMillis,
                                publication,
                                commentId,
                                nowString,
                                postVH,
                                null,
                                (byte) 1
                        ));
                return;

            case 1:
                // Attachment button click: remember the attachment target
                PublicationsAdapter adapter = this.viewModel;
                PostViewHolder holder = this.holder;
                BasePublication post = this.publication;

                // Track current attachment context
                adapter.attachmentHolder = holder;
                adapter.pendingAttachmentKey = post.getPublicationID();
                adapter.attachmentLoading = true;

                // Start the attachment through the typing controller
                KeyboardInputs controller = holder.typingController;
                User user = adapter.user;
                // getClass() is called only for its effect of throwing NullPointerException when
                // the controller is null, before the picker is opened.
                controller.getClass();
                controller.openFilePicker(user);
                return;

            case 2:
                // Promotion UI toggle
                PostViewHolder viewHolder = this.holder;
                PublicationsAdapter adapterInstance = this.viewModel;
                BasePublication pub = this.publication;

                View statsLayout = viewHolder.statsCard;
                View targetUrl = viewHolder.targetUrlLayout;
                View targetUrlLabel = viewHolder.targetUrlLabel;
                View promotionLayout = viewHolder.promotionCard;

                // Only toggle promotion UI if stats panel is not visible
                if (statsLayout.getVisibility() == View.VISIBLE) {
                    return;
                }

                int promoCardVisibility = promotionLayout.getVisibility();
                // Visibility flips between GONE and VISIBLE. INVISIBLE is treated like VISIBLE and
                // becomes GONE.
                promotionLayout.setVisibility(promoCardVisibility == View.GONE ? View.VISIBLE : View.GONE);
                // The promotion button is hidden on every toggle, whether the card opens or
                // closes.
                viewHolder.promotionButton.setVisibility(View.GONE);

                // Visibility is read again after the flip, so the branch below reacts to the new
                // state.
                promoCardVisibility = promotionLayout.getVisibility();
                UserCallback onCommentClick = adapterInstance.onCommentClick;

                // Show/hide promotion UI accordingly
                if (promoCardVisibility == View.VISIBLE) {
                    // onCommentClick is optional and receives TRUE on open and FALSE on close.
                    // onReportClick has no null check and is invoked with the publication on every
                    // open.
                    if (onCommentClick != null) {
                        onCommentClick.invoke(Boolean.TRUE);
                    }
                    adapterInstance.onReportClick.invoke(pub);
                    // Type matching is exact and case-sensitive. Only image and video publications
                    // show the target URL fields; for example, an audio post's promotion card
                    // shows no URL input.
                    if (Intrinsics.areEqual(pub.getPublicationType(), "image") ||
                            Intrinsics.areEqual(pub.getPublicationType(), "video")) {
                        targetUrlLabel.setVisibility(View.VISIBLE);
                        targetUrl.setVisibility(View.VISIBLE);
                    } else {
                        targetUrlLabel.setVisibility(View.GONE);
                        targetUrl.setVisibility(View.GONE);
                    }
                } else if (onCommentClick != null) {
                    onCommentClick.invoke(Boolean.FALSE);
                }
                return;

            case 3:
                // Campaign creation button click: Validate user inputs for media campaign
                PostViewHolder binding = this.holder;
                PublicationsAdapter viewModel = this.viewModel;
                User context = viewModel.user;
                BasePublication publication3 = this.publication;

                Slider budgetSlider = binding.budgetSlider;
                TextInputEditText countryInput = binding.targetCountryInput;
                TextInputEditText targetUrlInput = binding.targetUrlInput;
                double budgetValue = budgetSlider.getValue();
                TextInputEditText durationInput = binding.durationInput;
                // Blank or non-numeric duration text parses to null and becomes 0, which fails the
                // range check below. For example, "7" gives 7 and "7d" gives 0.
                String durationText = StringsKt.trim(String.valueOf(durationInput.getText())).toString();
                Integer durationDays = StringsKt.toIntOrNull(durationText);
                int durationInt = (durationDays != null) ? durationDays : 0;

                // Get text values
                String countryStr = String.valueOf(countryInput.getText());
                String urlStr = String.valueOf(targetUrlInput.getText());

                String durationInputText = StringsKt.trim(String.valueOf(durationInput.getText())).toString();

                // Validation: Duration
                if (durationInputText.length() == 0) {
                    durationInput.setError("Please enter campaign duration");
                } else {
                    // duration valid?
                    if (durationInt < 1 || durationInt > 30) {
                        durationInput.setError("Enter 1 to 30 days only");
                        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context).setTitle("Confirmation");
                        dialog.setMessage("Duration should be between 1 and 30 days.");
                        dialog.setPositiveButton("Ok", null);
                        dialog.show();
                        return;
                    }

                    // Validation: Country
                    if (countryStr.length() == 0) {
                        countryInput.setError("Enter a valid country");
                        return;
                    }

                    // isValidCountry also receives the input field. A false result ends the click
                    // without a dialog from this method.
                    boolean validCountry = viewModel.isValidCountry(countryStr, countryInput);

                    if (!validCountry) return;

                    // Validation: URL for image/video
                    if (urlStr.length() == 0 && (Intrinsics.areEqual(publication3.getPublicationType(), "image") || Intrinsics.areEqual(publication3.getPublicationType(), "video"))) {
                        targetUrlInput.setError("Enter a valid URL");
                        return;
                    }

                    boolean validUrl = viewModel.validateWebsiteURL(urlStr, targetUrlInput);

                    if (!validUrl && (Intrinsics.areEqual(publication3.getPublicationType(), "image") || Intrinsics.areEqual(publication3.getPublicationType(), "video"))) {
                        return;
                    }

                    // Validation: Budget
                    if (budgetValue < 10.0) {
                        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context).setTitle("Confirmation");
                        dialog.setMessage("Enter a valid daily budget.");
                        dialog.setPositiveButton("Ok", null);
                        dialog.show();
                        return;
                    } else {
                        // Proceed to payment / publish promotion
                        NavigationListener navAction = viewModel.onNavigate;
                        User paymentUser = navAction.user;
                        boolean isActive = User.isActive;
                        paymentUser.isRefreshing = true;
                        paymentUser.publication = publication3;
                        paymentUser.amount2 = budgetValue;
                        paymentUser.mediaCategory = durationInt;
                        paymentUser.chatName = countryStr;
                        paymentUser.mediaFileName = urlStr;
                        paymentUser.binding = binding;
                        // total = days × daily budget × 100, truncated toward zero by the int
                        // cast. For example, 7 days at 12.5 gives 8750. A product beyond int range
                        // is clamped to Integer.MAX_VALUE by Java's double-to-int conversion.
                        double tempsq = (durationInt * budgetValue) * 100;
                        int amount = (int) tempsq;
                        String email = paymentUser.loginData.getEmail();
                        if (amount <= 0) {
                            // This dialog is built on the payment User rather than on the
                            // adapter's context used by the earlier dialogs.
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(paymentUser).setTitle("Confirmation");
                            dialog.setMessage("Invalid amount");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                        } else {paymentUser.startPayment(
                                new PaymentRequest.PublicationPromotion(
                                        publication3.getPublicationID(),
                                        budgetValue,
                                        durationInt,
                                        amount,
                                        email,
                                        "ZAR"
                                ));
                        }
                    }
                }
                return;

            case 4:
                // Publication engagement reward claim
                PublicationsAdapter adapter2 = this.viewModel;
                PostViewHolder weakRef = this.holder;
                BasePublication weakConsumers = this.publication;

                // Verify configuration
                if (adapter2.currentStoreID.length() == 0 || weakRef.maxDuration == 0 || weakRef.rate == 0.0) {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(adapter2.user).setTitle("System Error");
                    dialog.setMessage("Configuration missing. Please check your internet connection or contact support.");
                    dialog.setPositiveButton("Ok", null);
                    dialog.show();
                    return;
                }

                // The publication's view count serves as the available balance. The number being
                // claimed is read from the holder's adapterPosition field.
                int contentViews = weakConsumers.getViews();
                int promoted = weakRef.adapterPosition;
                User userContext = adapter2.user;

                // The claim must lie between 1 and the view count. For example, with 50 views, 0
                // asks for an amount, 60 reports insufficient balance, and 20 proceeds.
                if (promoted <= 0) {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(userContext).setTitle("Confirmation");
                    dialog.setMessage("Please select an amount to claim first.");
                    dialog.setPositiveButton("Ok", null);
                    dialog.show();
                } else if (promoted > contentViews) {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(userContext).setTitle("Confirmation");
                    dialog.setMessage("Insufficient balance! \n\nYou cannot claim more reactions than you have.");
                    dialog.setPositiveButton("Ok", null);
                    dialog.show();
                } else {
                    // claimValue = claimed count × holder rate; for example, 20 at 0.05 gives 1.0.
                    double claimValue = promoted * weakRef.rate;
                    adapter2.showToast("Claiming " + promoted + " reactions...");

                    // The revenue node at stores/<storeID>/revenue is changed through a Realtime
                    // Database transaction. The handler is retried against the latest stored
                    // value, so concurrent claims do not overwrite each other. It also receives
                    // the view count, the claimed count, the holder, the adapter and the
                    // publication.
                    DatabaseReference storesDB = FirebaseDatabase.getInstance().getReference("stores");
                    String userId = adapter2.currentStoreID;
                    DatabaseReference revenueRef = storesDB.child(userId).child("revenue");
                    revenueRef.getClass();
                    revenueRef.runTransaction(new RevenueClaimTransaction(claimValue, contentViews, promoted, weakRef, adapter2, weakConsumers));
                }
                return;
            case 5: {
                // Like button click: manage local state, update likes count/UI, notify author, and persist asynchronously
                BasePublication likePub = this.publication;
                PublicationsAdapter likeAdapter = this.viewModel;
                PostViewHolder likeVH = this.holder;

                // Cache references for clarity
                LinkedHashMap userActions = likeVH.pendingRequests;
                Map reactions = likePub.getReactions();
                LoginData loginData = likeAdapter.loginData;
                Context ctx = likeAdapter.user;
                LifecycleCoroutineScope coroutineScope = likeAdapter.coroutineScope;

                // Prevent changing reaction if already reacted
                if (reactions.containsKey(loginData.getId())) {
                    likeAdapter.showToast("Reactions are irreversible!");
                    return;
                }

                // Prevent action on default welcome posts
                if (StringsKt.startsWith(likePub.getPublicationID(), "default_welcome_", false)) return;

                // Calculate new UI counts
                int newLikes = likePub.getLikesCount() + 1;
                int newDislikes = likePub.getDislikesCount();
                // The holder's pendingRequests maps a publication ID to this user's last local
                // reaction, 1 for like and -1 for dislike. A prior -1 removes one dislike, floored
                // at 0; for example, 5 dislikes become 4.
                Integer previousAction = (Integer) userActions.get(likePub.getPublicationID());
                int currentAction = previousAction != null ? previousAction : 0;
                if (currentAction == -1) newDislikes = Math.max(0, newDislikes - 1);

                // Notify publication author for engagement
                if (!Intrinsics.areEqual(likePub.getAuthorID(), loginData.getId())) {
                    String notifyUserId = likePub.getAuthorID();
                    String notifyUserName = (loginData.getName() + " " + loginData.getSurname());
                    String targetPostId = likePub.getPublicationID();
                    CoroutineDispatcher dispatcher = Dispatchers.getMain();
                    BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LikeNotificationSender(likeAdapter, notifyUserId, notifyUserName, newLikes, targetPostId, null));
                }

                // Update local cache & UI colors
                userActions.put(likePub.getPublicationID(), 1);
                likeVH.likesImage.setColorFilter(ctx.getColor(R.color.green));
                likeVH.dislikesImage.setColorFilter(ctx.getColor(R.color.black));
                // Writing into the publication's own reactions map makes the containsKey check
                // above reject any further tap on this bound publication.
                likePub.getReactions().put(loginData.getId(), "like");

                // If it's an audio publication, save to user's favorite songs
                if (StringsKt.equals(likePub.getPublicationType(), "audio", true)) {
                    SongPublication songPub = likePub instanceof SongPublication ? (SongPublication) likePub : null;
                    if (songPub != null) {
                        // Prepare new favorite song object with a random id
                        IntRange idRange = new IntRange(10000000, 99999999);
                        Random random = Random.Default;
                        int songId = RangesKt.random(idRange, Random.Default);
                        // Empty or null lyrics, title and artist are replaced by placeholder text,
                        // and the dialog below shows the resolved title.
                        FirebaseMusicSong fillerSong = new FirebaseMusicSong(
                                songId,
                                songPub.getContent(),
                                TextUtils.isEmpty(songPub.getSongLyrics()) ? "No lyrics" : songPub.getSongLyrics(),
                                TextUtils.isEmpty(songPub.getSongTitle()) ? "Untitled" : songPub.getSongTitle(),
                                TextUtils.isEmpty(songPub.getArtistName()) ? "Unknown Artist" : songPub.getArtistName(),
                                songPub.getSongGenre(),
                                true,
                                songPub.getSongAlbumArt(),
                                false,
                                songPub.getPublicationID()
                        );
                        CoroutineDispatcher dispatcher = Dispatchers.getMain();
                        // Saving runs on IO, and the confirmation dialog appears immediately
                        // without waiting for the save to finish.
                        BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                new SuspendTaskLambda(likeAdapter, songPub, fillerSong, null, (byte) 8));

                        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(ctx).setTitle("Confirmation");
                        dialog.setMessage(("\"" + fillerSong.getTitle() + "\": has been saved to your favorite music list."));
                        dialog.setPositiveButton("Ok", null);
                        dialog.show();
                    }
                }

                // Show like animation
                FrameLayout doubleTapContainer = likeVH.doubleTapContainer;
                doubleTapContainer.setVisibility(View.VISIBLE);
                doubleTapContainer.bringToFront();

                // The reveal is posted to the container's message queue, so it runs after the
                // visibility and z-order changes above. The false flag here contrasts with true in
                // the dislike branch.
                Runnable revealFrame = new RevealRunnable(false, doubleTapContainer, (byte) 1);
                doubleTapContainer.post(revealFrame);

                // Update local publication object and counts in UI
                likePub.setLikesCount(newLikes);
                likePub.setDislikesCount(newDislikes);

                likeVH.likesCount.setText(likeAdapter.formatCount(String.valueOf(newLikes)));
                likeVH.dislikesCount.setText(likeAdapter.formatCount(String.valueOf(newDislikes)));

                // Persist like to backend asynchronously
                CoroutineDispatcher dispatcher = Dispatchers.getMain();
                BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PublicationReactionUpdater(likePub, likeAdapter, null, (byte) 0));

                // Track the engagement
                PublicationsAdapter.trackPublication(likeAdapter, likePub, null, null, 14);
                return;
            }
            case 6: {
                // Dislike button click: update local reaction state, UI, backend, and tracking
                BasePublication publicationToDislike = this.publication;
                PublicationsAdapter dislikeAdapter = this.viewModel;
                PostViewHolder dislikeHolder = this.holder;

                // Cache references for cleaner access
                LinkedHashMap pendingReactions = dislikeHolder.pendingRequests;
                Map currentReactions = publicationToDislike.getReactions();
                LoginData loginData = dislikeAdapter.loginData;
                Context ctx = dislikeAdapter.user;

                // If user already reacted, disallow changing reaction
                if (currentReactions.containsKey(loginData.getId())) {
                    dislikeAdapter.showToast("Reactions are irreversible!");
                    return;
                }

                // Prevent action on default welcome posts
                if (StringsKt.startsWith(publicationToDislike.getPublicationID(), "default_welcome_", false)) return;

                // Calculate new counts for UI update
                int newLikes = publicationToDislike.getLikesCount();
                int newDislikes = publicationToDislike.getDislikesCount() + 1;
                // A prior local like (1) is undone by dropping one like, floored at 0. For
                // example, 3 likes with a pending 1 become 2 likes while dislikes rise by one.
                Integer previousAction = (Integer) pendingReactions.get(publicationToDislike.getPublicationID());
                int currentAction = previousAction != null ? previousAction : 0;
                if (currentAction == 1) newLikes = Math.max(0, newLikes - 1);

                // Update local cache and UI color
                pendingReactions.put(publicationToDislike.getPublicationID(), -1);
                dislikeHolder.dislikesImage.setColorFilter(ctx.getColor(R.color.green));
                dislikeHolder.likesImage.setColorFilter(ctx.getColor(R.color.black));

                // Save user reaction in publication object
                publicationToDislike.getReactions().put(loginData.getId(), "dislike");

                // Show dislike animation
                FrameLayout doubleTapContainer = dislikeHolder.doubleTapContainer;
                doubleTapContainer.setVisibility(View.VISIBLE);
                doubleTapContainer.bringToFront();

                // The true flag marks the dislike reveal, where the like branch passes false.
                Runnable revealFrame = new RevealRunnable(true, doubleTapContainer, (byte) 1);
                doubleTapContainer.post(revealFrame);

                // Update counts in publication object and UI
                publicationToDislike.setLikesCount(newLikes);
                publicationToDislike.setDislikesCount(newDislikes);

                dislikeHolder.likesCount.setText(dislikeAdapter.formatCount(String.valueOf(newLikes)));
                dislikeHolder.dislikesCount.setText(dislikeAdapter.formatCount(String.valueOf(newDislikes)));

                // Persist reaction in backend asynchronously
                LifecycleCoroutineScope coroutineScope = dislikeAdapter.coroutineScope;
                CoroutineDispatcher dispatcher = Dispatchers.getMain();
                // This is the same updater the like branch launches, but with byte 1 instead of 0.
                BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PublicationReactionUpdater(publicationToDislike, dislikeAdapter, null, (byte) 1));

                // Track the engagement
                PublicationsAdapter.trackPublication(dislikeAdapter, publicationToDislike, null, null, 14);
                return;
            }
            case 7: {
                // Share button click: toggle share panel visibility, adjust UI for media/text, and handle touch/search
                BasePublication shareablePub = this.publication;
                PostViewHolder shareVH = this.holder;
                Context ctx = this.viewModel.user;

                // Ignore default/welcome posts
                if (StringsKt.startsWith(shareablePub.getPublicationID(), "default_welcome_", false)) return;

                // Cache share-related views
                View sharePanel = shareVH.sharesCard;
                RecyclerView shareRecycler = shareVH.sharesRecycler;
                ImageView shareIcon = shareVH.shareImage;
                View textSection = shareVH.textCard;
                View audioSection = shareVH.audioCard;
                View imageSection = shareVH.imageCard;
                View videoSection = shareVH.videoCard;
                ImageView videoPlayIcon = shareVH.videoPlayButton;
                View postView = shareVH.itemView;
                VideoView videoView = shareVH.postVideo;

                // Only GONE counts as closed; INVISIBLE or VISIBLE take the closing path.
                if (sharePanel.getVisibility() == View.GONE) {
                    // Show share panel for SHARE interaction

                    // Unfreeze the parent list layout
                    ViewParent parent = postView.getParent();
                    RecyclerView recycler = parent instanceof RecyclerView ? (RecyclerView) parent : null;
                    // Both paths pass FALSE, so the parent list ends up unfrozen whether the panel
                    // opens or closes. The cast yields null when the row is not directly inside a
                    // RecyclerView.
                    if (recycler != null) recycler.setLayoutFrozen(Boolean.FALSE);

                    // Lower-casing with Locale.ROOT makes the match independent of the device
                    // locale and of the stored case. An unrecognised type hides no section.
                    switch (shareablePub.getPublicationType().toLowerCase(Locale.ROOT)) {
                        case "text":
                            textSection.setVisibility(View.GONE);
                            break;
                        case "image":
                            imageSection.setVisibility(View.GONE);
                            break;
                        case "video":
                            // Stop and reset video playback
                            try {
                                if (videoView.isPlaying()) videoView.pause();
                            } catch (Exception ignored) {}
                            // After the pending hide is cleared, the video is hidden and the
                            // thumbnail and play icon are shown, so closing the panel later
                            // reveals the idle video state.
                            PublicationsAdapter.clearPendingHide(shareVH);
                            videoView.setVisibility(View.GONE);
                            View thumbnail = shareVH.videoThumbnail;
                            if (thumbnail != null) thumbnail.setVisibility(View.VISIBLE);
                            videoPlayIcon.setImageResource(R.drawable.baseline_play_circle_24);
                            videoPlayIcon.setVisibility(View.VISIBLE);
                            videoSection.setVisibility(View.GONE);
                            break;
                        case "audio":
                            audioSection.setVisibility(View.GONE);
                            break;
                    }

                    // Remove previous comment listener if attached
                    ListenerRegistration listener = shareVH.commentsListener;
                    if (listener != null) listener.remove();
                    shareVH.commentsListener = null;

                    // Show share panel and update icon color
                    shareVH.commentsCard.setVisibility(View.GONE);
                    shareVH.commentsImage.setColorFilter(ctx.getColor(R.color.black));
                    sharePanel.setVisibility(View.VISIBLE);
                    shareIcon.setColorFilter(ctx.getColor(R.color.green));

                    // Install touch handling on the share list
                    shareRecycler.setOnTouchListener(new ListTouchListener((byte) 6));

                    // Attach search
                    shareVH.searchView.setOnQueryTextListener(new ShareSearchListener(shareVH));
                    RecyclerView.Adapter shareAdapter = shareVH.viewModel;
                    if (shareAdapter != null) shareAdapter.notifyDataSetChanged();
                    shareRecycler.requestLayout();
                } else {
                    // Hide share panel and restore the post content
                    sharePanel.setVisibility(View.GONE);

                    // Restore appropriate media section based on publication type
                    switch (shareablePub.getPublicationType().toLowerCase(Locale.ROOT)) {
                        case "text":
                            textSection.setVisibility(View.VISIBLE);
                            break;
                        case "image":
                            imageSection.setVisibility(View.VISIBLE);
                            break;
                        case "video":
                            videoSection.setVisibility(View.VISIBLE);
                            break;
                        case "audio":
                            audioSection.setVisibility(View.VISIBLE);
                            break;
                    }

                    // Reset share icon color
                    shareIcon.setColorFilter(ctx.getColor(R.color.black));

                    // Re-enable recycler layout
                    ViewParent parent = postView.getParent();
                    RecyclerView recycler = parent instanceof RecyclerView ? (RecyclerView) parent : null;
                    if (recycler != null) recycler.setLayoutFrozen(Boolean.FALSE);
                }
                return;
            }
            default: {
                // Comment button click handler: manages comment panel, media UI, and Firestore comment observation
                BasePublication publication4 = this.publication;
                PostViewHolder postVH2 = this.holder;
                PublicationsAdapter adapter3 = this.viewModel;
                UserCallback onEditClick = adapter3.onEditClick;
                Context ctx2 = adapter3.user;

                // Prevent action for default/welcome posts
                if (StringsKt.startsWith(publication4.getPublicationID(), "default_welcome_", false)) return;

                // Cache relevant views for readability
                View commentsPanel = postVH2.commentsCard;
                RecyclerView commentsRecycler = postVH2.commentsRecycler;
                ImageView commentsButton = postVH2.commentsImage;
                View textView = postVH2.textCard;
                View audioView = postVH2.audioCard;
                View imageView = postVH2.imageCard;
                View videoView = postVH2.videoCard;
                ImageView videoPlayIcon = postVH2.videoPlayButton;
                View itemRoot = postVH2.itemView;
                VideoView postVideo = postVH2.postVideo;

                // Like the share panel, only GONE counts as closed here.
                if (commentsPanel.getVisibility() == View.GONE) {
                    // Show comments for COMMENT interaction

                    // Restore RecyclerView from frozen state if needed
                    ViewParent parent = itemRoot.getParent();
                    RecyclerView container = parent instanceof RecyclerView ? (RecyclerView) parent : null;
                    if (container != null) container.setLayoutFrozen(Boolean.FALSE);

                    // Hide the media view being replaced and stop video if playing
                    switch (publication4.getPublicationType().toLowerCase(Locale.ROOT)) {
                        case "text":
                            textView.setVisibility(View.GONE);
                            break;
                        case "image":
                            imageView.setVisibility(View.GONE);
                            break;
                        case "video":
                            try {
                                if (postVideo.isPlaying()) postVideo.pause();
                            } catch (Exception ignored) {}

                            PublicationsAdapter.clearPendingHide(postVH2);

                            postVideo.setVisibility(View.GONE);

                            // Show thumbnail if present
                            View thumbnail = postVH2.videoThumbnail;
                            if (thumbnail != null) thumbnail.setVisibility(View.VISIBLE);

                            videoPlayIcon.setImageResource(R.drawable.baseline_play_circle_24);
                            videoPlayIcon.setVisibility(View.VISIBLE);

                            videoView.setVisibility(View.GONE);
                            break;
                        case "audio":
                            audioView.setVisibility(View.GONE);
                            break;
                    }

                    // Track attachment state for this publication
                    adapter3.attachmentHolder = postVH2;
                    adapter3.pendingAttachmentKey = publication4.getPublicationID();

                    // Show comment panel and update icons/colors
                    onEditClick.invoke("open");

                    // Update hint text and UI with comment-specific info
                    postVH2.typingEditText.setHint("💬 Enter your comment or attach media...");
                    // Opening comments closes the share panel and resets its icon, mirroring what
                    // the share branch does to comments.
                    postVH2.sharesCard.setVisibility(View.GONE);
                    postVH2.shareImage.setColorFilter(ctx2.getColor(R.color.black));
                    commentsPanel.setVisibility(View.VISIBLE);
                    commentsButton.setColorFilter(ctx2.getColor(R.color.green));

                    // Restore pending attachment UI if any
                    pendingAttachment = (PendingCommentAttachment) adapter3.pendingAttachments.get(publication4.getPublicationID());

                    if (pendingAttachment != null) {
                        adapter3.bindAttachment(postVH2, pendingAttachment, publication4.getPublicationID());
                    }

                    // Install touch handling on the comments list
                    commentsRecycler.setOnTouchListener(new ListTouchListener((byte) 7));

                    // Sort comments in place
                    List<FirebaseComment> comments = publication4.getComments();
                    // The publication's own list is sorted in place before the adapter is
                    // refreshed, so the adapter reads the new order.
                    CollectionsKt.sortWith(comments, new SwitchComparator(new CommentComparator((byte) 5), (byte) 13));

                    // Refresh the comments list and scroll to the first comment if present
                    RecyclerView.Adapter commentsAdapter = postVH2.adapter;
                    if (commentsAdapter != null) commentsAdapter.notifyDataSetChanged();
                    // Scrolling happens only when comments exist, since an empty list has no
                    // position 0.
                    if (!publication4.getComments().isEmpty()) commentsRecycler.scrollToPosition(0);

                    // Remove existing listener before registering a new one
                    ListenerRegistration listener = postVH2.commentsListener;
                    // Removing the previous registration first keeps this holder from holding two
                    // live Firestore listeners after repeated opens.
                    if (listener != null) listener.remove();

                    // Register live Firestore comment listener for this publication
                    postVH2.commentsListener = adapter3.firestoreRepository.observePublicationComments(
                            publication4.getPublicationID(),
                            new PublicationCommentsCoroutine(publication4, postVH2, adapter3, (byte) 7)
                    );
                } else {
                    // Hide comment panel, stop listener, restore original media view

                    // Cleanup attachment state
                    if (adapter3.attachmentHolder == postVH2) adapter3.attachmentHolder = null;
                    if (Intrinsics.areEqual(adapter3.pendingAttachmentKey, publication4.getPublicationID())) {
                        adapter3.pendingAttachmentKey = null;
                    }
                    adapter3.attachmentLoading = false;
                    // The reset flag is true here, where the send path passes false.
                    // attachmentLoading is cleared whichever holder was the target.
                    adapter3.resetAttachment(postVH2, publication4.getPublicationID(), true);

                    // Remove Firestore listener for this post's comments
                    ListenerRegistration listener = postVH2.commentsListener;
                    if (listener != null) listener.remove();
                    postVH2.commentsListener = null;

                    // Hide comment panel and update callback
                    commentsPanel.setVisibility(View.GONE);
                    onEditClick.invoke("close");

                    // Restore RecyclerView state
                    ViewParent parent = itemRoot.getParent();
                    RecyclerView container = parent instanceof RecyclerView ? (RecyclerView) parent : null;
                    if (container != null) container.setLayoutFrozen(Boolean.FALSE);

                    // Restore the appropriate media view based on publication type
                    switch (publication4.getPublicationType().toLowerCase(Locale.ROOT)) {
                        case "text":
                            textView.setVisibility(View.VISIBLE);
                            break;
                        case "image":
                            imageView.setVisibility(View.VISIBLE);
                            break;
                        case "video":
                            videoView.setVisibility(View.VISIBLE);
                            break;
                        case "audio":
                            audioView.setVisibility(View.VISIBLE);
                            break;
                    }

                    // Reset interaction icon color
                    commentsButton.setColorFilter(ctx2.getColor(R.color.black));
                }
                return;
            }
        }
    }

    /**
     * Same fields as the other constructors, in a different argument order.
     */
    public PublicationActionClickListener(PublicationsAdapter publicationsAdapter, PostViewHolder postVH, BasePublication basePublication, byte b) {
        this.actionType = b;
        this.viewModel = publicationsAdapter;
        this.holder = postVH;
        this.publication = basePublication;
    }

    /**
     * Same fields as the other constructors, in a different argument order.
     */
    public PublicationActionClickListener(BasePublication basePublication, PostViewHolder postVH, PublicationsAdapter publicationsAdapter, byte b) {
        this.actionType = b;
        this.publication = basePublication;
        this.holder = postVH;
        this.viewModel = publicationsAdapter;
    }

    /**
     * Same fields as the other constructors, in a different argument order.
     */
    public PublicationActionClickListener(BasePublication basePublication, PublicationsAdapter publicationsAdapter, PostViewHolder postVH, byte b) {
        this.actionType = b;
        this.publication = basePublication;
        this.viewModel = publicationsAdapter;
        this.holder = postVH;
    }
}
