/*
 * Reacts to RecyclerView scrolling in one of three modes chosen by scrollState. In modes 0 and 1,
 * onScrolled records the latest scroll direction in a shared IntHolder. Once scrolling goes idle,
 * onScrollStateChanged reads that direction to hide or show the User screen's card, then resets it
 * to 0. Mode 0 first launches a ConversationStatusTask for the first visible unread or sending
 * message from the receiver when the current account is its receiver. Mode 1 also stops audio and
 * rewinds video when it toggles the card while the list is away from the top. Mode 2 ignores state
 * changes and hands each dy to MediaCodecWrapper.updateFabVisibility together with the button and
 * list.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.view.User;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ConversationScrollListener
        extends RecyclerView.OnScrollListener {

    /**
     * 0 and 1 select the conversation-screen behaviour and 2 the button behaviour. Any other value
     * makes onScrollStateChanged do nothing and sends onScrolled down the button path.
     */
    public final byte scrollState;

    /**
     * Despite its name, holds the IntHolder direction cell in modes 0 and 1 and the
     * FloatingActionButton in mode 2.
     */
    public final Object fab;

    /**
     * Holds the User screen in modes 0 and 1 and the List in mode 2.
     */
    public final Object conversations;

    /**
     * The caller passes 0 or 1 as n. The IntHolder is shared between onScrolled, which writes it,
     * and onScrollStateChanged, which reads and clears it.
     */
    public ConversationScrollListener(
            final IntHolder scroll,
            final User user,
            final byte n) {

        super();

        scrollState = n;

        fab = scroll;

        conversations = user;
    }

    /**
     * Fixes mode 2; the button and list are later handed to MediaCodecWrapper.updateFabVisibility
     * on every scroll.
     */
    public ConversationScrollListener(
            final MediaCodecWrapper wrapper,
            final FloatingActionButton button,
            final List conversations) {

        super();

        scrollState = 2;

        fab = button;

        this.conversations = conversations;
    }

    private final void handleScroll(
            final RecyclerView recyclerView,
            final int n) {
    }

    /**
     * In modes 0 and 1, only the idle state (newState 0, SCROLL_STATE_IDLE) triggers work, so
     * dragging and settling are ignored and the card toggles once per finished gesture.
     */
    @Override
    public final void onScrollStateChanged(
            final RecyclerView state,
            final int newState) {

        final byte scrollState = this.scrollState;

        final Object conversations = this.conversations;

        final Object fab = this.fab;

        if (scrollState != 0) {

            if (scrollState != 1) {

                // Mode 2 reacts to scroll offsets only.
                return;

            } else {

                // In mode 1, fab holds the IntHolder and conversations holds the User screen; a
                // listener built with other objects fails these casts.
                final IntHolder scrollState2 = (IntHolder)fab;

                final User user2 = (User)conversations;

                if (newState == 0) {

                    // With card toggling disabled, the recorded direction is dropped and nothing
                    // else happens.
                    if (user2.cardToggleDisabled) {

                        scrollState2.value = 0;

                    } else if (user2.isListScrollable()
                            && state.canScrollVertically(-1)) {

                        // Reached only when the list can scroll and is not at the top
                        // (canScrollVertically(-1) is true). Direction 1 hides the card, -1 shows
                        // it and 0 leaves it alone.
                        final int direction = scrollState2.value;

                        if (direction != -1) {

                            if (direction == 1) {

                                // userCard is a lateinit property: reading it before it is set
                                // throws UninitializedPropertyAccessException instead of yielding
                                // null, which is what each of these null checks does.
                                final View userCard = user2.userCard;

                                if (userCard == null) {

                                    Intrinsics.throwUninitializedPropertyAccessException("userCard");

                                    throw null;
                                }

                                // Visibility 0 is View.VISIBLE, so the card is animated out only
                                // when it is currently shown.
                                if (userCard.getVisibility() == 0
                                        && user2.isListScrollable()) {

                                    final CardView userCard2 = user2.userCard;

                                    if (userCard2 == null) {

                                        Intrinsics.throwUninitializedPropertyAccessException("userCard");

                                        throw null;
                                    }

                                    user2.animateOutView(userCard2);

                                    // MediaPlayer.isPlaying and stop throw IllegalStateException
                                    // in some player states; swallowing it keeps a media error
                                    // from breaking the scroll handling.
                                    try {

                                        final MediaPlayer mediaPlayer = user2.mediaPlayer;

                                        if (mediaPlayer != null
                                                && mediaPlayer.isPlaying()) {

                                            final MediaPlayer mediaPlayer2 = user2.mediaPlayer;

                                            if (mediaPlayer2 != null) {

                                                mediaPlayer2.stop();
                                            }
                                        }
                                    } catch (final Exception ignored) {

                                    }

                                    // A playing video is paused and rewound to 0 ms, so it starts
                                    // from the beginning next time.
                                    final VideoView videoView = user2.videoView;

                                    if (videoView != null
                                            && videoView.isPlaying()) {

                                        try {

                                            final VideoView videoView2 = user2.videoView;

                                            if (videoView2 != null) {

                                                videoView2.pause();
                                            }

                                            final VideoView videoView3 = user2.videoView;

                                            if (videoView3 != null) {

                                                videoView3.seekTo(0);
                                            }
                                        } catch (final Exception ignored) {

                                        }
                                    }
                                }
                            }

                        } else {

                            // Direction -1 (the last dy was negative): the card comes back only if
                            // it is not VISIBLE, and playback is stopped the same way as when
                            // hiding.
                            final View userCard = user2.userCard;

                            if (userCard == null) {

                                Intrinsics.throwUninitializedPropertyAccessException("userCard");

                                throw null;
                            }

                            if (userCard.getVisibility() != 0) {

                                final CardView userCard2 = user2.userCard;

                                if (userCard2 == null) {

                                    Intrinsics.throwUninitializedPropertyAccessException("userCard");

                                    throw null;
                                }

                                // showTypingView is the call that brings the card back in every
                                // branch.
                                user2.showTypingView(userCard2);

                                try {

                                    final MediaPlayer mediaPlayer3 = user2.mediaPlayer;

                                    if (mediaPlayer3 != null
                                            && mediaPlayer3.isPlaying()) {

                                        final MediaPlayer mediaPlayer4 = user2.mediaPlayer;

                                        if (mediaPlayer4 != null) {

                                            mediaPlayer4.stop();
                                        }
                                    }
                                } catch (final Exception ignored) {

                                }

                                final VideoView videoView4 = user2.videoView;

                                if (videoView4 != null
                                        && videoView4.isPlaying()) {

                                    try {

                                        final VideoView videoView5 = user2.videoView;

                                        if (videoView5 != null) {

                                            videoView5.pause();
                                        }

                                        final VideoView videoView6 = user2.videoView;

                                        if (videoView6 != null) {

                                            videoView6.seekTo(0);
                                        }
                                    } catch (final Exception ignored) {

                                    }
                                }
                            }
                        }

                        // After this reset, a later idle event with no scroll in between changes
                        // nothing in this branch.
                        scrollState2.value = 0;

                    } else {

                        // At the top, or when the list cannot scroll, the card is shown if it is
                        // hidden or only partly opaque, whatever the direction.
                        final View userCard = user2.userCard;

                        if (userCard == null) {

                            Intrinsics.throwUninitializedPropertyAccessException("userCard");

                            throw null;
                        }

                        // Starts true, so a card that is not VISIBLE is always shown, while a
                        // visible one is shown only when its alpha is below 1 (an alpha of 0.4
                        // counts).
                        boolean showCard = true;

                        if (userCard.getVisibility() == 0) {

                            final View userCard2 = user2.userCard;

                            if (userCard2 == null) {

                                Intrinsics.throwUninitializedPropertyAccessException("userCard");

                                throw null;
                            }

                            showCard = userCard2.getAlpha() < 1.0f;
                        }

                        if (showCard) {

                            final CardView userCard3 = user2.userCard;

                            if (userCard3 == null) {

                                Intrinsics.throwUninitializedPropertyAccessException("userCard");

                                throw null;
                            }

                            user2.showTypingView(userCard3);
                        }

                        scrollState2.value = 0;
                    }
                }
            }

        } else {

            // In mode 0 the same casts apply: fab is the IntHolder and conversations the User
            // screen.
            final IntHolder value2 = (IntHolder)fab;

            final User user = (User)conversations;

            if (newState == 0) {

                // Only a LinearLayoutManager exposes visible positions. With any other manager,
                // both the status update and the card handling are skipped.
                final RecyclerView.LayoutManager layoutManager = state.getLayoutManager();

                LinearLayoutManager linearLayoutManager = null;

                if (layoutManager instanceof LinearLayoutManager) {

                    linearLayoutManager = (LinearLayoutManager)layoutManager;
                }

                if (linearLayoutManager != null) {

                    // Both positions are RecyclerView.NO_POSITION (-1) on an empty list. The loop
                    // below then runs once with i = -1 and stops without touching the adapter.
                    final int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                    final int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                    final ConversationAdapter adapter = user.conversationsAdapter;

                    if (adapter == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("conversationsAdapter");

                        throw null;
                    }

                    final String receiverId = user.receiverId;

                    // Iterates the adapter's own list, so the filter and the position lookups
                    // below see the same data.
                    final Iterable conversations2 = adapter.conversations;

                    // Conversations by the receiver that are still unread or sending
                    final ArrayList list = new ArrayList();

                    // Filtering uses equals on status and author, so a null status or any other
                    // text excludes the conversation.
                    for (final Object next : conversations2) {

                        final FirebaseUserConversation firebaseUserConversation = (FirebaseUserConversation)next;

                        if (((!Intrinsics.areEqual(firebaseUserConversation.getStatus(), "Unread")
                                && !Intrinsics.areEqual(firebaseUserConversation.getStatus(), "Sending"))
                                || !Intrinsics.areEqual(firebaseUserConversation.getAuthorID(), receiverId))) {

                            continue;
                        }

                        list.add(next);
                    }

                    // Walks the visible positions in order and acts on at most one: the first
                    // whose conversation is in the filtered list, whether or not the task is
                    // launched for it.
                    if (firstVisibleItemPosition <= lastVisibleItemPosition) {

                        for (int i = firstVisibleItemPosition; ; i++) {

                            if (i >= 0) {

                                final ConversationAdapter adapter2 = user.conversationsAdapter;

                                if (adapter2 == null) {

                                    Intrinsics.throwUninitializedPropertyAccessException("conversationsAdapter");

                                    throw null;
                                }

                                // Skips positions at or beyond the adapter list's size.
                                if (i < adapter2.conversations.size()) {

                                    final ConversationAdapter adapter3 = user.conversationsAdapter;

                                    if (adapter3 == null) {

                                        Intrinsics.throwUninitializedPropertyAccessException("conversationsAdapter");

                                        throw null;
                                    }

                                    final FirebaseUserConversation firebaseUserConversation2 =
                                            (FirebaseUserConversation)adapter3.conversations.get(i);

                                    if (list.contains(firebaseUserConversation2)) {

                                        // The conversation's id is read here so the task is bound
                                        // to this conversation.
                                        final String conversationID = firebaseUserConversation2.getConversationID();

                                        final String receiverId2 = firebaseUserConversation2.getReceiverID();

                                        final FirebaseFriends friendsData = user.friendsData;

                                        if (friendsData == null) {

                                            Intrinsics.throwUninitializedPropertyAccessException("friendsData");

                                            throw null;
                                        }

                                        // The current account is the channel's id when friendsData
                                        // has account type "channel", otherwise the logged-in
                                        // user's id. The task launches only when that id equals
                                        // the conversation's receiver.
                                        final String id;

                                        if (Intrinsics.areEqual(friendsData.getAccountType(), "channel")) {

                                            final FirebaseFriends friendsData2 = user.friendsData;

                                            if (friendsData2 == null) {

                                                Intrinsics.throwUninitializedPropertyAccessException("friendsData");

                                                throw null;
                                            }

                                            id = friendsData2.getId();

                                        } else {

                                            id = user.loginData.getId();
                                        }

                                        if (Intrinsics.areEqual(id, receiverId2)) {

                                            // Launched on the screen's lifecycle scope, so it is
                                            // cancelled with that lifecycle; the listener does not
                                            // wait for it.
                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(user), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConversationStatusTask(
                                                user,
                                                conversationID,
                                                null,
                                                (byte)0));
                                        }

                                        // Breaking here limits the work to one conversation per
                                        // idle event, even if several visible items qualify.
                                        break;
                                    }
                                }
                            }

                            if (i == lastVisibleItemPosition) {

                                break;
                            }
                        }
                    }

                    // From here mode 0 mirrors mode 1's card logic, without the cardToggleDisabled
                    // check and without touching media playback.
                    if (user.isListScrollable() && state.canScrollVertically(-1)) {

                        final int scrollState3 = value2.value;

                        if (scrollState3 != -1) {

                            // Example: a last dy of 12 stored 1, so a visible card is animated
                            // out. A dy of -5 stored -1, so the card is shown if it is hidden or
                            // not fully opaque.
                            if (scrollState3 == 1) {

                                final View userCard = user.userCard;

                                if (userCard == null) {

                                    Intrinsics.throwUninitializedPropertyAccessException("userCard");

                                    throw null;
                                }

                                if (userCard.getVisibility() == 0
                                        && user.isListScrollable()) {

                                    final CardView userCard5 = user.userCard;

                                    if (userCard5 == null) {

                                        Intrinsics.throwUninitializedPropertyAccessException("userCard");

                                        throw null;
                                    }

                                    user.animateOutView(userCard5);
                                }
                            }

                        } else {

                            final View userCard = user.userCard;

                            if (userCard == null) {

                                Intrinsics.throwUninitializedPropertyAccessException("userCard");

                                throw null;
                            }

                            boolean showCard = true;

                            if (userCard.getVisibility() == 0) {

                                final View userCard2 = user.userCard;

                                if (userCard2 == null) {

                                    Intrinsics.throwUninitializedPropertyAccessException("userCard");

                                    throw null;
                                }

                                showCard = userCard2.getAlpha() < 1.0f;
                            }

                            if (showCard) {

                                final CardView userCard6 = user.userCard;

                                if (userCard6 == null) {

                                    Intrinsics.throwUninitializedPropertyAccessException("userCard");

                                    throw null;
                                }

                                user.showTypingView(userCard6);
                            }
                        }

                        // Cleared so the next idle event acts only on a direction recorded after
                        // this one.
                        value2.value = 0;

                    } else {

                        final View userCard = user.userCard;

                        if (userCard == null) {

                            Intrinsics.throwUninitializedPropertyAccessException("userCard");

                            throw null;
                        }

                        boolean showCard = true;

                        if (userCard.getVisibility() == 0) {

                            final View userCard2 = user.userCard;

                            if (userCard2 == null) {

                                Intrinsics.throwUninitializedPropertyAccessException("userCard");

                                throw null;
                            }

                            showCard = userCard2.getAlpha() < 1.0f;
                        }

                        if (showCard) {

                            final CardView userCard4 = user.userCard;

                            if (userCard4 == null) {

                                Intrinsics.throwUninitializedPropertyAccessException("userCard");

                                throw null;
                            }

                            user.showTypingView(userCard4);
                        }

                        value2.value = 0;
                    }
                }
            }
        }
    }

    /**
     * Fires on every scroll offset change and keeps only the latest direction, which
     * onScrollStateChanged reads once scrolling settles.
     */
    @Override
    public final void onScrolled(
            final RecyclerView recyclerView,
            final int dx,
            final int dy) {

        final byte scrollState = this.scrollState;

        // dy is an integer, so the plus or minus 0.5 thresholds mean a dy of 1 or more records 1,
        // -1 or less records -1, and exactly 0 records 0. For example, dy 7 gives 1.
        final double n3 = (double)dy;

        if (scrollState != 0) {

            if (scrollState != 1) {

                // Every dy, including 0, is forwarded together with the button and list.
                MediaCodecWrapper.updateFabVisibility(
                        dy,
                        (FloatingActionButton)fab,
                        (List)conversations);

            } else {

                final IntHolder scrollState2 = (IntHolder)fab;

                // Scroll direction: 1 down, -1 up, 0 barely moved
                int value7;

                if (n3 > 0.5) {

                    value7 = 1;

                } else if (n3 < -0.5) {

                    value7 = -1;

                } else {

                    value7 = 0;
                }

                // Overwrites rather than accumulates: the last event before idle decides, so a
                // final dy of 0 can erase an earlier 1.
                scrollState2.value = value7;

            }

        } else {

            final IntHolder value2 = (IntHolder)fab;

            int value3;

            if (n3 > 0.5) {

                value3 = 1;

            } else if (n3 < -0.5) {

                value3 = -1;

            } else {

                value3 = 0;
            }

            // Same mapping as mode 1; a final event with dy 0 likewise clears the direction.
            value2.value = value3;
        }
    }
}
