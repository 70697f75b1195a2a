/*
 * Handles dialog clicks for the User screen, with behaviour chosen by kind. Kind 0 clears
 * croppedFor and opens an image picker. Kind 1 resets three profile images to the default icon,
 * starts a coroutine and deletes the stored profile picture. Kind 2 applies the chosen message
 * filter, and any other kind dismisses the dialog and sets isRecording. Each branch reads and
 * writes User's fields directly. A required view that is still null raises an
 * uninitialized-property exception rather than being skipped.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.storage.StorageReference;
import com.valdera.zero.R;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.view.User;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UserDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0, 1 and 2 have their own cases, and every other value
     * falls to the default branch.
     */
    public final byte kind;
    public final User user;

    public UserDialogClickListener(User user, byte kind) {
        this.kind = kind;
        this.user = user;
    }

    /**
     * i is the index of the clicked item. Only kind 2 reads it, as an index into user.filterTypes,
     * so it must lie within that array.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String filter;
        switch (this.kind) {
            case 0:
                // croppedFor is cleared before the launch, so anything that reads it when the
                // picked image comes back sees null.
                this.user.croppedFor = null;
                this.user.imagePickerLauncher.launch("image/*");
                return;
            case 1:
                // Each icon is set before the next view is checked. A null later view therefore
                // throws after the earlier icons were already reset, and before any deletion
                // starts.
                AppCompatImageView appCompatImageView = this.user.profileImage;
                if (appCompatImageView != null) {
                    appCompatImageView.setImageResource(R.drawable.ic_action_user_icon);
                    AppCompatImageView appCompatImageView2 = this.user.profileSettingsImage;
                    if (appCompatImageView2 != null) {
                        appCompatImageView2.setImageResource(R.drawable.ic_action_user_icon);
                        AppCompatImageView appCompatImageView3 = this.user.profileProfileSettingsBGImage;
                        if (appCompatImageView3 != null) {
                            appCompatImageView3.setImageResource(R.drawable.ic_action_user_icon);
                            FirebaseFriends firebaseFriends = this.user.friendsData;
                            if (firebaseFriends != null) {
                                // A channel account uses the friend's id, and any other account
                                // type uses the logged-in user's id. This match against "channel"
                                // is exact and case-sensitive, unlike the ignore-case match in
                                // kind 2.
                                String id = Intrinsics.areEqual(firebaseFriends.getAccountType(), "channel") ? this.user.friendsData.getId() : this.user.loginData.getId();
                                // The stored object is named after the id plus a .jpg suffix; for
                                // example, id abc gives abc.jpg.
                                StorageReference child = this.user.profileImagesRef.child(id + ".jpg");
                                child.getClass();
                                // The coroutine runs on the User's lifecycle scope, so it is
                                // cancelled with that lifecycle. It is started separately from the
                                // deletion below and does not wait for it.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.user), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserCoroutineBlock(this.user, id, null, (byte) 2));
                                // Deletion is asynchronous, and its outcome goes to UserCallback
                                // kind 5 or UserFailureListener kind 2. onClick returns before
                                // either of them runs.
                                child.delete().addOnSuccessListener(new SuccessListener(new UserCallback(this.user, (byte) 5), (byte) 28)).addOnFailureListener(new UserFailureListener(this.user, (byte) 2));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("friendsData");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsBGImage");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("profileProfileSettingsImage");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("profileImage");
                throw null;
            case 2:
                // The last entry of this array is rewritten below, switching between
                // "Conversation" and "Publication". The text at index i can therefore differ from
                // one click to the next.
                String[] filterOptions = this.user.filterTypes;
                if (filterOptions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterOptions");
                    throw null;
                }
                // Lower-casing with Locale.ROOT makes the comparisons below independent of the
                // device language; for example, "Conversation" becomes "conversation".
                String lowerCase = filterOptions[i].toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                FirebaseFriends friends = this.user.friendsData;
                boolean isChannel = false;
                // Unlike kind 1, this channel check ignores case. It also treats a null
                // friendsData as not a channel instead of throwing.
                if (friends != null && StringsKt.equals(friends.getAccountType(), "channel", true)) {
                    isChannel = true;
                }
                // A channel without forceShowTyping cannot open conversations. The toast is shown,
                // applyChannelMode runs, and all the filter handling below is skipped.
                if (isChannel && !this.user.forceShowTyping && lowerCase.equals("conversation")) {
                    Toast.makeText(this.user, "Only channel members can view channel conversations. Showing channel publications.", 1).show();
                    this.user.applyChannelMode();
                } else if (isChannel || StringsKt.isBlank(this.user.receiverId) || Intrinsics.areEqual(this.user.receiverId, this.user.loginData.getId()) || this.user.recipientIsFriend || !lowerCase.equals("conversation")) {
                    if (lowerCase.equals("publication")) {
                        String[] options = this.user.filterTypes;
                        if (options != null) {
                            // Choosing publication puts "Conversation" in the last slot, and
                            // choosing conversation puts "Publication" there, so that slot names
                            // the view not being shown.
                            options[options.length - 1] = "Conversation";
                            this.user.showPublications = true;
                            this.user.showConversations = false;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("filterOptions");
                            throw null;
                        }
                    } else if (lowerCase.equals("conversation")) {
                        String[] options = this.user.filterTypes;
                        if (options != null) {
                            options[options.length - 1] = "Publication";
                            this.user.showPublications = false;
                            this.user.showConversations = true;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("filterOptions");
                            throw null;
                        }
                    }
                    // Publication and conversation choose which list is shown rather than a type,
                    // so both map to the "all" filter. Any other lower-cased choice is used as the
                    // filter itself.
                    if (lowerCase.equals("publication") || lowerCase.equals("conversation")) {
                        filter = "all";
                    } else {
                        filter = lowerCase;
                    }
                    // For a choice that is neither publication nor conversation, showPublications
                    // keeps its earlier value. Such a filter reloads the publications list if
                    // publications were being shown before.
                    if (this.user.showPublications) {
                        this.user.showPublications = true;
                        this.user.showConversations = false;
                        ShapeableImageView floatingActionButton = this.user.chatsGoBackButton;
                        if (floatingActionButton != null) {
                            floatingActionButton.setVisibility(8);
                            ShapeableImageView floatingActionButton2 = this.user.chatsGoBackButton;
                            if (floatingActionButton2 != null) {
                                this.user.resetViewScale(floatingActionButton2);
                                View view = this.user.loadingProgressBar;
                                if (view != null) {
                                    view.setVisibility(0);
                                    String displayedId = this.user.displayedUserId;
                                    // A blank displayedUserId falls back to receiverId. The filter
                                    // travels to loadUserOrFetch inside UserLoadCallback kind 3,
                                    // with UserCallback kind 6 as the second callback.
                                    this.user.loadUserOrFetch(StringsKt.isBlank(displayedId) ? this.user.receiverId : displayedId, new UserLoadCallback(this.user, filter, (byte) 3), new UserCallback(this.user, (byte) 6));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("chatsGoBackButton");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("chatsGoBackButton");
                            throw null;
                        }
                    } else if (this.user.conversationItems.isEmpty()) {
                        View view2 = this.user.loadingProgressBar;
                        if (view2 != null) {
                            view2.setVisibility(0);
                            this.user.refreshFriends(new ConversationFilterCallback(this.user, filter));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
                            throw null;
                        }
                    } else {
                        View view3 = this.user.conversationsRecyclerView;
                        if (view3 != null) {
                            view3.setVisibility(0);
                            View view4 = this.user.publicationsRecyclerView;
                            if (view4 != null) {
                                view4.setVisibility(8);
                                // Switching the flags together with the recycler views keeps them
                                // in step with the list that is visible.
                                this.user.showPublications = false;
                                this.user.showConversations = true;
                                ConversationAdapter conversationAdapter = this.user.conversationsAdapter;
                                if (conversationAdapter != null) {
                                    conversationAdapter.filterByType(filter);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("conversationsAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("conversationsRecyclerView");
                            throw null;
                        }
                    }
                    // Both calls run after every filter path above, including the paths that only
                    // start an asynchronous load.
                    this.user.showUserCard();
                    this.user.scrollActiveListToTop();
                    // A channel without forceShowTyping hides the typing bar, the send card and
                    // the more-options button. Otherwise those views are shown only when chat mode
                    // is off, and left as they are when it is on.
                    if (isChannel && !this.user.forceShowTyping) {
                        View view5 = this.user.typingLayout;
                        if (view5 != null) {
                            view5.setVisibility(8);
                            View view6 = this.user.keyboardSendMessageCard;
                            if (view6 != null) {
                                view6.setVisibility(8);
                                View view7 = this.user.moreOptionsButton;
                                if (view7 != null) {
                                    view7.setVisibility(8);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("layoutMoreOptionsButton");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageCard");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("includeViewLayoutTyping");
                            throw null;
                        }
                    } else if (!this.user.chatModeActive) {
                        View view8 = this.user.typingLayout;
                        if (view8 != null) {
                            view8.setVisibility(0);
                            View view9 = this.user.keyboardSendMessageCard;
                            if (view9 != null) {
                                view9.setVisibility(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageCard");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("includeViewLayoutTyping");
                            throw null;
                        }
                    }
                    // isRefreshing2 tracks the filter button's rotation. "all" turns it back by
                    // 180 degrees only if it is turned, and other options turn it only if it is
                    // not already turned.
                    if (lowerCase.equals("all")) {
                        View view10 = this.user.userFilterMessagesButton;
                        if (view10 != null) {
                            if (this.user.isRefreshing2) {
                                view10.animate().rotationBy(-180.0f).setDuration(200).start();
                            }
                            // For example, choosing video, then image, then all rotates the button
                            // +180, then not at all, then -180, so it ends at its starting angle.
                            this.user.isRefreshing2 = false;
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("userFilterMessagesButton");
                        throw null;
                    } else if (!this.user.isRefreshing2) {
                        View view11 = this.user.userFilterMessagesButton;
                        if (view11 != null) {
                            view11.animate().rotationBy(180.0f).setDuration(200).start();
                            this.user.isRefreshing2 = true;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("userFilterMessagesButton");
                            throw null;
                        }
                    } else {
                        // The button is already turned, so the flag stays true and no second
                        // rotation starts.
                        this.user.isRefreshing2 = true;
                    }
                } else {
                    // Reached only for a conversation request on a non-channel account, when the
                    // receiver is set, is not the logged-in user, and is not a friend.
                    this.user.showFriendRequestDialog();
                }
                return;
            default:
                boolean isActive = User.isActive;
                // The dialog is dismissed first and isRecording is set afterwards. i is ignored,
                // so every button of that dialog has the same effect.
                dialogInterface.dismiss();
                this.user.isRecording = true;
                return;
        }
    }
}
