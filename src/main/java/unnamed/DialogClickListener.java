package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.valdera.zero.R;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.view.Shop;
import com.valdera.zero.view.User;
import com.valdera.zero.view.Videos;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import androidx.core.content.ContextCompat;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlin.Pair;

/**
 * One dialog click listener shared by several screens: kind picks the handler, and first, second
 * and third hold that handler's captured values.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind byte comes last; the objects are stored in order as first, second and third.
     */
    public DialogClickListener(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        // The kind selects which dialog this listener handles; the three captured values differ per kind.
        switch (this.kind) {
            case 0:
                EditText editText = (EditText) this.first;
                ConversationAdapter conversationAdapter = (ConversationAdapter) this.second;
                FirebaseUserConversation firebaseUserConversation = (FirebaseUserConversation) this.third;
                // Each complaint records the reporter's id and joined full name, the conversation
                // and the typed text after br5.i0.
                Map mapOf = MapsKt.mapOf(new Pair[]{new Pair("reporterID", conversationAdapter.loginData.getId()), new Pair("reporterName", (conversationAdapter.loginData.getName() + " " + conversationAdapter.loginData.getSurname())), new Pair("conversation", firebaseUserConversation), new Pair("complaint", StringsKt.trim(editText.getText().toString()).toString())});
                // The conversation is hidden locally right away, without waiting for the write to
                // finish.
                conversationAdapter.onHideClick.invoke(firebaseUserConversation);
                // push() creates a new child key, so every report is stored as a separate entry
                // and never overwrites an earlier one.
                DatabaseReference ref = FirebaseDatabase.getInstance().getReference("conversationsComplaints").push();
                Task<Void> task = ref.setValue(mapOf);
                ReportDialogHandler function = new ReportDialogHandler(conversationAdapter, (byte) 1);
                // Success and failure are reported through the adapter, and the dialog is
                // dismissed without waiting for either.
                task.addOnSuccessListener(new SuccessListener(function, (byte) 3)).addOnFailureListener(new TaskFailureListener(conversationAdapter, (byte) 1));
                dialog.dismiss();
                return;
            case 1:
                String[] items = (String[]) this.first;
                Shop shop = (Shop) this.second;
                Ref.ObjectRef holder = (Ref.ObjectRef) this.third;
                boolean shopVisible = Shop.isVisible;
                // The clicked position indexes straight into the category list, so items must
                // match the list the dialog shows.
                String category = items[i];
                TextView textView = shop.shopCategoryType;
                if (textView != null) {
                    textView.setText(category);
                    TextView textView2 = shop.shopCategoryType;
                    if (textView2 != null) {
                        textView2.setError(null);
                        TextView textView3 = shop.shopCategoryType;
                        if (textView3 != null) {
                            textView3.setEnabled(false);
                            // Marks the new choice as not yet saved and turns the edit icon green
                            // before holder.a takes the value.
                            shop.isCategorySaved = false;
                            AppCompatImageView appCompatImageView = shop.editCategoryType;
                            if (appCompatImageView != null) {
                                appCompatImageView.setImageResource(R.drawable.baseline_edit_24);
                                AppCompatImageView appCompatImageView2 = shop.editCategoryType;
                                if (appCompatImageView2 != null) {
                                    appCompatImageView2.setColorFilter(ContextCompat.getColor(shop, R.color.green_dark));
                                    holder.element = category;
                                    return;
                                }
                                // Each missing view ends in ou2.Q with that view's name, then
                                // throws, so a null view never falls through silently.
                                Intrinsics.throwUninitializedPropertyAccessException("editCategoryType");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("editCategoryType");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("shopCategoryType");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("shopCategoryType");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("shopCategoryType");
                throw null;
            case 2:
                /*
                User user = (User) this.first;
                String followingID = (String) this.second;
                String isFollowing = (String) this.third;
                boolean userActive = User.isActive;
                dialog.dismiss();
                // Following yourself, or an id that fails either check, closes the dialog and does
                // nothing else.
                if (!StringsKt.isBlank(followingID) && !followingID.equals(user.loginData.getId())) {
                    if (!StringsKt.startsWith(followingID, "SystemAuthID", false)) {
                        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(user);
                        b81 defaultScheduler = be1.a;
                        BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UserFollowTask(user, followingID, isFollowing, null));
                        return;
                    }
                    return;
                }
                return;
                */
                throw new UnsupportedOperationException(); // app kind that nothing constructs (UserFollowTask, the follow job it starts, has no file); nothing constructs kind 2
            case 3:
                /*
                PostViewHolder pub = (PostViewHolder) this.first;
                PublicationsAdapter publicationsAdapter = (PublicationsAdapter) this.second;
                BasePublication basePublication = (BasePublication) this.third;
                dialog.dismiss();
                // 0 is View.VISIBLE; an open comments or shares card is clicked through its own
                // image before the reply callback runs.
                if (pub.commentsCard.getVisibility() == 0) {
                    pub.commentsImage.performClick();
                }
                if (pub.sharesCard.getVisibility() == 0) {
                    pub.shareImage.performClick();
                }
                e86 onReplyClick = publicationsAdapter.onReplyClick;
                // Without a reply callback the click only closes the dialog.
                if (onReplyClick != null) {
                    onReplyClick.invoke(basePublication, pub);
                    return;
                }
                return;
                */
                throw new UnsupportedOperationException(); // another version's branch (the "Modify Publication" item's dialog: only PublicationMenuHandler's commented-out kind 1 made this, for PublicationMenuListener, which nothing constructs); nothing constructs kind 3
            // Every kind other than 0 to 3 is handled here.
            default:
                Videos videos = (Videos) this.first;
                String id = (String) this.second;
                String error = (String) this.third;
                boolean videosVisible = Videos.isActivityVisible;
                videos.publishLiveRecording(id, error);
                return;
        }
    }
}
