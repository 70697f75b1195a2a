package unnamed;

import android.content.DialogInterface;

import com.valdera.zero.model.FirebaseFriends;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The confirm button of a friend row's menu dialogs (EventStoreTask kind 3).
 * Kind 0, "Confirm" on the unfollow dialog: the follower entry of the signed-in user for the
 * friend (id "<user id>_<friend id>", as FollowAuthor stores it) is deleted from both stores
 * (CoroutineTask4 kind 5), and the friend's row leaves the list.
 * The three-argument form is "Mute User!" on the mute dialog.
 */
public final class FriendActionListener implements DialogInterface.OnClickListener {
    public static final byte MUTE = -1;

    public final byte kind;
    public final FriendsAdapter adapter;
    public final FirebaseFriends friend;
    public final FriendViewHolder holder;

    public FriendActionListener(FriendsAdapter adapter, FirebaseFriends friend, FriendViewHolder holder, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.friend = friend;
        this.holder = holder;
    }

    public FriendActionListener(FriendViewHolder holder, FriendsAdapter adapter, FirebaseFriends friend) {
        this(adapter, friend, holder, MUTE);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == MUTE) {
            // Nothing in the program stores or reads a per-user mute (the notification paths
            // check no such flag), so there is no step to run here.
            throw new UnsupportedOperationException(); // the user-mute task has no file; nothing in the program reads a mute flag
        }
        String followerId = this.adapter.loginData.getId() + "_" + this.friend.getId();
        BuildersKt.launch(this.adapter.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) new CoroutineTask4(this.adapter, followerId, null, (byte) 5));
        removeRow(this.adapter, this.holder, this.friend);
    }

    /** Drops the friend's row from the list shown (and from the unfiltered list). */
    static void removeRow(FriendsAdapter adapter, FriendViewHolder holder, FirebaseFriends friend) {
        adapter.allFriends.remove(friend);
        int position = adapter.friends.indexOf(friend);
        if (position != -1) {
            adapter.friends.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
