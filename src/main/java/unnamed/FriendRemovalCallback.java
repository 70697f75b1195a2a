package unnamed;

import com.valdera.zero.model.FirebaseFriends;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * "Delete" on a row of a friends list opened for ids (EventStoreTask kind 3, kind 7 here): the
 * list's owners named by the adapter's searchQuery, such as the channel of Channel's members list,
 * are looked up and handed to invoke. When the first of them is administered by the signed-in
 * user (same e-mail, as EventStoreTask's own channel check), the friend's follower entry for it
 * (the sorted pair of the two ids, as ShareCoroutine stores it) is deleted from both stores
 * (CoroutineTask4 kind 5) and the row leaves the list. Otherwise, or with no owner found,
 * nothing changes.
 */
public final class FriendRemovalCallback implements Function1 {
    public final byte kind;
    public final FriendsAdapter adapter;
    public final FirebaseFriends friend;
    public final FriendViewHolder holder;

    public FriendRemovalCallback(FriendsAdapter adapter, FirebaseFriends friend, FriendViewHolder holder, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.friend = friend;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object users) {
        FirebaseFriends owner = (FirebaseFriends) CollectionsKt.firstOrNull((List) users);
        if (owner != null && StringsKt.equals(owner.getEmail(), this.adapter.loginData.getEmail(), true)) {
            // Member entries carry the sorted pair of ids, as ShareCoroutine stores them when a member is added.
            String followerId = this.friend.getId().compareTo(owner.getId()) < 0 ? this.friend.getId() + "_" + owner.getId() : owner.getId() + "_" + this.friend.getId();
            BuildersKt.launch(this.adapter.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (Function2) new CoroutineTask4(this.adapter, followerId, null, (byte) 5));
            FriendActionListener.removeRow(this.adapter, this.holder, this.friend);
        }
        return Unit.INSTANCE;
    }
}
