/*
 * Routes the results of asynchronous work back into the User screen: a byte mode picks one branch
 * of invoke, which casts the single argument to the type that branch expects and updates the
 * screen's fields and views. Modes 0 and 2 take a Uri and send it as a message under itemId. Modes
 * 1 and 3 take a publication list, copy it into the screen's shared publicationItems list and
 * switch to the publications view, while mode 5 ignores its argument and may fall back to a
 * locally built list. Mode 4 and the default branch take a list whose first FirebaseFriends entry
 * describes the profile being shown; they fill the header, settings form and recipient fields,
 * then start the next load, the default branch handing a new mode-1 instance of this class to
 * loadUserPublications. Every branch returns Unit.INSTANCE, and a branch throws
 * UninitializedPropertyAccessException when it reaches a checked field of the screen that is still
 * null.
 */
package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import com.valdera.zero.utils.NotificationSettingsRepository;
import coil.Coil;
import kotlin.collections.CollectionsKt;
import coil.ImageLoader;
import coil.request.ImageRequest;

/**
 * Implements the raw Kotlin Function1, so invoke takes and returns Object and the compiler checks
 * nothing about the argument. An instance carries no mutable state of its own; all it changes is
 * in the User object it was built with. The same instance can be invoked more than once, and each
 * call repeats its branch's full work against the screen's current state.
 */
public final class UserLoadCallback implements Function1 {
    /**
     * Chooses the branch of invoke. Values 0 to 5 each have their own case; any other byte value,
     * including negative ones, runs the default branch. Being final, it fixes for the life of the
     * instance which kind of result that instance can handle.
     */
    public final byte mode;
    /**
     * The screen whose fields and views are read and written. It is also passed as the Context for
     * Toast.makeText, ContextCompat.getColor and AlertDialog.Builder, so it must be a Context.
     * Views it exposes must be assigned before invoke runs, or the checks in each branch throw.
     */
    public final User user;
    /**
     * Its meaning depends on mode: the target id for sendMessage in modes 0 and 2, the publication
     * id moved to the top in mode 1, the filter key in mode 3, the argument to
     * getConversationsWithWelcome in mode 5, the id handed to ConversationFilterCallback in mode
     * 4, and the id passed on to the next mode-1 callback in the default branch.
     */
    public final String itemId;

    /**
     * Only stores its arguments; no mode or id is checked here. The parameter order (user, itemId,
     * mode) differs from the field order, which matters when building instances, as the two
     * constructions further down do.
     */
    public UserLoadCallback(User user, String itemId, byte mode) {
        this.mode = mode;
        this.user = user;
        this.itemId = itemId;
    }

    // The mode selects which result of the User screen this callback handles.
    @Override
    public final Object invoke(Object o) {
        // The argument's runtime type must match the mode: a Uri for 0 and 2, a List of
        // BasePublication for 1 and 3, a List whose first entry is a FirebaseFriends for 4 and the
        // default; mode 5 never reads it. A mismatched type ends in ClassCastException at the
        // cast, before the screen is touched.
        switch (this.mode) {
            case 0:
                {
                    User user = this.user;
                    String itemId = this.itemId;
                    // The Uri is passed on in its string form; a null argument reaches toString
                    // and throws NullPointerException before anything is sent.
                    Uri uri = (Uri) o;
                    user.sendMessage(uri.toString(), itemId);
                    // The toast is shown as soon as sendMessage returns; nothing in this branch
                    // checks what that call did with the message.
                    Toast.makeText(user, "🎤 Voice note sent!", Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    User user = this.user;
                    String itemId = this.itemId;
                    // The incoming list replaces the screen's publications in place: clearing
                    // first stops entries from an earlier load staying next to the new ones, and
                    // keeping the same ArrayList object means every holder of that reference sees
                    // the new contents. An empty argument leaves publicationItems empty.
                    List list = (List) o;
                    ArrayList publicationItems = user.publicationItems;
                    publicationItems.clear();
                    publicationItems.addAll(list);
                    PublicationsAdapter adapter = user.userPublicationsAdapter;
                    // A null field here means the screen has not created its adapter yet;
                    // Intrinsics.throwUninitializedPropertyAccessException then throws, naming the
                    // property, so the throw on the following line never runs. The same check
                    // guards every screen field below.
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userPublicationsAdapter");
                        throw null;
                    }
                    // The adapter receives the shared publicationItems list itself, not the
                    // argument list.
                    adapter.setPublications(publicationItems);
                    View conversationsRecyclerView = user.conversationsRecyclerView;
                    if (conversationsRecyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationsRecyclerView");
                        throw null;
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE: the conversations list is taken out of
                    // layout and the publications list shown, so only one of the two lists is on
                    // screen.
                    conversationsRecyclerView.setVisibility(8);
                    View publicationsView = user.publicationsRecyclerView;
                    if (publicationsView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
                        throw null;
                    }
                    publicationsView.setVisibility(0);
                    PublicationsAdapter currentAdapter = user.userPublicationsAdapter;
                    if (currentAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userPublicationsAdapter");
                        throw null;
                    }
                    // Move the publication with the given id to the top of the list
                    List items = currentAdapter.items;
                    // Linear search for the first publication whose id equals itemId, compared
                    // with Intrinsics.areEqual so a null id on either side is handled without
                    // throwing. The loop leaves index at the match's position, or at -1 when the
                    // iterator runs out. For ids [a, b, c] and itemId c, index ends at 2.
                    Iterator iterator = items.iterator();
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((BasePublication) iterator.next()).getPublicationID(), itemId)) {
                            break;
                        }
                        index++;
                    }
                    // Only a match below the top is moved: -1 means no match and 0 means the item
                    // is already first, and both leave the list untouched. For [a, b, c] with
                    // index 2, the remove takes c out and the add puts it back at 0, giving [c, a,
                    // b].
                    if (index > 0) {
                        items.add(0, (BasePublication) items.remove(index));
                        // The two notifications describe that move to the RecyclerView as one
                        // removal at the old position followed by one insertion at position 0, in
                        // the order the list itself changed.
                        currentAdapter.notifyItemRemoved(index);
                        currentAdapter.notifyItemRangeInserted(0, 1);
                    }
                    RecyclerView publicationsRecyclerView = user.publicationsRecyclerView;
                    if (publicationsRecyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
                        throw null;
                    }
                    // Scrolling to position 0 brings the moved publication, or the first one when
                    // nothing moved, into view.
                    publicationsRecyclerView.smoothScrollToPosition(0);
                    // These flags record which list is active: this branch marks publications as
                    // shown and conversations as hidden, matching the visibility set above.
                    user.showConversations = false;
                    user.showPublications = true;
                    // The filter choices for the publications view end with Conversation, while
                    // the conversation view set up in mode 4 ends with Publication instead.
                    user.filterTypes = new String[]{"All", "Text", "Audio", "Image", "PDF", "Video", "Conversation"};
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    User user = this.user;
                    String itemId = this.itemId;
                    Uri uri = (Uri) o;
                    // Mode 2 sends the same way as mode 0, then reports completion either through
                    // notifications or through a dialog.
                    user.sendMessage(uri.toString(), itemId);
                    NotificationSettingsRepository repository = user.repository;
                    if (repository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("repository");
                        throw null;
                    }
                    // With notifications allowed, the upload notification is marked complete and a
                    // separate success notification is posted; otherwise the user is told through
                    // an AlertDialog instead. Both notification helpers must already be set, or
                    // this throws.
                    if (repository.areNotificationsAllowed()) {
                        UploadNotifier uploadingNotification = user.uploadingNotification;
                        if (uploadingNotification == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("uploadingNotification");
                            throw null;
                        }
                        uploadingNotification.showCompleted("Upload complete");
                        NotificationHelper3 successNotification = user.successNotification;
                        if (successNotification == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("successNotification");
                            throw null;
                        }
                        // The success notification gets an icon reference, a title, a body and the
                        // Feeds class, all fixed here rather than taken from the uploaded item.
                        successNotification.show("@drawable/baseline_thumb_up_24", "Success!", "Uploaded successfully!", Feeds.class);
                    } else {
                        // The dialog uses the screen as its Context; the Ok button has no
                        // listener, so pressing it only closes the dialog.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(user).setTitle("Confirmation");
                        dialog.setMessage("Uploaded successfully.");
                        dialog.setPositiveButton("Ok", null);
                        dialog.show();
                    }
                    View sendMessageCard = user.keyboardSendMessageCard;
                    if (sendMessageCard == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageCard");
                        throw null;
                    }
                    // The composer is restored only when its card is GONE: the send button is
                    // re-enabled, the card shown, and the close-media button and media scroll view
                    // hidden. When the card is already visible, none of these four views is
                    // touched.
                    if (sendMessageCard.getVisibility() == 8) {
                        View sendMessageButton = user.keyboardSendMessageButton;
                        if (sendMessageButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageButton");
                            throw null;
                        }
                        sendMessageButton.setEnabled(true);
                        View messageCard = user.keyboardSendMessageCard;
                        if (messageCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageCard");
                            throw null;
                        }
                        messageCard.setVisibility(0);
                        View closeMediaButton = user.keyboardCloseMediaImageViewButton;
                        if (closeMediaButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("keyboardCloseMediaImageViewButton");
                            throw null;
                        }
                        closeMediaButton.setVisibility(8);
                        View mediaScrollView = user.layoutMediaScrollView;
                        if (mediaScrollView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutMediaScrollView");
                            throw null;
                        }
                        mediaScrollView.setVisibility(8);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    User user = this.user;
                    String itemId = this.itemId;
                    // Mode 3 refreshes the shared list and switches to the publications view
                    // exactly as mode 1 does, but then filters instead of moving one item to the
                    // top.
                    List list = (List) o;
                    ArrayList publicationItems = user.publicationItems;
                    publicationItems.clear();
                    publicationItems.addAll(list);
                    PublicationsAdapter adapter = user.userPublicationsAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userPublicationsAdapter");
                        throw null;
                    }
                    adapter.setPublications(publicationItems);
                    View conversationsRecyclerView = user.conversationsRecyclerView;
                    if (conversationsRecyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationsRecyclerView");
                        throw null;
                    }
                    conversationsRecyclerView.setVisibility(8);
                    View publicationsRecyclerView = user.publicationsRecyclerView;
                    if (publicationsRecyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
                        throw null;
                    }
                    publicationsRecyclerView.setVisibility(0);
                    PublicationsAdapter currentAdapter = user.userPublicationsAdapter;
                    if (currentAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userPublicationsAdapter");
                        throw null;
                    }
                    // Here itemId serves as the filter key given to the adapter, not as a
                    // publication id.
                    currentAdapter.filter(itemId);
                    View loadingProgressbar = user.loadingProgressbar;
                    if (loadingProgressbar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                        throw null;
                    }
                    // The progress bar is hidden only after the list, visibility and filter are
                    // all set; if any earlier check throws, it stays visible.
                    loadingProgressbar.setVisibility(8);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    User user = this.user;
                    String itemId = this.itemId;
                    List list = (List) o;
                    Unit result = Unit.INSTANCE;
                    // Only the first entry of the list is used. An empty list gives null, and the
                    // whole profile update is skipped, returning Unit without touching the screen.
                    FirebaseFriends friends = (FirebaseFriends) CollectionsKt.firstOrNull(list);
                    if (friends != null) {
                        // This branch keeps the whole FirebaseFriends record in friendsData; the
                        // default branch stores only the id.
                        user.friendsData = friends;
                        user.displayedUserId = friends.getId();
                        // The call setup runs only on API level 26 or higher, and only when
                        // callManager is already set; a null callManager skips it without
                        // throwing.
                        if (Build.VERSION.SDK_INT >= 26) {
                            CallViewHolder callManager = user.callManager;
                            if (callManager != null) {
                                String friendId = friends.getId();
                                // A profile counts as a channel when its account type equals
                                // channel ignoring case, so Channel and CHANNEL both count.
                                boolean isChannel = StringsKt.equals(friends.getAccountType(), "channel", true);
                                // The recipient id is stored on the call manager even when it is
                                // blank; only the signaling target below is guarded against a
                                // blank id.
                                callManager.recipientId = friendId;
                                WebRtcSignaling callTarget = callManager.callTarget;
                                if (!StringsKt.isBlank(friendId)) {
                                    // Only refresh when the target id or kind changed
                                    int changed = friendId.equals(callTarget.roomId) && isChannel == callTarget.isGroupCall ? 0 : 1;
                                    // The room id, group flag and signaling path are rewritten on
                                    // every call, but listening restarts only when something
                                    // changed. Example: a target already on room r1 as a
                                    // one-to-one call, given id r1 and a non-channel profile,
                                    // yields changed 0 and no new listener; given id r2, changed
                                    // is 1.
                                    callTarget.roomId = friendId;
                                    callTarget.isGroupCall = isChannel;
                                    // The signaling path is taken from channelRoot for a channel
                                    // and from conversationPath otherwise, after roomId and
                                    // isGroupCall are set, so both calls see the new values.
                                    callTarget.signalingPath = isChannel ? callTarget.channelRoot() : callTarget.conversationPath();
                                    if (changed != 0) {
                                        // Restarting the listener only on a change keeps repeated
                                        // profile loads for the same target from starting the
                                        // listener again.
                                        callTarget.listenForSignals();
                                    }
                                }
                            }
                        }
                        String sex = friends.getSex();
                        Locale locale = Locale.ROOT;
                        // Lower-casing with Locale.ROOT makes the comparison independent of the
                        // device language, so MALE becomes male even under locales with special
                        // casing rules. Only male sets a tint here; any other value leaves the
                        // card's tint as it was.
                        if (Intrinsics.areEqual(sex.toLowerCase(locale), "male")) {
                            int color = ContextCompat.getColor(user, R.color.blue_90_percent_transparent);
                            View userCard = user.userCard;
                            if (userCard == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("userCard");
                                throw null;
                            }
                            userCard.setBackgroundTintList(ColorStateList.valueOf(color));
                        }
                        // Both emails are trimmed and compared ignoring case, so values such as "
                        // Ab " and "ab" match and make the viewer an admin of this profile. A
                        // mismatch sets isAdmin back to false, so the flag never carries over from
                        // an earlier profile.
                        user.isAdmin = StringsKt.equals(StringsKt.trim(user.loginData.getEmail()).toString(), StringsKt.trim(friends.getEmail()).toString(), true);
                        // isAdmin is assigned before applyEditMode is called, so anything that
                        // call reads from isAdmin already reflects this profile.
                        user.applyEditMode();
                        ShapeableImageView profileImage = user.profileImage;
                        if (profileImage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileImage");
                            throw null;
                        }
                        String profileImageUrl = friends.getProfileImage();
                        // Each image is loaded through Coil's image loader for the view's own
                        // Context: the request targets the view, crossfades in, shows a person
                        // placeholder chosen by sex while loading, and an error drawable if
                        // loading fails. enqueue returns at once and the image arrives later.
                        ImageLoader loader = Coil.imageLoader(profileImage.getContext());
                        ImageRequest.Builder request = new ImageRequest.Builder(profileImage.getContext());
                        request.data(profileImageUrl);
                        request.target(profileImage);
                        request.crossfade(true);
                        String sexLower = friends.getSex().toLowerCase(locale);
                        if (sexLower.equals("male")) {
                            // A sex of male, in any case, gets the first person placeholder; every
                            // other value, including an empty one, gets the second.
                            request.placeholder(R.drawable.baseline_person_24);
                        } else {
                            request.placeholder(R.drawable.baseline_person_2_24);
                        }
                        request.error(R.drawable.baseline_error_24);
                        loader.enqueue(request.build());
                        // The settings preview is loaded from the same profile image URL with the
                        // same placeholder and error rules.
                        ShapeableImageView settingsImage = user.profileProfileSettingsImage;
                        if (settingsImage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsImage");
                            throw null;
                        }
                        String settingsImageUrl = friends.getProfileImage();
                        ImageLoader settingsLoader = Coil.imageLoader(settingsImage.getContext());
                        ImageRequest.Builder settingsRequest = new ImageRequest.Builder(settingsImage.getContext());
                        settingsRequest.data(settingsImageUrl);
                        settingsRequest.target(settingsImage);
                        settingsRequest.crossfade(true);
                        String settingsSex = friends.getSex().toLowerCase(locale);
                        if (settingsSex.equals("male")) {
                            settingsRequest.placeholder(R.drawable.baseline_person_24);
                        } else {
                            settingsRequest.placeholder(R.drawable.baseline_person_2_24);
                        }
                        settingsRequest.error(R.drawable.baseline_error_24);
                        settingsLoader.enqueue(settingsRequest.build());
                        // The settings background image is filled from the same profile image as
                        // well, so all three views show one picture.
                        ShapeableImageView backgroundImage = user.profileProfileSettingsBGImage;
                        if (backgroundImage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsBGImage");
                            throw null;
                        }
                        String backgroundImageUrl = friends.getProfileImage();
                        ImageLoader backgroundLoader = Coil.imageLoader(backgroundImage.getContext());
                        ImageRequest.Builder backgroundRequest = new ImageRequest.Builder(backgroundImage.getContext());
                        backgroundRequest.data(backgroundImageUrl);
                        backgroundRequest.target(backgroundImage);
                        backgroundRequest.crossfade(true);
                        String backgroundSex = friends.getSex().toLowerCase(locale);
                        if (backgroundSex.equals("male")) {
                            backgroundRequest.placeholder(R.drawable.baseline_person_24);
                        } else {
                            backgroundRequest.placeholder(R.drawable.baseline_person_2_24);
                        }
                        backgroundRequest.error(R.drawable.baseline_error_24);
                        backgroundLoader.enqueue(backgroundRequest.build());
                        // The account type is lower-cased with Locale.ROOT before the switch, so
                        // Pro and PRO take the pro branch. Each named branch sets the header tag,
                        // checks one account switch and fills the header and the settings inputs;
                        // the default branch does less.
                        String accountType = friends.getAccountType().toLowerCase(locale);
                        switch (accountType) {
                            // Enterprise shows a sun-style tag tinted orange, checks the
                            // enterprise switch, and puts only the first name in the header.
                            case "enterprise":
                                {
                                    AppCompatImageView accountTypeTag = user.userAccountTypeTag;
                                    if (accountTypeTag == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    accountTypeTag.setImageResource(R.drawable.baseline_brightness_low_24);
                                    View tagBackground = user.userAccountTypeTag;
                                    if (tagBackground == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    tagBackground.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(user, R.color.orange)));
                                    View tagView = user.userAccountTypeTag;
                                    if (tagView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    tagView.setVisibility(0);
                                    SwitchCompat enterpriseSwitch = user.profileSettingsEnterpriseAccSwitch;
                                    if (enterpriseSwitch == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsEnterpriseAccSwitch");
                                        throw null;
                                    }
                                    enterpriseSwitch.setChecked(true);
                                    TextView fullNameView = user.userFirstAndLastNamesView;
                                    if (fullNameView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userFirstAndLastNamesView");
                                        throw null;
                                    }
                                    // The header shows only the first name for this account type;
                                    // the surname still goes into the settings form below.
                                    fullNameView.setText(friends.getFirstname());
                                    TextView subDomainView = user.userSubDomainView;
                                    if (subDomainView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userSubDomainView");
                                        throw null;
                                    }
                                    subDomainView.setText(friends.getSubDomain());
                                    TextView nameInput = user.profileProfileSettingsName;
                                    if (nameInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsName");
                                        throw null;
                                    }
                                    // Each settings input is given a new Editable built from the
                                    // profile value, replacing whatever the user may have typed
                                    // there before.
                                    nameInput.setText(Editable.Factory.getInstance().newEditable(friends.getFirstname()));
                                    TextView surnameInput = user.profileProfileSettingsSurname;
                                    if (surnameInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSurname");
                                        throw null;
                                    }
                                    surnameInput.setText(Editable.Factory.getInstance().newEditable(friends.getSurname()));
                                    TextView subDomainInput = user.profileProfileSettingsSubDomain;
                                    if (subDomainInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSubDomain");
                                        throw null;
                                    }
                                    subDomainInput.setText(Editable.Factory.getInstance().newEditable(friends.getSubDomain()));
                                    break;
                                }
                            // Pro shows a star tag tinted light grey and checks the pro switch.
                            case "pro":
                                {
                                    AppCompatImageView accountTypeTag = user.userAccountTypeTag;
                                    if (accountTypeTag == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    accountTypeTag.setImageResource(R.drawable.baseline_star_border_24);
                                    View tagBackground = user.userAccountTypeTag;
                                    if (tagBackground == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    tagBackground.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(user, R.color.light_grey)));
                                    View tagView = user.userAccountTypeTag;
                                    if (tagView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    tagView.setVisibility(0);
                                    SwitchCompat proSwitch = user.profileSettingsProAccSwitch;
                                    if (proSwitch == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsProAccSwitch");
                                        throw null;
                                    }
                                    proSwitch.setChecked(true);
                                    TextView fullNameView = user.userFirstAndLastNamesView;
                                    if (fullNameView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userFirstAndLastNamesView");
                                        throw null;
                                    }
                                    // First name and surname are joined with a space and trimmed,
                                    // so an empty surname leaves no trailing space: First plus an
                                    // empty surname gives First.
                                    fullNameView.setText(StringsKt.trim(friends.getFirstname() + " " + friends.getSurname()).toString());
                                    TextView subDomainView = user.userSubDomainView;
                                    if (subDomainView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userSubDomainView");
                                        throw null;
                                    }
                                    subDomainView.setText(friends.getSubDomain());
                                    TextView nameInput = user.profileProfileSettingsName;
                                    if (nameInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsName");
                                        throw null;
                                    }
                                    nameInput.setText(Editable.Factory.getInstance().newEditable(friends.getFirstname()));
                                    TextView surnameInput = user.profileProfileSettingsSurname;
                                    if (surnameInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSurname");
                                        throw null;
                                    }
                                    surnameInput.setText(Editable.Factory.getInstance().newEditable(friends.getSurname()));
                                    TextView subDomainInput = user.profileProfileSettingsSubDomain;
                                    if (subDomainInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSubDomain");
                                        throw null;
                                    }
                                    subDomainInput.setText(Editable.Factory.getInstance().newEditable(friends.getSubDomain()));
                                    break;
                                }
                            // Basic hides the tag entirely and checks the basic switch, then fills
                            // the header and form like pro.
                            case "basic":
                                {
                                    View tagView = user.userAccountTypeTag;
                                    if (tagView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    tagView.setVisibility(8);
                                    SwitchCompat basicSwitch = user.profileSettingsBasicAccSwitch;
                                    if (basicSwitch == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsBasicAccSwitch");
                                        throw null;
                                    }
                                    basicSwitch.setChecked(true);
                                    TextView fullNameView = user.userFirstAndLastNamesView;
                                    if (fullNameView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userFirstAndLastNamesView");
                                        throw null;
                                    }
                                    fullNameView.setText(StringsKt.trim(friends.getFirstname() + " " + friends.getSurname()).toString());
                                    TextView subDomainView = user.userSubDomainView;
                                    if (subDomainView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userSubDomainView");
                                        throw null;
                                    }
                                    subDomainView.setText(friends.getSubDomain());
                                    TextView nameInput = user.profileProfileSettingsName;
                                    if (nameInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsName");
                                        throw null;
                                    }
                                    nameInput.setText(Editable.Factory.getInstance().newEditable(friends.getFirstname()));
                                    TextView surnameInput = user.profileProfileSettingsSurname;
                                    if (surnameInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSurname");
                                        throw null;
                                    }
                                    surnameInput.setText(Editable.Factory.getInstance().newEditable(friends.getSurname()));
                                    TextView subDomainInput = user.profileProfileSettingsSubDomain;
                                    if (subDomainInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSubDomain");
                                        throw null;
                                    }
                                    subDomainInput.setText(Editable.Factory.getInstance().newEditable(friends.getSubDomain()));
                                    break;
                                }
                            // Channel fills the same fields as enterprise and also checks the
                            // enterprise switch, but its tag uses the all-inclusive icon with a
                            // dark blue tint.
                            case "channel":
                                {
                                    AppCompatImageView accountTypeTag = user.userAccountTypeTag;
                                    if (accountTypeTag == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    accountTypeTag.setImageResource(R.drawable.baseline_all_inclusive_24);
                                    View tagBackground = user.userAccountTypeTag;
                                    if (tagBackground == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    tagBackground.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(user, R.color.blue_dark)));
                                    View tagView = user.userAccountTypeTag;
                                    if (tagView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    tagView.setVisibility(0);
                                    SwitchCompat enterpriseSwitch = user.profileSettingsEnterpriseAccSwitch;
                                    if (enterpriseSwitch == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsEnterpriseAccSwitch");
                                        throw null;
                                    }
                                    enterpriseSwitch.setChecked(true);
                                    TextView fullNameView = user.userFirstAndLastNamesView;
                                    if (fullNameView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userFirstAndLastNamesView");
                                        throw null;
                                    }
                                    fullNameView.setText(friends.getFirstname());
                                    TextView subDomainView = user.userSubDomainView;
                                    if (subDomainView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userSubDomainView");
                                        throw null;
                                    }
                                    subDomainView.setText(friends.getSubDomain());
                                    TextView nameInput = user.profileProfileSettingsName;
                                    if (nameInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsName");
                                        throw null;
                                    }
                                    nameInput.setText(Editable.Factory.getInstance().newEditable(friends.getFirstname()));
                                    TextView surnameInput = user.profileProfileSettingsSurname;
                                    if (surnameInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSurname");
                                        throw null;
                                    }
                                    surnameInput.setText(Editable.Factory.getInstance().newEditable(friends.getSurname()));
                                    TextView subDomainInput = user.profileProfileSettingsSubDomain;
                                    if (subDomainInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSubDomain");
                                        throw null;
                                    }
                                    subDomainInput.setText(Editable.Factory.getInstance().newEditable(friends.getSubDomain()));
                                    break;
                                }
                            // Any other account type only checks the basic switch and sets the
                            // header name and subdomain: the tag keeps its previous icon and
                            // visibility, and the settings inputs keep their previous text.
                            default:
                                {
                                    SwitchCompat basicSwitch = user.profileSettingsBasicAccSwitch;
                                    if (basicSwitch == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsBasicAccSwitch");
                                        throw null;
                                    }
                                    basicSwitch.setChecked(true);
                                    TextView fullNameView = user.userFirstAndLastNamesView;
                                    if (fullNameView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userFirstAndLastNamesView");
                                        throw null;
                                    }
                                    fullNameView.setText(StringsKt.trim(friends.getFirstname() + " " + friends.getSurname()).toString());
                                    TextView subDomainView = user.userSubDomainView;
                                    if (subDomainView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userSubDomainView");
                                        throw null;
                                    }
                                    subDomainView.setText(friends.getSubDomain());
                                    break;
                                }
                        }
                        // The recipient fields are filled from the profile whatever its account
                        // type, and recipientIsFriend is set to true in every case that reaches
                        // here.
                        user.receiverId = friends.getId();
                        user.recipientName = friends.getFirstname();
                        user.receiverSurname = friends.getSurname();
                        user.recipientHandler = friends.getSubDomain();
                        user.recipientIsFriend = true;
                        // A channel's conversation is for its owner and members (setupWebGl); anyone
                        // else is shown its publications, without the composer.
                        user.forceShowTyping = !StringsKt.equals(friends.getAccountType(), "channel", true) || user.setupWebGl(friends);
                        // The assignment short-circuits: a profile that is not a channel gives
                        // true without calling setupWebGl, and for a channel the result of
                        // setupWebGl decides. So forceShowTyping is false only for a channel for
                        // which setupWebGl returned false.
                        if (!user.forceShowTyping) {
                            user.applyChannelMode();
                            // For that case the screen switches to channel mode and asks for the
                            // profile's publications, passing a new mode-1 callback with an empty
                            // item id and a UserCallback built with mode 6. Returning here skips
                            // the conversation setup below.
                            user.loadUserPublications(friends.getId(), new UserLoadCallback(user, "", (byte) 1), new UserCallback(user, (byte) 6));
                            return result;
                        }
                        // Otherwise the conversation view is shown: the flags and the two lists'
                        // visibility are swapped opposite to mode 1.
                        user.showPublications = false;
                        user.showConversations = true;
                        View publicationsRecyclerView = user.publicationsRecyclerView;
                        if (publicationsRecyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
                            throw null;
                        }
                        publicationsRecyclerView.setVisibility(8);
                        View conversationsRecyclerView = user.conversationsRecyclerView;
                        if (conversationsRecyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("conversationsRecyclerView");
                            throw null;
                        }
                        conversationsRecyclerView.setVisibility(0);
                        // The filter choices for the conversation view end with Publication in
                        // place of Conversation.
                        user.filterTypes = new String[]{"All", "Text", "Audio", "Image", "PDF", "Video", "Publication"};
                        // Conversations are loaded with a ConversationFilterCallback carrying this
                        // instance's itemId.
                        user.loadConversations(new ConversationFilterCallback(user, itemId));
                        // The open chat follows its room from the moment it is shown (attached once).
                        user.attachConversationListener(null);
                    }
                    // Both the skipped case, an empty list, and the full update end here with the
                    // same Unit.
                    return result;
                }
            case 5:
                {
                    User user = this.user;
                    String itemId = this.itemId;
                    // Mode 5 never reads its argument, so it can be invoked with any value,
                    // including null.
                    View loadingProgressbar = user.loadingProgressbar;
                    ArrayList publicationItems = user.publicationItems;
                    if (loadingProgressbar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                        throw null;
                    }
                    loadingProgressbar.setVisibility(8);
                    // On failure fall back to the locally built list
                    if (publicationItems.isEmpty()) {
                        // The fallback list is built only when publicationItems is empty; if an
                        // earlier load already filled it, those items stay and are shown
                        // unchanged.
                        List fallback = user.getConversationsWithWelcome(itemId);
                        publicationItems.addAll(fallback);
                        PublicationsAdapter adapter = user.userPublicationsAdapter;
                        // Unlike the other branches, a missing adapter here does not throw: the
                        // fallback items are still stored in publicationItems but are not handed
                        // to any adapter.
                        if (adapter != null) {
                            adapter.setPublications(fallback);
                            PublicationsAdapter currentAdapter = user.userPublicationsAdapter;
                            if (currentAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("userPublicationsAdapter");
                                throw null;
                            }
                            // After the fallback list is set, the adapter is filtered with all,
                            // the key this branch uses for the unfiltered view.
                            currentAdapter.filter("all");
                        }
                    }
                    View conversationsRecyclerView = user.conversationsRecyclerView;
                    if (conversationsRecyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conversationsRecyclerView");
                        throw null;
                    }
                    conversationsRecyclerView.setVisibility(8);
                    View publicationsRecyclerView = user.publicationsRecyclerView;
                    if (publicationsRecyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
                        throw null;
                    }
                    publicationsRecyclerView.setVisibility(0);
                    // Whatever list was produced, the active list is scrolled back to its top once
                    // the publications view is visible.
                    user.scrollActiveListToTop();
                    return Unit.INSTANCE;
                }
            default:
                {
                    User user = this.user;
                    String itemId = this.itemId;
                    List list = (List) o;
                    Unit result = Unit.INSTANCE;
                    // The default branch, used for any mode other than 0 to 5, also reads only the
                    // first FirebaseFriends entry and does nothing for an empty list.
                    FirebaseFriends friends = (FirebaseFriends) CollectionsKt.firstOrNull(list);
                    if (friends != null) {
                        // displayedUserId is set first because the publications load at the end of
                        // this branch reads it back.
                        user.displayedUserId = friends.getId();
                        // Same trimmed, case-insensitive email comparison as in mode 4, again
                        // followed by applyEditMode so that call sees the new value.
                        user.isAdmin = StringsKt.equals(StringsKt.trim(user.loginData.getEmail()).toString(), StringsKt.trim(friends.getEmail()).toString(), true);
                        user.applyEditMode();
                        String sex = friends.getSex();
                        Locale locale = Locale.ROOT;
                        if (Intrinsics.areEqual(sex.toLowerCase(locale), "male")) {
                            int color = ContextCompat.getColor(user, R.color.blue_90_percent_transparent);
                            View userCard = user.userCard;
                            if (userCard == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("userCard");
                                throw null;
                            }
                            userCard.setBackgroundTintList(ColorStateList.valueOf(color));
                        }
                        String accountType = friends.getAccountType();
                        // Unlike mode 4, the account type is switched on as stored, so the match
                        // is case-sensitive: Pro would take the default branch. A null account
                        // type throws NullPointerException at the switch.
                        switch (accountType) {
                            case "basic":
                                {
                                    View tagView = user.userAccountTypeTag;
                                    if (tagView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    tagView.setVisibility(8);
                                    SwitchCompat basicSwitch = user.profileSettingsBasicAccSwitch;
                                    if (basicSwitch == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsBasicAccSwitch");
                                        throw null;
                                    }
                                    basicSwitch.setChecked(true);
                                    TextView fullNameView = user.userFirstAndLastNamesView;
                                    if (fullNameView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userFirstAndLastNamesView");
                                        throw null;
                                    }
                                    // Here the names are joined without trimming, so First with an
                                    // empty surname shows as First followed by a space.
                                    fullNameView.setText(friends.getFirstname() + " " + friends.getSurname());
                                    TextView subDomainView = user.userSubDomainView;
                                    if (subDomainView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userSubDomainView");
                                        throw null;
                                    }
                                    subDomainView.setText(friends.getSubDomain());
                                    TextView nameInput = user.profileProfileSettingsName;
                                    if (nameInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsName");
                                        throw null;
                                    }
                                    nameInput.setText(Editable.Factory.getInstance().newEditable(friends.getFirstname()));
                                    TextView surnameInput = user.profileProfileSettingsSurname;
                                    if (surnameInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSurname");
                                        throw null;
                                    }
                                    surnameInput.setText(Editable.Factory.getInstance().newEditable(friends.getSurname()));
                                    TextView subDomainInput = user.profileProfileSettingsSubDomain;
                                    if (subDomainInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSubDomain");
                                        throw null;
                                    }
                                    subDomainInput.setText(Editable.Factory.getInstance().newEditable(friends.getSubDomain()));
                                    break;
                                }
                            case "pro":
                                {
                                    AppCompatImageView accountTypeTag = user.userAccountTypeTag;
                                    if (accountTypeTag == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    accountTypeTag.setImageResource(R.drawable.baseline_star_border_24);
                                    View tagBackground = user.userAccountTypeTag;
                                    if (tagBackground == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    tagBackground.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(user, R.color.light_grey)));
                                    View tagView = user.userAccountTypeTag;
                                    if (tagView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    tagView.setVisibility(0);
                                    SwitchCompat proSwitch = user.profileSettingsProAccSwitch;
                                    if (proSwitch == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsProAccSwitch");
                                        throw null;
                                    }
                                    proSwitch.setChecked(true);
                                    TextView fullNameView = user.userFirstAndLastNamesView;
                                    if (fullNameView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userFirstAndLastNamesView");
                                        throw null;
                                    }
                                    fullNameView.setText(friends.getFirstname() + " " + friends.getSurname());
                                    TextView subDomainView = user.userSubDomainView;
                                    if (subDomainView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userSubDomainView");
                                        throw null;
                                    }
                                    subDomainView.setText(friends.getSubDomain());
                                    TextView nameInput = user.profileProfileSettingsName;
                                    if (nameInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsName");
                                        throw null;
                                    }
                                    nameInput.setText(Editable.Factory.getInstance().newEditable(friends.getFirstname()));
                                    TextView surnameInput = user.profileProfileSettingsSurname;
                                    if (surnameInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSurname");
                                        throw null;
                                    }
                                    surnameInput.setText(Editable.Factory.getInstance().newEditable(friends.getSurname()));
                                    TextView subDomainInput = user.profileProfileSettingsSubDomain;
                                    if (subDomainInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSubDomain");
                                        throw null;
                                    }
                                    subDomainInput.setText(Editable.Factory.getInstance().newEditable(friends.getSubDomain()));
                                    break;
                                }
                            case "enterprise":
                                {
                                    AppCompatImageView accountTypeTag = user.userAccountTypeTag;
                                    if (accountTypeTag == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    accountTypeTag.setImageResource(R.drawable.baseline_brightness_low_24);
                                    View tagBackground = user.userAccountTypeTag;
                                    if (tagBackground == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    tagBackground.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(user, R.color.orange)));
                                    View tagView = user.userAccountTypeTag;
                                    if (tagView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userAccountTypeTag");
                                        throw null;
                                    }
                                    tagView.setVisibility(0);
                                    SwitchCompat enterpriseSwitch = user.profileSettingsEnterpriseAccSwitch;
                                    if (enterpriseSwitch == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsEnterpriseAccSwitch");
                                        throw null;
                                    }
                                    enterpriseSwitch.setChecked(true);
                                    TextView fullNameView = user.userFirstAndLastNamesView;
                                    if (fullNameView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userFirstAndLastNamesView");
                                        throw null;
                                    }
                                    fullNameView.setText(friends.getFirstname());
                                    TextView subDomainView = user.userSubDomainView;
                                    if (subDomainView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("userSubDomainView");
                                        throw null;
                                    }
                                    subDomainView.setText(friends.getSubDomain());
                                    TextView nameInput = user.profileProfileSettingsName;
                                    if (nameInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsName");
                                        throw null;
                                    }
                                    nameInput.setText(Editable.Factory.getInstance().newEditable(friends.getFirstname()));
                                    TextView surnameInput = user.profileProfileSettingsSurname;
                                    if (surnameInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSurname");
                                        throw null;
                                    }
                                    surnameInput.setText(Editable.Factory.getInstance().newEditable(friends.getSurname()));
                                    TextView subDomainInput = user.profileProfileSettingsSubDomain;
                                    if (subDomainInput == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsSubDomain");
                                        throw null;
                                    }
                                    subDomainInput.setText(Editable.Factory.getInstance().newEditable(friends.getSubDomain()));
                                    break;
                                }
                            // An unmatched account type only checks the basic switch; the header
                            // name, subdomain, tag and settings inputs all keep their previous
                            // contents.
                            default:
                                {
                                    SwitchCompat basicSwitch = user.profileSettingsBasicAccSwitch;
                                    if (basicSwitch == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsBasicAccSwitch");
                                        throw null;
                                    }
                                    basicSwitch.setChecked(true);
                                    break;
                                }
                        }
                        // The three images are loaded exactly as in mode 4, with the same URL,
                        // placeholders and error drawable.
                        ShapeableImageView profileImage = user.profileImage;
                        if (profileImage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileImage");
                            throw null;
                        }
                        String profileImageUrl = friends.getProfileImage();
                        ImageLoader loader = Coil.imageLoader(profileImage.getContext());
                        ImageRequest.Builder request = new ImageRequest.Builder(profileImage.getContext());
                        request.data(profileImageUrl);
                        request.target(profileImage);
                        request.crossfade(true);
                        String sexLower = friends.getSex().toLowerCase(locale);
                        if (sexLower.equals("male")) {
                            request.placeholder(R.drawable.baseline_person_24);
                        } else {
                            request.placeholder(R.drawable.baseline_person_2_24);
                        }
                        request.error(R.drawable.baseline_error_24);
                        loader.enqueue(request.build());
                        ShapeableImageView settingsImage = user.profileProfileSettingsImage;
                        if (settingsImage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsImage");
                            throw null;
                        }
                        String settingsImageUrl = friends.getProfileImage();
                        ImageLoader settingsLoader = Coil.imageLoader(settingsImage.getContext());
                        ImageRequest.Builder settingsRequest = new ImageRequest.Builder(settingsImage.getContext());
                        settingsRequest.data(settingsImageUrl);
                        settingsRequest.target(settingsImage);
                        settingsRequest.crossfade(true);
                        String settingsSex = friends.getSex().toLowerCase(locale);
                        if (settingsSex.equals("male")) {
                            settingsRequest.placeholder(R.drawable.baseline_person_24);
                        } else {
                            settingsRequest.placeholder(R.drawable.baseline_person_2_24);
                        }
                        settingsRequest.error(R.drawable.baseline_error_24);
                        settingsLoader.enqueue(settingsRequest.build());
                        ShapeableImageView backgroundImage = user.profileProfileSettingsBGImage;
                        if (backgroundImage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsBGImage");
                            throw null;
                        }
                        String backgroundImageUrl = friends.getProfileImage();
                        ImageLoader backgroundLoader = Coil.imageLoader(backgroundImage.getContext());
                        ImageRequest.Builder backgroundRequest = new ImageRequest.Builder(backgroundImage.getContext());
                        backgroundRequest.data(backgroundImageUrl);
                        backgroundRequest.target(backgroundImage);
                        backgroundRequest.crossfade(true);
                        String backgroundSex = friends.getSex().toLowerCase(locale);
                        if (backgroundSex.equals("male")) {
                            backgroundRequest.placeholder(R.drawable.baseline_person_24);
                        } else {
                            backgroundRequest.placeholder(R.drawable.baseline_person_2_24);
                        }
                        backgroundRequest.error(R.drawable.baseline_error_24);
                        backgroundLoader.enqueue(backgroundRequest.build());
                        // The recipient fields are filled the same way as in mode 4, whatever the
                        // account type.
                        user.receiverId = friends.getId();
                        user.recipientName = friends.getFirstname();
                        user.receiverSurname = friends.getSurname();
                        user.recipientHandler = friends.getSubDomain();
                        user.recipientIsFriend = true;
                        // The flags mark publications as the active list, but this branch changes
                        // no list visibility itself.
                        user.showPublications = true;
                        user.showConversations = false;
                        // The publications load chains a new mode-1 callback carrying this
                        // instance's itemId together with a UserCallback built with mode 2, so a
                        // later mode-1 result can move the publication with that id to the top of
                        // the list.
                        user.loadUserPublications(user.displayedUserId, new UserLoadCallback(user, itemId, (byte) 1), new UserCallback(user, (byte) 2));
                    }
                    // Returns the same Unit whether a profile was found or the list was empty.
                    return result;
                }
        }
    }
}
