package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;

import com.valdera.zero.model.FirebaseFriends;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The confirm button of a friend row's menu dialogs (EventStoreTask kind 3).
 * Kind 0, "Confirm" on the unfollow dialog: the follower entry of the signed-in user for the
 * friend (id "<user id>_<friend id>", as FollowAuthor stores it) is deleted from both stores
 * (CoroutineTask4 kind 5), and the friend's row leaves the list.
 * The three-argument form is "Mute User!" on the mute dialog: the friend is muted as a channel is.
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
            // As a channel is muted (CoroutineTask kind 10): the pair's relationship, under both ids
            // sorted and joined by "_", is marked muted by the signed-in user, and the user is told.
            String me = this.adapter.loginData.getId();
            String pair = me.compareTo(this.friend.getId()) <= 0 ? me + "_" + this.friend.getId() : this.friend.getId() + "_" + me;
            Context context = this.adapter.context;
            FirebaseDatabase.getInstance().getReference("userRelationships").child(pair)
                    .updateChildren(MapsKt.mapOf(new Pair("muted", true), new Pair("mutedBy", me)))
                    .addOnSuccessListener(done -> new AlertDialog.Builder(context).setTitle("Confirmation")
                            .setMessage(this.friend.getFirstname() + " has been muted successfully. You will no longer receive notifications when they send you a message.")
                            .setPositiveButton("OK", null).show())
                    .addOnFailureListener(e -> Toast.makeText(context, "Failed to mute the user.", Toast.LENGTH_SHORT).show());
            return;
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
