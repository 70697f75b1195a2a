/*
 * Handles clicks on one comment row in one of two ways, fixed by which constructor built it. The
 * profile mode opens the User screen and passes three extras: the adapter's current login, the
 * clicked comment and the holder's destination. The follow mode reads the holder's follow switch.
 * A logged-out user is sent to Login with Feeds as the return target. A logged-in user who checked
 * the switch gets the switch hidden and a FollowerSyncCoroutine launched on the IO dispatcher in
 * the adapter's coroutine scope.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Login;
import com.valdera.zero.view.User;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CommentClickListener implements View.OnClickListener {
    /**
     * 0 means open the profile and 1 means handle the follow switch. The value is fixed by the
     * constructor, and onClick treats any value other than 0 as the follow case.
     */
    public final byte kind;
    public final CommentAdapter.CommentViewHolder holder;
    public final FirebaseComment comment;
    public final CommentAdapter viewState;

    /**
     * Profile-mode constructor, picked by its holder-first argument order. It sets kind 0.
     */
    public CommentClickListener(CommentAdapter.CommentViewHolder holder, CommentAdapter commentAdapter, FirebaseComment comment) {
        this.kind = (byte) 0;
        this.holder = holder;
        this.viewState = commentAdapter;
        this.comment = comment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.kind;
        CommentAdapter.CommentViewHolder item = this.holder;
        switch (b) {
            case 0: {
                // Reads the context from the row view, not from the adapter, and starts User with
                // three extras: Login, Comment and Data.
                Intent intent = new Intent(item.itemView.getContext(), User.class);
                CommentAdapter commentAdapter = viewState;
                FirebaseComment firebaseComment = this.comment;
                intent.putExtra("Login", commentAdapter.currentUser);
                intent.putExtra("Comment", firebaseComment);
                intent.putExtra("Data", item.feedsDestination);
                item.itemView.getContext().startActivity(intent);
                return;
            }
            default: {
                MaterialSwitch followSwitch = item.followSwitch;
                CommentAdapter adapter = viewState;
                LoginData loginData = adapter.currentUser;
                Context context = adapter.context;
                // The login check comes first, so a logged-out user is sent to Login even if the
                // switch is checked.
                if (!loginData.isLoggedIn()) {
                    Intent loginIntent = new Intent(context, Login.class);
                    loginIntent.putExtra("Data", new ActivityData(Feeds.class, "Feeds"));
                    context.startActivity(loginIntent);
                } else if (followSwitch.isChecked()) {
                    // 8 is View.GONE. Hiding the switch before the coroutine starts keeps it from
                    // being toggled again while the follow is processed.
                    followSwitch.setVisibility(8);
                    FirebaseComment followedComment = comment;
                    // Compared case-insensitively, so "Channel" and "CHANNEL" both count as a
                    // channel account.
                    boolean isChannel = StringsKt.equals(followedComment.getAccountType(), "channel", true);
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    CoroutineScope activityScope2 = adapter.coroutineScope;
                    CoroutineDispatcher coroutineDispatcher = Dispatchers.getMain();
                    // The coroutine gets the channel flag, the adapter, the comment, and the click
                    // time as a millisecond string.
                    BuildersKt.launch(activityScope2, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FollowerSyncCoroutine(isChannel, adapter, followedComment, timestamp, null));
                }
                return;
            }
        }
    }

    /**
     * Follow-mode constructor, picked by its adapter-first argument order. It sets kind 1.
     */
    public CommentClickListener(CommentAdapter commentAdapter, CommentAdapter.CommentViewHolder holder, FirebaseComment comment) {
        this.kind = (byte) 1;
        this.viewState = commentAdapter;
        this.holder = holder;
        this.comment = comment;
    }
}
