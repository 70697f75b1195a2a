package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdera.zero.R;
import com.valdera.zero.data.FirestoreUserRepository;
import com.valdera.zero.data.SqlUserRepository;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.LoginData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import coil.Coil;
import coil.request.ImageRequest;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * A list of friends: the friends list of Feeds, the members of a channel, and the share pickers of
 * the publication rows and of Videos. A row shows the friend's picture, name, handle, account tag
 * and unread-messages badge; its "more" button opens the friend menu (EventStoreTask kind 3).
 *
 * With onShareClick set the list is a share picker and a tap hands the friend (and the row) to it;
 * otherwise a tap goes to onFriendClick. searchQuery holds the ids or e-mails (comma separated)
 * that the list was opened for, such as a channel's id; empty for a plain friends list.
 */
public final class FriendsAdapter extends RecyclerView.Adapter<FriendViewHolder> implements FriendsSync {
    /** Comment ids deleted on this device, shared by every comment list (CommentHelper). */
    public static final LinkedHashSet deletedCommentKeys = new LinkedHashSet();
    public static boolean deletedKeysLoaded;

    public final Context context;
    /** The rows shown. */
    public List friends;
    /** Every friend given, before a filter. */
    public final ArrayList allFriends;
    public final LoginData loginData;
    public final NetworkMonitor networkMonitor;
    public final Function onShareClick;
    public final String searchQuery;
    public final Function1 onFriendClick;
    public final CoroutineScope coroutineScope;
    public final SqlUserRepository sqlUserRepo;
    public final FirestoreUserRepository firestoreUserRepo;

    /**
     * The last argument marks the arguments left to their defaults, as Kotlin's default arguments
     * do: 16 no share callback, 32 an empty searchQuery, 64 no friend callback.
     */
    public FriendsAdapter(Context context, List friends, LoginData loginData, NetworkMonitor networkMonitor, Function onShareClick, String searchQuery, Function1 onFriendClick, int defaults) {
        this.context = context;
        this.friends = friends;
        this.allFriends = new ArrayList(friends);
        this.loginData = loginData;
        this.networkMonitor = networkMonitor;
        this.onShareClick = (defaults & 16) != 0 ? null : onShareClick;
        this.searchQuery = (defaults & 32) != 0 || searchQuery == null ? "" : searchQuery;
        this.onFriendClick = (defaults & 64) != 0 ? null : onFriendClick;
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        this.sqlUserRepo = new SqlUserRepository();
        this.firestoreUserRepo = new FirestoreUserRepository();
    }

    /** A share picker: a tap hands the friend to onShareClick. */
    public FriendsAdapter(Context context, List friends, LoginData loginData, NetworkMonitor networkMonitor, Function onShareClick) {
        this(context, friends, loginData, networkMonitor, onShareClick, "", null, 96);
    }

    /** The stores a follower entry is deleted from (FriendsSync, CoroutineTask4 kind 5). */
    @Override
    public SqlUserRepository getSqlRepository() {
        return this.sqlUserRepo;
    }

    @Override
    public FirestoreUserRepository getFirestoreRepository() {
        return this.firestoreUserRepo;
    }

    @Override
    public int getItemCount() {
        return this.friends.size();
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_friends_initials, parent, false));
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        FirebaseFriends friend = (FirebaseFriends) this.friends.get(position);
        holder.itemView.setTag(friend.getId());
        boolean male = friend.getSex().toLowerCase(Locale.ROOT).equals("male");
        Coil.imageLoader(this.context).enqueue(new ImageRequest.Builder(this.context).data(friend.getProfileImage()).target(holder.profileImage).crossfade(true).placeholder(male ? R.drawable.baseline_person_24 : R.drawable.baseline_person_2_24).error(R.drawable.baseline_error_24).build());
        holder.initialsCard.setCardBackgroundColor(ContextCompat.getColor(this.context, male ? R.color.blue_60_percent : R.color.pink_60_percent));
        holder.handleText.setText(friend.getSubDomain());

        // Pro and enterprise accounts wear a tag; an enterprise or channel shows its name only.
        switch (friend.getAccountType().toLowerCase(Locale.ROOT)) {
            case "pro":
                holder.accountTypeTag.setImageResource(R.drawable.baseline_star_border_24);
                holder.accountTypeTag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.light_grey)));
                holder.accountTypeTag.setVisibility(View.VISIBLE);
                holder.nameText.setText(friend.getFirstname() + " " + friend.getSurname());
                break;
            case "enterprise":
                holder.accountTypeTag.setImageResource(R.drawable.baseline_brightness_low_24);
                holder.accountTypeTag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.orange)));
                holder.accountTypeTag.setVisibility(View.VISIBLE);
                holder.nameText.setText(friend.getFirstname());
                break;
            case "channel":
                holder.accountTypeTag.setVisibility(View.GONE);
                holder.nameText.setText(friend.getFirstname());
                break;
            default:
                holder.accountTypeTag.setVisibility(View.GONE);
                holder.nameText.setText(friend.getFirstname() + " " + friend.getSurname());
                break;
        }

        // The list holds friends already followed, so the row has no follow switch.
        holder.followSwitch.setVisibility(View.GONE);
        holder.messageCounterCard.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(v -> onRowClick(holder, friend));
        // A share picker has no friend menu.
        holder.moreButton.setVisibility(this.onShareClick == null ? View.VISIBLE : View.GONE);
        holder.moreButton.setOnClickListener(new ActionClickListener2(this, holder, friend, (byte) 6));
    }

    private void onRowClick(FriendViewHolder holder, FirebaseFriends friend) {
        Function share = this.onShareClick;
        if (share instanceof Function2) {
            ((Function2) share).invoke(friend, holder);
            return;
        }
        if (share instanceof Function1) {
            ((Function1) share).invoke(friend);
            return;
        }
        if (this.onFriendClick != null) {
            new ClickHandler(this, friend, (byte) 11).onClick(holder.itemView);
        }
    }

    /** Shows the friends whose names or handle contain the query; "" shows them all. */
    public final void filter(String query) {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        ArrayList shown = new ArrayList();
        for (Object item : this.allFriends) {
            FirebaseFriends friend = (FirebaseFriends) item;
            if (needle.length() == 0 || friend.getFirstname().toLowerCase(Locale.ROOT).contains(needle) || friend.getSurname().toLowerCase(Locale.ROOT).contains(needle) || friend.getSubDomain().toLowerCase(Locale.ROOT).contains(needle)) {
                shown.add(friend);
            }
        }
        this.friends = shown;
        notifyDataSetChanged();
    }

    public final void filterFriends(String query) {
        filter(query);
    }

    /** The Video screen's share list passes the query as a one-element list (empty for none). */
    public final void performFilter(List<String> queries) {
        filter(queries.isEmpty() ? "" : String.valueOf(queries.get(0)));
    }

    /**
     * Whether a message counts on the friend's unread badge: it is unread (or still sending), it
     * is not the user's own, and it is the friend's message to the user or, for a channel, a
     * message in the channel.
     */
    public final boolean isVisibleToUser(String status, String authorId, String receiverId, String authorHandler, FirebaseFriends friend) {
        if (!Intrinsics.areEqual(status, "Unread") && !Intrinsics.areEqual(status, "Sending")) {
            return false;
        }
        if (Intrinsics.areEqual(authorId, this.loginData.getId()) || Intrinsics.areEqual(authorHandler, this.loginData.getSubDomain())) {
            return false;
        }
        if (StringsKt.equals(friend.getAccountType(), "channel", true)) {
            return Intrinsics.areEqual(receiverId, friend.getId());
        }
        return Intrinsics.areEqual(authorId, friend.getId()) && Intrinsics.areEqual(receiverId, this.loginData.getId());
    }

    public final boolean isConversationVisible(String status, String authorId, String receiverId, String authorHandler, FirebaseFriends friend) {
        return isVisibleToUser(status, authorId, receiverId, authorHandler, friend);
    }

    /**
     * Shows the unread count on the friend's row; a row rebound to another friend meanwhile, or a
     * count of 0, shows no badge. The counter is the sync's own and is not read here.
     */
    public final void bindBadge(Object counter, int count, FriendViewHolder holder, FirebaseFriends friend) {
        if (!Intrinsics.areEqual(holder.itemView.getTag(), friend.getId())) {
            return;
        }
        if (count <= 0) {
            holder.messageCounterCard.setVisibility(View.GONE);
            return;
        }
        holder.messageCounterText.setText(count > 99 ? "99+" : String.valueOf(count));
        holder.messageCounterCard.setVisibility(View.VISIBLE);
    }
}
