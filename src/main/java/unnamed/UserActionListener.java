/*
 * Routes clicks from many buttons on one activity's chat and profile screen to a single handler,
 * picked by a byte code fixed when the listener is built. Each action reads and changes fields of
 * the shared User activity directly: which cards and composer views are visible, mode flags such
 * as isRecording2, isKeyboardOpen, isMuted and showPublications, and its media state. The heaviest
 * path is code 8, the send action. It checks state, then edits an existing message, sends text, or
 * uploads a file to Firebase Storage under a freshly pushed database key. Code 11 checks the
 * profile fields and either saves at once or starts an account upgrade payment; other codes open
 * dialogs, pickers or links, scroll lists, or leave the screen.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.utils.payment.PaymentRequest;
import com.valdera.zero.view.User;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.Pair;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;

/**
 * Click handler shared by the buttons of the {@link User} screen; the action code picks the handler.
 */
public final class UserActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 28 have their own cases, and any other value falls
     * to the default, which opens the image picker.
     */
    public final byte action;
    /**
     * The activity whose views and state every branch reads and writes; every branch dereferences
     * it, so it must not be null.
     */
    public final User user;

    /**
     * Nothing is checked here, so an unknown action code is not rejected; it runs the default
     * branch on click.
     */
    public UserActionListener(User user, byte action) {
        this.action = action;
        this.user = user;
    }

    /**
     * Dispatches on action for each click. Branches either break or return, and both end the
     * method because no code follows the switch; the clicked view is used only by codes 0, 23, 25
     * and the default.
     */
    @Override
    public final void onClick(View view) {
        User userInstance = this.user;
        switch (action) {
            case 0:
                // Order of priority for this close button: an active voice recording is cancelled
                // first, then an open composer is reset, and only when neither holds are the
                // attached-media previews hidden, including the clicked button itself.
                if (userInstance.isRecording2) {
                    userInstance.cancelVoiceNote();
                } else if (userInstance.isKeyboardOpen) {
                    userInstance.resetComposer();
                } else {
                    // Each preview is hidden only if it is visible now, while the strip, the close
                    // button and the clicked view are hidden unconditionally, so a repeated click
                    // changes nothing.
                    if (userInstance.keyboardImage.getVisibility() == View.VISIBLE) {
                        userInstance.keyboardImage.setVisibility(View.GONE);
                    }
                    if (userInstance.keyboardVideoClipFile.getVisibility() == View.VISIBLE) {
                        userInstance.keyboardVideoClipFile.setVisibility(View.GONE);
                    }
                    if (userInstance.keyboardAudioFile.getVisibility() == View.VISIBLE) {
                        userInstance.keyboardAudioFile.setVisibility(View.GONE);
                    }
                    if (userInstance.keyboardPDFFile.getVisibility() == View.VISIBLE) {
                        userInstance.keyboardPDFFile.setVisibility(View.GONE);
                    }
                    userInstance.mediaScrollView.setVisibility(View.GONE);
                    userInstance.keyboardCloseMediaImageViewButton.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }
                break;
            case 1:
                // The choices come from filterTypes, which the send path replaces with the
                // conversation set when it leaves the publications view; the picked item goes to
                // dialog handler code 2.
                new AlertDialog.Builder(userInstance)
                        .setTitle("Content Filter")
                        .setItems(userInstance.filterTypes, new UserDialogClickListener(userInstance, (byte) 2))
                        .show();
                break;
            case 2:
                // Swaps the user card and composer out for the settings card; code 9 and a
                // successful code 11 set these same three views back the other way.
                userInstance.profileSettingsCard.setVisibility(View.VISIBLE);
                userInstance.userCard.setVisibility(View.GONE);
                userInstance.keyboardSendMessageCard.setVisibility(View.GONE);
                break;
            case 3: {
                // Change and Delete go to dialog handler codes 0 and 1; Cancel has no listener, so
                // it only dismisses.
                AlertDialog.Builder alertDialogs = new AlertDialog.Builder(userInstance).setTitle("Change profile image");

                alertDialogs.setMessage("Please select the option.");
                alertDialogs.setPositiveButton("Change", new UserDialogClickListener(userInstance, (byte) 0));
                alertDialogs.setNeutralButton("Delete", new UserDialogClickListener(userInstance, (byte) 1));
                alertDialogs.setNegativeButton("Cancel", null);
                alertDialogs.show();
                break;
            }
            case 4: {
                // Before leaving the screen, every playback source is stopped so audio or video
                // does not keep running after finish(); the adapter and its player are touched
                // only when an adapter exists.
                ConversationAdapter adapter = userInstance.conversationsAdapter;
                if (adapter != null) {
                    adapter.stopAllPlayback();
                    // Exceptions from either player are swallowed so that the navigation below
                    // still runs.
                    try {
                        ExoPlayer player = userInstance.conversationsAdapter.exoPlayer;
                        if (player != null) {
                            player.setPlayWhenReady(false);
                        }
                    } catch (Exception e) {
                        // playback may already be released
                    }
                }

                try {
                    MediaPlayer mediaPlayer = userInstance.mediaPlayer;
                    // MediaPlayer.isPlaying can itself throw IllegalStateException, which is why
                    // the check sits inside the try.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        MediaPlayer playingPlayer = userInstance.mediaPlayer;
                        if (playingPlayer != null) {
                            playingPlayer.stop();
                        }
                    }
                } catch (Exception e) {
                    // the player may be in an illegal state
                }

                VideoView videoView = userInstance.videoView;
                if (videoView != null && videoView.isPlaying()) {
                    VideoView playingVideo = userInstance.videoView;
                    if (playingVideo != null) {
                        playingVideo.stopPlayback();
                    }
                }

                // The target screen class comes from activityData2, and both activityData2 and
                // loginData travel as extras under Data and Login, so the next screen gets the
                // same session; finish() then removes this screen.
                Class activityName = userInstance.activityData2.getActivityName();
                final Intent intent = new Intent(userInstance, activityName);
                intent.putExtra("Data", userInstance.activityData2);
                intent.putExtra("Login", userInstance.loginData);
                // setFlags replaces any flags already on the intent with this one raw combined
                // value.
                intent.setFlags(603979776);
                userInstance.startActivity(intent);
                userInstance.finish();
                break;
            }
            case 5:
                // Scrolls the conversation list to the message named by questionId; unlike code 13
                // it neither checks the id for blank nor switches away from the publications view.
                userInstance.conversationsAdapter.scrollToMessage(userInstance.questionId,
                        userInstance.conversationsRecyclerView);
                break;
            case 6: {
                // Pixel padding is the dp figure times density, truncated: at density 2.75, 20 dp
                // gives 55 px and 12 dp gives 33 px, with no bottom padding.
                float density = userInstance.getResources().getDisplayMetrics().density;
                LinearLayout container = new LinearLayout(userInstance);
                container.setOrientation(1);
                container.setPadding((int) (20.0F * density), (int) (12.0F * density), (int) (20.0F * density), 0);
                // The password field is wrapped in a Material text input layout so the hint and
                // end icon apply; the edit text is created from the layout's own context.
                TextInputLayout passwordLayout = new TextInputLayout(userInstance);
                passwordLayout.setHint("Enter your password to confirm");
                passwordLayout.setEndIconMode(1);
                passwordLayout.setBoxBackgroundMode(2);
                Context context = passwordLayout.getContext();
                TextInputEditText passwordInput = new TextInputEditText(context);
                passwordInput.setInputType(129);
                passwordInput.setMaxLines(1);
                passwordLayout.addView(passwordInput);
                container.addView(passwordLayout);
                // The Delete button gets a null listener here, and the confirming work is left to
                // the show listener, which receives the dialog, the password field and its layout;
                // Cancel goes to a separate dialog handler with code 9.
                AlertDialog dialog = (new AlertDialog.Builder(userInstance))
                        .setTitle("Permanently Delete Account")
                        .setMessage("Are you sure you want to delete your account? This cannot be undone.\n\nYour publications, conversations, followers, stores, job vacancies, and settings will be permanently removed from Zer0.\n\nWe will archive your basic signup details for 180 days. However, you can request to have this archived data deleted in just 30 days, as long as your account is not tied to any illegal activity.\n\nPlease enter your password below to confirm:")
                        .setView(container)
                        .setNegativeButton("Cancel", new DialogClickListener2((byte) 9))
                        .setPositiveButton("Delete", (android.content.DialogInterface.OnClickListener) null)
                        .create();
                // The show listener must be set before show() so it runs when the dialog first
                // appears; building with create() instead of show() gives the dialog object to
                // hand to it.
                dialog.setOnShowListener(new DeleteAccountDialogListener(dialog, userInstance, passwordInput, passwordLayout));
                dialog.show();
                break;
            }
            case 7:
                // Closes the file picker unconditionally, whereas codes 14, 17 and 21 do so only
                // when filePicker is not null.
                RingerController.closePicker(userInstance);
                break;
            case 8: {
                StorageReference reference = null;
                // Order of priority for send: offline blocks everything with a dialog; otherwise a
                // running voice recording is stopped, then an open composer holding a publication
                // is submitted, and only then are the typed text or attached media handled.
                if (!userInstance.networkMonitor.isNetworkAvailable()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(userInstance).setTitle("Confirmation");

                    alertDialog.setMessage("You cannot send text messages or media files while offline. Please check your internet connection and try again.");
                    alertDialog.setPositiveButton("OK", null);
                    alertDialog.show();
                } else if (userInstance.isRecording2) {
                    userInstance.stopVoiceRecording();
                } else if (userInstance.isKeyboardOpen && userInstance.publication2 != null) {
                    userInstance.submitPublication();
                } else {
                    // Surrounding whitespace is trimmed, so text of only spaces counts as empty
                    // below; the text is copied into a local before the input is cleared further
                    // down.
                    String message = StringsKt.trim(userInstance.keyboardTypingEditText.getText().toString()).toString();
                    // A direct message to a non-friend stops here with the friend request dialog.
                    // That needs all four: the chat is not a channel (case-insensitive), a
                    // receiver id is set, it is not the logged-in user, and recipientIsFriend is
                    // false. Chats with oneself or a channel skip the check.
                    if (!StringsKt.equals(userInstance.friendsData.getAccountType(), "channel", true)
                            && !StringsKt.isBlank(userInstance.receiverId)
                            && !Intrinsics.areEqual(userInstance.receiverId, userInstance.loginData.getId())
                            && !userInstance.recipientIsFriend) {
                        userInstance.showFriendRequestDialog();
                        break;
                    }

                    // Empty text with the media strip hidden and the text type is not sent here;
                    // it goes to handleSendAction, and the rest of this branch is skipped.
                    if (message.length() == 0 && userInstance.mediaScrollView.getVisibility() == View.GONE
                            && Intrinsics.areEqual(userInstance.mediaType, "text")) {
                        userInstance.handleSendAction();
                        return;
                    }

                    // A send always lands the user in the conversation list: if publications were
                    // showing, the lists, both view flags and the filter choices switch to the
                    // conversation set.
                    if (userInstance.publicationsRecyclerView.getVisibility() == View.VISIBLE || userInstance.showPublications) {
                        userInstance.chatModeActive = false;
                        userInstance.publicationsRecyclerView.setVisibility(View.GONE);
                        userInstance.conversationsRecyclerView.setVisibility(View.VISIBLE);
                        userInstance.showPublications = false;
                        userInstance.showConversations = true;
                        userInstance.filterTypes = new String[] { "All", "Text", "Audio", "Image", "PDF", "Video", "Publication" };
                    }

                    // If the composer is visible, it is hidden and the send button is disabled.
                    // Text input is cleared, or for media every preview is hidden and the picker
                    // selection cleared; the edit path below turns both back on.
                    if (userInstance.keyboardSendMessageCard.getVisibility() == View.VISIBLE) {
                        userInstance.sendMessageButton.setEnabled(false);
                        userInstance.keyboardSendMessageCard.setVisibility(View.GONE);
                        if (Intrinsics.areEqual(userInstance.mediaType, "text")) {
                            userInstance.clearKeyboardInput();
                        } else {
                            userInstance.keyboardCloseMediaImageViewButton.setVisibility(View.GONE);
                            userInstance.keyboardImage.setVisibility(View.GONE);
                            userInstance.keyboardVideoClipFile.setVisibility(View.GONE);
                            userInstance.keyboardPDFFile.setVisibility(View.GONE);
                            userInstance.keyboardAudioFile.setVisibility(View.GONE);
                            RingerController picker = userInstance.filePicker;
                            if (picker != null) {
                                picker.clearSelection();
                            }
                        }
                    }

                    // push().getKey() makes a new unique key on the client without writing data;
                    // it becomes the new message's id and, for media, the name of the stored file.
                    String conversationKey = FirebaseDatabase.getInstance().getReference("conversations").push().getKey();
                    // isMuted acts as the edit flag here. When it is set, this press changes the
                    // message in editConversationId instead of sending a new one.
                    if (userInstance.isMuted && conversationKey != null) {
                        // editing an existing message: only its sender, or the channel it was posted in, may change it
                        String conversationId = userInstance.editConversationId;
                        String senderId = userInstance.editAuthorId;
                        // Edit rights: an editAuthorId equal to the logged-in id passes. Otherwise
                        // the chat must be a channel (case-insensitive) and editAuthorId must
                        // equal that channel's id. If not, the press returns without a change and
                        // isMuted stays set.
                        if (!Intrinsics.areEqual(senderId, userInstance.loginData.getId())) {
                            if (!StringsKt.equals(userInstance.friendsData.getAccountType(), "channel", true)) {
                                return;
                            }
                            if (!Intrinsics.areEqual(senderId, userInstance.friendsData.getId())) {
                                return;
                            }
                        }
                        // Only the id, the new text and a modified marker of "true" are sent; the
                        // update runs as a coroutine in the activity's lifecycle scope, handled by
                        // task code 1.
                        Map changes = MapsKt.mapOf(new Pair("conversationID", conversationId),
                                new Pair("message", message), new Pair("modified", "true"));
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(userInstance), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new UserSuspendTask(userInstance, conversationId, changes, null, (byte) 1));
                        // Edit mode ends as soon as the update is launched, not when it completes,
                        // since launch returns at once.
                        userInstance.isMuted = false;
                        // The composer is back for the next message, as after a send.
                        userInstance.sendMessageButton.setEnabled(true);
                        userInstance.keyboardSendMessageCard.setVisibility(View.VISIBLE);
                    } else {
                        // The progress bar is shown for every path of this else, including those
                        // that end in a dialog below.
                        userInstance.loadingProgressBar.setVisibility(View.VISIBLE);
                        // Text type with non-empty text is sent with the pushed key as its id.
                        if (message.length() > 0 && Intrinsics.areEqual(userInstance.mediaType, "text")) {
                            userInstance.sendMessage(message, conversationKey);
                        } else if (!Intrinsics.areEqual(userInstance.mediaType, "text") && Intrinsics.areEqual(userInstance.mediaUri, Uri.EMPTY)) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(userInstance).setTitle("Confirmation");

                            alertDialog.setMessage("No media selected.");
                            alertDialog.setNegativeButton("Ok", null);
                            alertDialog.show();
                            userInstance.clearKeyboardInput();
                        } else {
                            // The Kotlin ObjectRef is a mutable holder that the upload callback
                            // shares. It first holds the storage reference for the media type,
                            // then the per-message child reference.
                            Ref.ObjectRef storageHolder = new Ref.ObjectRef();
                            StorageReference selectedReference;
                            // Each of pdf, audio, image and video maps to its own storage
                            // reference, with audio using the general storageReference. Any other
                            // type gives null, including text that reaches here with empty text
                            // while the media strip is visible.
                            switch (userInstance.mediaType) {
                                case "pdf":
                                    selectedReference = userInstance.pdfStorageReference;
                                    break;
                                case "audio":
                                    selectedReference = userInstance.storageReference;
                                    break;
                                case "image":
                                    selectedReference = userInstance.imageStorageReference;
                                    break;
                                case "video":
                                    selectedReference = userInstance.videoStorageReference;
                                    break;
                                default:
                                    selectedReference = null;
                                    break;
                            }
                            storageHolder.element = selectedReference;
                            // Checks run in order, empty URI first and then unknown type, so a
                            // text type with no URI reports the URI.
                            if (Intrinsics.areEqual(userInstance.mediaUri, Uri.EMPTY)) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(userInstance).setTitle("Confirmation");

                                alertDialog.setMessage("Invalid URI.");
                                alertDialog.setNegativeButton("Ok", null);
                                alertDialog.show();
                            } else if (storageHolder.element == null) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(userInstance).setTitle("Confirmation");

                                alertDialog.setMessage("Invalid media type selected.");
                                alertDialog.setNegativeButton("Ok", null);
                                alertDialog.show();
                            } else {
                                // The upload notice is shown only when notifications are allowed;
                                // the upload itself runs either way.
                                if (userInstance.profileController.areNotificationsAllowed()) {
                                    userInstance.backPressHandler.showProgress("Uploading...", "Your media is being uploaded.");
                                }

                                // The file goes to a child named by the pushed key under the
                                // type's reference; with a null key the reference stays null and
                                // nothing is uploaded.
                                if (conversationKey != null) {
                                    reference = ((StorageReference) storageHolder.element).child(conversationKey);
                                }

                                storageHolder.element = reference;
                                if (reference != null) {
                                    // putFile starts the upload at once. Success goes through
                                    // SuccessListener code 0 wrapping LambdaWrapper code 24, which
                                    // gets the holder, the activity and the key, and failure goes
                                    // to UserFailureListener code 4. Task listeners added after a
                                    // task starts are still called.
                                    StorageTask uploadTask = reference.putFile(userInstance.mediaUri);
                                    if (uploadTask != null) {
                                        LambdaWrapper onUploaded = new LambdaWrapper(storageHolder, userInstance, conversationKey, (byte) 24);
                                        StorageTask successTask = uploadTask.addOnSuccessListener(new SuccessListener(onUploaded, (byte) 0));
                                        if (successTask != null) {
                                            successTask.addOnFailureListener(new UserFailureListener(userInstance, (byte) 4));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 9:
                // Returns from settings to the chat, the reverse of code 2.
                userInstance.profileSettingsCard.setVisibility(View.GONE);
                userInstance.userCard.setVisibility(View.VISIBLE);
                userInstance.keyboardSendMessageCard.setVisibility(View.VISIBLE);
                break;
            case 10:
                // Scrolls the conversation list to position 0, hides the go-back button, and has
                // the activity reset that button's scale.
                userInstance.conversationsRecyclerView.smoothScrollToPosition(0);
                userInstance.chatsGoBackButton.setVisibility(View.GONE);
                userInstance.resetViewScale(userInstance.chatsGoBackButton);
                break;
            case 11: {
                // Offline stops the save before any field is checked.
                if (!userInstance.networkMonitor.isNetworkAvailable()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(userInstance).setTitle("Confirmation");

                    alertDialog.setMessage("Modifying account details, uploading profiles, and updating premium tiers requires a validated internet connection.");
                    alertDialog.setPositiveButton("OK", null);
                    alertDialog.show();
                    break;
                }

                // The labeled block lets a failed check or a subdomain without @ break out to the
                // toast below, while a successful save returns from inside it; the three checks
                // run left to right and stop at the first false.
                validation: {
                    if (userInstance.validatePhoneNumber(String.valueOf(userInstance.phoneNumberInput.getText()))
                            && userInstance.validateCountry(userInstance.countryInput.getText().toString())
                            && userInstance.checkLanguage(String.valueOf(userInstance.preferredLanguageInput.getText()))) {
                        String accountType = "basic";
                        // Only login types other than exactly "basic" need the subdomain to start
                        // with @, compared case-sensitively on the raw text.
                        if (!Intrinsics.areEqual(userInstance.loginData.getAccountType(), "basic")) {
                            if (!StringsKt.startsWith(String.valueOf(userInstance.subDomainInput.getText()), "@", false)) {
                                userInstance.subDomainInput.setError("Subdomain must start with @");
                                break validation;
                            }
                        }

                        // Current type is "channel" when the viewed profile is a channel (exact
                        // match); otherwise it is the latest stored login's type, or "basic" when
                        // there is none.
                        LoginData latestLogin = userInstance.loginRepository.getLatestLogin();
                        if (Intrinsics.areEqual(userInstance.friendsData.getAccountType(), "channel")) {
                            accountType = "channel";
                        } else if (latestLogin != null) {
                            String latestAccountType = latestLogin.getAccountType();
                            if (latestAccountType != null) {
                                accountType = latestAccountType;
                            }
                        }

                        String requestedType;
                        // The requested type is cachedAccountType when it is non-empty; otherwise
                        // it is the current type, meaning no change.
                        if (userInstance.cachedAccountType.length() > 0) {
                            requestedType = userInstance.cachedAccountType;
                        } else {
                            requestedType = accountType;
                        }

                        // A payment is due when a different premium type (pro, enterprise or
                        // channel) is requested, or when the current type is premium and the
                        // profile is public. Current basic with cached pro gives a pro payment.
                        // Current pro, nothing cached and public also gives a pro payment. Current
                        // pro, cached basic and private saves directly.
                        boolean upgradeRequested = !Intrinsics.areEqual(requestedType, accountType)
                                && ArraysKt.asList(new String[]{"pro", "enterprise", "channel"}).contains(requestedType);
                        boolean premiumPublic = ArraysKt.asList(new String[]{"pro", "enterprise", "channel"}).contains(accountType)
                                && userInstance.isPublic;

                        if (!upgradeRequested && !premiumPublic) {
                            userInstance.saveProfile(null);
                        } else {
                            // Each premium type sets amount, raises isChannelOpen and starts a
                            // payment whose integer figure is 100 times amount, e.g. 1500.0
                            // becomes 150000. Any other requested type, such as basic on a public
                            // premium account, falls back to a plain save.
                            switch (requestedType) {
                                case "channel": {
                                    String email;
                                    // A channel upgrade uses the viewed channel's email when that
                                    // profile is already a channel, otherwise the logged-in
                                    // user's.
                                    if (Intrinsics.areEqual(userInstance.friendsData.getAccountType(), "channel")) {
                                        email = userInstance.friendsData.getEmail();
                                    } else {
                                        email = userInstance.loginData.getEmail();
                                    }

                                    userInstance.amount = 1500.0;
                                    userInstance.isChannelOpen = true;
                                    userInstance.startPayment(new PaymentRequest.AccountUpgrade("channel", 150000, email, "ZAR"));
                                    break;
                                }
                                case "pro": {
                                    String email = userInstance.loginData.getEmail();
                                    userInstance.amount = 500.0;
                                    userInstance.isChannelOpen = true;
                                    userInstance.startPayment(new PaymentRequest.AccountUpgrade("pro", 50000, email, "ZAR"));
                                    break;
                                }
                                case "enterprise": {
                                    String email = userInstance.loginData.getEmail();
                                    userInstance.amount = 2500.0;
                                    userInstance.isChannelOpen = true;
                                    userInstance.startPayment(new PaymentRequest.AccountUpgrade("enterprise", 250000, email, "ZAR"));
                                    break;
                                }
                                default:
                                    userInstance.saveProfile(null);
                                    break;
                            }
                        }

                        // Settings close after either a save or a payment start, before that work
                        // finishes.
                        userInstance.profileSettingsCard.setVisibility(View.GONE);
                        userInstance.userCard.setVisibility(View.VISIBLE);
                        userInstance.keyboardSendMessageCard.setVisibility(View.VISIBLE);
                        return;
                    }
                }

                // Shown for any failed check in the labeled block, not only the subdomain one.
                Toast.makeText(userInstance, "Please check the highlighted fields. A valid subdomain starting with '@' is required for premium accounts.", Toast.LENGTH_LONG).show();
                break;
            }
            case 12: {
                // Unpinning deletes the pinned_messages document named by the chat id. A blank id
                // does nothing, and only success is handled, by UserCallback code 4.
                String chatId = userInstance.getChatId();
                if (!StringsKt.isBlank(chatId)) {
                    Task deleteTask = User.getFirestorePinnedMessages().collection("pinned_messages").document(chatId).delete();
                    UserCallback callback = new UserCallback(userInstance, (byte) 4);
                    deleteTask.addOnSuccessListener(new SuccessListener(callback, (byte) 26));
                }
                break;
            }
            case 13: {
                String messageId = userInstance.pinnedConversationId;
                if (!StringsKt.isBlank(messageId)) {
                    // The pinned message is in the conversation list, so the publications view is
                    // swapped out first; a blank pinned id does nothing.
                    if (userInstance.showPublications) {
                        userInstance.showPublications = false;
                        userInstance.showConversations = true;
                        userInstance.publicationsRecyclerView.setVisibility(View.GONE);
                        userInstance.conversationsRecyclerView.setVisibility(View.VISIBLE);
                    }

                    userInstance.conversationsAdapter.scrollToMessage(messageId, userInstance.conversationsRecyclerView);
                }
                break;
            }
            case 14:
                // Same as codes 17 and 21: the picker is closed only if one exists.
                if (userInstance.filePicker != null) {
                    RingerController.closePicker(userInstance);
                }
                break;
            case 15:
                // Codes 15, 16 and 20 all submit the publication with no further checks.
                userInstance.submitPublication();
                break;
            case 16:
                userInstance.submitPublication();
                break;
            case 17:
                if (userInstance.filePicker != null) {
                    RingerController.closePicker(userInstance);
                }
                break;
            case 18:
                // Codes 18, 23, 25 and the default open the picker for any image type; 23, 25 and
                // the default first store the clicked view in croppedFor.
                userInstance.imagePickerLauncher.launch("image/*");
                break;
            case 19:
                // Codes 19 and 26 accept any content type, while 24 limits the picker to plain
                // text.
                userInstance.filePickerLauncher.launch("*/*");
                break;
            case 20:
                userInstance.submitPublication();
                break;
            case 21:
                if (userInstance.filePicker != null) {
                    RingerController.closePicker(userInstance);
                }
                break;
            case 22:
                // Opens a fixed terms page through openLink together with audioTermsText; code 27
                // does the same for a refunds page with draftText.
                userInstance.openLink(userInstance.audioTermsText, "https://apps.example/audio-terms.html");
                break;
            case 23:
                userInstance.croppedFor = view;
                userInstance.imagePickerLauncher.launch("image/*");
                break;
            case 24:
                userInstance.textFileLauncher.launch("text/plain");
                break;
            case 25:
                userInstance.croppedFor = view;
                userInstance.imagePickerLauncher.launch("image/*");
                break;
            case 26:
                userInstance.filePickerLauncher.launch("*/*");
                break;
            case 27:
                userInstance.openLink(userInstance.draftText, "https://apps.example/refunds-cancellations.html");
                break;
            case 28:
                // Hides the media strip, its close button and the video form, leaving the other
                // previews that code 0 hides untouched.
                userInstance.mediaScrollView.setVisibility(View.GONE);
                userInstance.keyboardCloseMediaImageViewButton.setVisibility(View.GONE);
                userInstance.mediaViewsVideoForm.setVisibility(View.GONE);
                break;
            default:
                // Any action code without its own case ends here, negative byte values included.
                userInstance.croppedFor = view;
                userInstance.imagePickerLauncher.launch("image/*");
        }
    }
}
