package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valdera.zero.R;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.LoginData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import androidx.appcompat.widget.PopupMenu;
import android.view.Menu;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Ref;
import com.valdera.zero.controller.CommentsAdapter;
import com.valdera.zero.controller.PublicationsAdapter;

// Menu click handler for both the comment menu (kind 0) and the publication menu (kind 1).
public final class PublicationMenuHandler implements PopupMenu.OnMenuItemClickListener {

    // 0 = comment menu, 1 = publication menu
    public final byte kind;
    /**
     * Gates the pin, modify, sponsor, stats and delete-publication actions. Comment deletion does
     * not use it; it compares the comment's author with the logged-in user instead.
     */
    public final boolean isAuthor;
    // Comment holder for kind 0, publications adapter for kind 1
    public final Object holderOrAdapter;
    // Comments adapter for kind 0, post holder for kind 1
    public final Object adapterOrHolder;
    /**
     * Holds a FirebaseComment for kind 0 and a BasePublication for kind 1; each branch casts it to
     * match.
     */
    public final Parcelable item;
    /**
     * Adapter position captured when the menu was built. It can be stale by click time, so kind 0
     * uses it only as a last fallback.
     */
    public final int position;

    /**
     * Publication-menu constructor. Holder and adapter go into the opposite fields from the
     * comment constructor, so kind 1 reads the adapter from holderOrAdapter.
     */
    public PublicationMenuHandler(int position, PostViewHolder holder, PublicationsAdapter adapter, BasePublication item, boolean isAuthor) {
        kind = 1;
        this.isAuthor = isAuthor;
        this.holderOrAdapter = adapter;
        this.adapterOrHolder = holder;
        this.item = item;
        this.position = position;
    }

    /**
     * Returns true when the click was handled, including when only a refusal dialog was shown.
     * Returns false for unknown ids, for a comment delete by someone who is not its author, and
     * for an attempt to block oneself.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Any kind other than 0 falls into the publication branch.
        switch (kind) {
            case 0: {
                /*
                var holder = (CommentViewHolder) this.holderOrAdapter;
                var adapter = (CommentsAdapter) this.adapterOrHolder;
                var scope = adapter.coroutineScope;
                BasePublication publication = adapter.publication;
                Context context = adapter.context;
                LoginData loginData = adapter.loginData;
                List comments = adapter.comments;
                FirebaseComment comment = (FirebaseComment) this.item;
                ConcurrentHashMap.KeySetView deletedKeys = CommentsAdapter.deletedCommentKeys;
                CommentKeys commentKeys = CommentsAdapter.commentKeys;

                // Resolve the comment's index: bound position, then a matching comment, then the original position
                int boundPosition = holder.getBindingAdapterPosition();
                // The binding position is tried first because it reflects moves and removals made
                // since the menu opened. It is dropped when it falls outside the list.
                Integer index = boundPosition;
                if (boundPosition < 0 || boundPosition >= comments.size()) {
                    index = null;
                }
                if (index == null) {
                    // Second fallback: the first comment that isSameComment matches. found becomes
                    // -1 when nothing matches.
                    Iterator iterator = comments.iterator();
                    int found = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = -1;
                            break;
                        }
                        if (CommentKeys.isSameComment((FirebaseComment) iterator.next(), comment)) {
                            break;
                        }
                        found++;
                    }
                    index = found;
                    if (found < 0) {
                        index = null;
                    }
                    // Last fallback: the captured position, again only if in bounds. index stays
                    // null when all three attempts fail.
                    if (index == null) {
                        int original = this.position;
                        index = original;
                        if (original < 0 || original >= comments.size()) {
                            index = null;
                        }
                    }
                }
                // Prefer the list's own instance so later changes, such as pinned flags, land on
                // the element the adapter shows. Without an index, the clicked copy is used.
                if (index != null) {
                    int size = comments.size();
                    int intValue = index;
                    if (intValue >= 0 && intValue < size) {
                        comment = (FirebaseComment) comments.get(index);
                    }
                }

                // Pin toggle; only the publication author may use it.
                if (menuItem.getItemId() == 999201) {
                    if (!isAuthor) {
                        Toast.makeText(context, "Only the publication author can pin comments.", Toast.LENGTH_SHORT).show();
                    } else {
                        // pinned is the state before the click, and pin is the requested state
                        // sent to the server.
                        boolean pinned = comment.isPinned();
                        boolean pin = !pinned;
                        // Only the selected comment stays pinned when pinning; unpinning clears all
                        for (FirebaseComment other : (List<FirebaseComment>) comments) {
                            other.setPinned(!pinned ? CommentKeys.isSameComment(other, comment) : false);
                        }
                        // Sorting happens after the flags change and before notifyDataSetChanged,
                        // so the redraw shows the final order.
                        SortKeySelector sortKey = new SortKeySelector((byte) 8);
                        CollectionsKt.sortWith(comments, new SelectorComparator(sortKey, (byte) 0));
                        // The comment count is kept equal to the local list size after every
                        // change.
                        publication.setCommentsCount(comments.size());
                        adapter.notifyDataSetChanged();
                        // The list is serialised after sorting, so the task receives the order
                        // shown on screen.
                        ArrayList commentMaps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(comments, 10));
                        Iterator iterator = comments.iterator();
                        while (iterator.hasNext()) {
                            commentMaps.add(((FirebaseComment) iterator.next()).toMap());
                        }
                        String action = !pinned ? "pin" : "unpin";
                        // This payload describes the target comment; isPinned carries the new
                        // state, not the old one.
                        Map pinData = MapsKt.mapOf(
                                new Pair("action", action),
                                new Pair("publicationID", publication.getPublicationID()),
                                new Pair("commentID", comment.getCommentID()),
                                new Pair("userID", comment.getUserID()),
                                new Pair("userProfileImage", comment.getUserProfileImage()),
                                new Pair("accountType", comment.getAccountType()),
                                new Pair("userName", comment.getUserName()),
                                new Pair("subDomain", comment.getSubDomain()),
                                new Pair("sex", comment.getSex()),
                                new Pair("commentText", comment.getCommentText()),
                                new Pair("timestamp", comment.getTimestamp()),
                                new Pair("mediaUrl", comment.getMediaUrl()),
                                new Pair("mediaType", comment.getMediaType()),
                                new Pair("mediaPublicationID", comment.getMediaPublicationID()),
                                new Pair("isPinned", pin));
                        var dispatcher = Dispatchers.getIO();
                        // The server update runs in the background after the local list already
                        // shows the change.
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PinCommentTask(adapter, commentMaps, pinData, pin, null));
                    }
                } else {
                    int itemId = menuItem.getItemId();
                    // Report writes one record to commentsViolations and leaves the local list
                    // unchanged.
                    if (itemId == R.id.menu_item_report_comment) {
                        Map reportData = MapsKt.mapOf(
                                new Pair("reporterID", loginData.getId()),
                                new Pair("reporterName", (loginData.getName() + " " + loginData.getSurname())),
                                new Pair("publicationID", publication.getPublicationID()),
                                new Pair("commentID", comment.getCommentID()),
                                new Pair("commentText", comment.getCommentText()),
                                new Pair("timestamp", System.currentTimeMillis()));
                        FirebaseFirestore firestore = (FirebaseFirestore) adapter.firestore.getValue();
                        Task task = firestore.collection("commentsViolations").add(reportData);
                        SwitchFunction onReported = new SwitchFunction(adapter, (byte) 8);
                        task.addOnSuccessListener(new SuccessListener(onReported, (byte) 0));
                    } else {
                        // Hide falls through to the index removal below. Delete has its own
                        // branch, and any other id returns false.
                        if (itemId != R.id.menu_item_hide_comment) {
                            if (itemId == R.id.menu_item_delete_comment) {
                                // Match by user ID when both are known, otherwise by subdomain
                                if (!StringsKt.isBlank(comment.getUserID()) && !StringsKt.isBlank(loginData.getId())
                                        ? !Intrinsics.areEqual(StringsKt.trim(comment.getUserID()).toString(),
                                        StringsKt.trim(loginData.getId()).toString())
                                        : StringsKt.isBlank(loginData.getSubDomain()) || StringsKt.isBlank(comment.getSubDomain())
                                        || !StringsKt.equals(StringsKt.trim(comment.getSubDomain()).toString(),
                                        StringsKt.trim(loginData.getSubDomain()).toString(), true)) {
                                    // Refuse when both IDs are known and differ. Without both IDs,
                                    // refuse when either subdomain is blank or they differ. All
                                    // comparisons use trimmed values.
                                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context).setTitle("Confirmation");
                                    dialog.setMessage("You are not the author of this comment!");
                                    dialog.setPositiveButton("Ok", null);
                                    dialog.show();
                                    // Nothing has changed at this point, so the click is reported
                                    // as unhandled.
                                    return false;
                                }
                                String commentID = StringsKt.trim(comment.getCommentID()).toString();
                                String mediaPublicationID = StringsKt.trim(comment.getMediaPublicationID()).toString();
                                String mediaUrl = StringsKt.trim(comment.getMediaUrl()).toString();
                                commentKeys.loadDeletedKeys(context);
                                String idKey = StringsKt.trim(comment.getCommentID()).toString();
                                String contentKey = CommentKeys.buildKey(comment.getUserID(), comment.getTimestamp(),
                                        comment.getCommentText());
                                // A deleted comment is tracked by up to two keys: its trimmed ID
                                // when non-blank, and a key built from user ID, timestamp and
                                // text. The second key exists even without an ID.
                                if (!StringsKt.isBlank(idKey)) {
                                    deletedKeys.add(idKey);
                                }
                                deletedKeys.add(contentKey);
                                // Persist the deleted keys so the comment stays hidden after restarts
                                try {
                                    SharedPreferences sharedPreferences = context.getApplicationContext()
                                            .getSharedPreferences("deleted_comments_prefs", 0);
                                    // Fallback used when no set has been stored yet.
                                    Set emptySet = EmptySet.INSTANCE;
                                    Set<String> stringSet = sharedPreferences.getStringSet("deleted_comment_keys",
                                            emptySet);
                                    // Copied into a mutable set because the set returned by
                                    // getStringSet must not be modified in place.
                                    Set keys = CollectionsKt.toMutableSet((Iterable) (stringSet != null ? stringSet : emptySet));
                                    if (!StringsKt.isBlank(idKey)) {
                                        keys.add(idKey);
                                    }
                                    keys.add(contentKey);
                                    // apply writes asynchronously. Any exception in this block is
                                    // swallowed, so a storage failure never stops the local
                                    // removal below.
                                    sharedPreferences.edit().putStringSet("deleted_comment_keys", keys).apply();
                                } catch (Exception ignored) {}
                                // The non-blank check keeps two blank IDs from counting as a
                                // match.
                                if (Intrinsics.areEqual(adapter.activeCommentID, commentID) && !StringsKt.isBlank(commentID)) {
                                    adapter.clearActiveComment();
                                }
                                // Every matching entry is removed from both the adapter list and
                                // the publication's list, so duplicates go too.
                                CollectionsKt.removeAll(comments, new CommentMatch(comment, adapter, (byte) 0));
                                CollectionsKt.removeAll(publication.getComments(), new CommentMatch(comment, adapter, (byte) 1));
                                publication.setCommentsCount(comments.size());
                                adapter.notifyDataSetChanged();
                                // The server snapshot excludes the deleted comment and anything
                                // already in the deleted set, even if it is still listed.
                                ArrayList remaining = new ArrayList<>();
                                Iterator iterator = comments.iterator();
                                while (iterator.hasNext()) {
                                    Object next = iterator.next();
                                    FirebaseComment other = (FirebaseComment) next;
                                    if (!CommentKeys.isSameComment(other, comment) && !commentKeys.isDeleted(context, other)) {
                                        remaining.add(next);
                                    }
                                }
                                ArrayList remainingMaps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(remaining, 10));
                                int size = remaining.size();
                                for (int i = 0; i < size; i++) {
                                    remainingMaps.add(((FirebaseComment) remaining.get(i)).toMap());
                                }
                                // Delete payload uses trimmed values, with the timestamp sent as a
                                // string.
                                Map deleteData = MapsKt.mapOf(
                                        new Pair("action", "delete"),
                                        new Pair("publicationID", publication.getPublicationID()),
                                        new Pair("commentID", commentID),
                                        new Pair("userID", StringsKt.trim(comment.getUserID()).toString()),
                                        new Pair("timestamp", StringsKt.trim(comment.getTimestamp()).toString()),
                                        new Pair("commentText", StringsKt.trim(comment.getCommentText()).toString()));
                                // Server deletion starts after the local list and UI are already
                                // updated. The task also receives the media ID and URL.
                                var dispatcher = Dispatchers.getIO();
                                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteCommentTask(adapter, commentID, remainingMaps, deleteData,
                                        mediaPublicationID, mediaUrl, comment, null));
                                return true;
                            }
                            return false;
                        }
                        // Hide only removes the row locally; nothing is persisted or sent.
                        if (index != null) {
                            int size = comments.size();
                            int intValue = index;
                            if (intValue >= 0 && intValue < size) {
                                // intValue() selects remove(int). Passing the Integer would call
                                // remove(Object) and remove nothing.
                                comments.remove(index.intValue());
                                adapter.notifyItemRemoved(index);
                                // Rebinds the following rows so the positions they captured stay
                                // current.
                                adapter.notifyItemRangeChanged(index, comments.size());
                            }
                        }
                    }
                }
                return true;
                */
                throw new UnsupportedOperationException(); // another version's branch (CommentsAdapter.kt builds and handles its own comment menu); nothing constructs kind 0
            }
            default: {
                /*
                // Field roles are swapped for this kind: adapter in holderOrAdapter, holder in
                // adapterOrHolder.
                var adapter = (PublicationsAdapter) this.holderOrAdapter;
                var scope = adapter.coroutineScope;
                var publications = adapter.publications;
                var loginData = adapter.loginData;
                var onCommentClick = adapter.onCommentClick;
                var user = adapter.user;
                var holder = (PostViewHolder) this.adapterOrHolder;
                var promotionButton = holder.promotionButton;
                var statsButton = holder.statsButton;
                var commentsImage = holder.commentsImage;
                var commentsCard = holder.commentsCard;
                var shareImage = holder.shareImage;
                var sharesCard = holder.sharesCard;
                var item = (BasePublication) this.item;
                final var menuItemId = menuItem.getItemId();

                // Author-only actions come first. For non-authors they show a refusal dialog and
                // still return true.
                switch (menuItemId) {
                    case 999301: {
                        if (!this.isAuthor) {
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(user).setTitle("Confirmation");
                            dialog.setMessage("You can only modify your own publications.");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                            return true;
                        }
                        // Editing wipes the comments, so the change only continues from the
                        // positive button.
                        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(user).setTitle("\u26a0\ufe0f Modify Publication?");
                        dialog.setMessage("Modifying this publication will wipe all existing comments clean." + "This is to protect commentators so that their comments remain aligned" + " with what they saw and commented on before, rather than this new edit." + "Once saved, the publication's date area will be suffixed with \"modified\"." + " Do you want to continue?");
                        DialogClickListener2 callback = new DialogClickListener2((byte) 11);
                        dialog.setNegativeButton("Cancel", callback);
                        dialog.setPositiveButton("Proceed & Modify", new DialogClickListener(holder, adapter, item, (byte) 3));
                        dialog.show();
                        return true;
                    }
                    case 999302: {
                        if (!this.isAuthor) {
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(user).setTitle("Confirmation");
                            dialog.setMessage("You can only sponsor your own publications.");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                            return true;
                        }
                        // Open comment and share panels are closed through their own toggles
                        // first. Sponsor hides the stats panel, and stats hides the promotion
                        // panel, so only one shows.
                        if (commentsCard.getVisibility() == View.VISIBLE) commentsImage.performClick();
                        if (sharesCard.getVisibility() == View.VISIBLE) shareImage.performClick();
                        holder.statsCard.setVisibility(View.GONE);
                        statsButton.setVisibility(View.GONE);
                        promotionButton.setVisibility(View.VISIBLE);
                        var listener = onCommentClick;
                        // The listener is optional.
                        if (listener != null) listener.invoke(true);
                        return true;
                    }
                    case 999303: {
                        if (!this.isAuthor) {
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(user).setTitle("Confirmation");
                            dialog.setMessage("You can only view stats for your own publications.");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                            return true;
                        }
                        if (commentsCard.getVisibility() == View.VISIBLE) commentsImage.performClick();
                        if (sharesCard.getVisibility() == View.VISIBLE) shareImage.performClick();
                        holder.promotionCard.setVisibility(View.GONE);
                        promotionButton.setVisibility(View.GONE);
                        statsButton.setVisibility(View.VISIBLE);
                        var listener = onCommentClick;
                        if (listener != null) listener.invoke(true);
                        return true;
                    }
                }

                // Position captured when the menu was built; used by hide and delete.
                final var pos = this.position;

                switch (menuItemId) {
                    case R.id.menu_item_block_user: {
                        // Blocking compares the publication author ID with the logged-in ID. Only
                        // a dialog is shown in this method.
                        if (Intrinsics.areEqual(item.getAuthorID(), loginData.getId())) {
                            new AlertDialog.Builder(user).setTitle("Hold up! \ud83d\udeab").setMessage("You can\u2019t block yourself \u2014 that would be self-sabotage!").setPositiveButton("Got it", new DialogClickListener2((byte) 12)).show();
                            return false;
                        } else {
                            new AlertDialog.Builder(user).setTitle("Success!").setMessage(("You have successfully blocked " + item.getName() + ". \n\nYou will no longer see " + item.getName() + " in your followers list.")).setPositiveButton("OK", new DialogClickListener2((byte) 13)).show();
                        }
                        return true;
                    }
                    case R.id.menu_item_report_publication: {
                        // A publication report is written from a background task, unlike comment
                        // reports, which attach a Task listener.
                        Map<String, Object> reportData = MapsKt.mapOf(new Pair("reporterID", loginData.getId()), new Pair("reporterName", (loginData.getName() + " " + loginData.getSurname())), new Pair("publicationID", item.getPublicationID()), new Pair("authorID", item.getAuthorID()), new Pair("timestamp", System.currentTimeMillis()));
                        var dispatcher = Dispatchers.getIO();
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CoroutineTask4(adapter, reportData, null, (byte) 24));
                        return true;
                    }
                    case R.id.menu_item_hide_publication: {
                        // Local removal only; nothing is sent or stored.
                        publications.remove(pos);
                        adapter.notifyItemRemoved(pos);
                        adapter.notifyItemRangeChanged(pos, publications.size());
                        return true;
                    }
                    case R.id.menu_item_delete_publication: {
                        // Deletion waits for the YES button; its listener receives pos to remove
                        // the row.
                        if (this.isAuthor) {
                            new AlertDialog.Builder(user).setTitle("Confirm Deletion!").setMessage("Are you sure you want to delete this publication?").setNegativeButton("NO!", new DialogClickListener2((byte) 14)).setPositiveButton("YES!", new DeletePublicationListener(item, adapter, holder, pos, (byte) 1)).show();
                        } else {
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(user).setTitle("Confirmation");
                            dialog.setMessage("You can only delete your own publications.");
                            dialog.setPositiveButton("Ok", null);
                            dialog.show();
                        }
                        return true;
                    }
                    case R.id.menu_item_share_publication: {
                        var pubItem = item;
                        // Label falls back from full name to subdomain to fixed text. Blank name
                        // and surname join to " ", which counts as blank.
                        var displayLabel = (pubItem.getName() + " " + pubItem.getSurname());
                        if (StringsKt.isBlank(displayLabel)) {
                            displayLabel = pubItem.getSubDomain();
                            if (StringsKt.isBlank(displayLabel)) displayLabel = "a Zer0 creator";
                        }
                        var subDomain = StringsKt.trim(pubItem.getSubDomain()).toString();
                        // Example: label "Ann Lee" with subdomain "annlee" becomes "Ann Lee
                        // (annlee)". When the label already fell back to "annlee", it stays
                        // unchanged.
                        var shareLabel = !StringsKt.isBlank(subDomain) && !StringsKt.contains(displayLabel, subDomain, false)
                                ? (displayLabel + " (" + subDomain + ")") : displayLabel;
                        var dispatcher = Dispatchers.getIO();
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ShareCoroutine(pubItem, adapter, shareLabel, displayLabel, null, (byte) 14));
                        return true;
                    }
                    // Returning false leaves unknown ids unconsumed.
                    default:
                        return false;
                }
                */
                throw new UnsupportedOperationException(); // another version's branch (PublicationsAdapter.kt builds and handles its own publication menu; PublicationMenuListener, which makes this kind, is never constructed); nothing constructs kind 1
            }
        }
    }

    /**
     * Comment-menu constructor; holder and adapter are stored in the opposite fields from the
     * publication constructor.
     */
    public PublicationMenuHandler(CommentViewHolder holder, CommentsAdapter adapter, int position, FirebaseComment comment, boolean isAuthor) {
        kind = 0;
        this.holderOrAdapter = holder;
        this.adapterOrHolder = adapter;
        this.position = position;
        this.item = comment;
        this.isAuthor = isAuthor;
    }
}
