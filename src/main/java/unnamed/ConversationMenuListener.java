/*
 * Handles a choice from a conversation row's options dialog. onClick lowercases the chosen label,
 * works out which row of the adapter's conversations list it applies to, then runs share, report,
 * complain, pin, hide, edit, download or delete; any other label does nothing. Row actions read
 * and change the adapter's conversations and allConversations lists directly and notify the
 * adapter of the positions they touch. Share and download use the item given to the constructor
 * instead. The adapter's callbacks carry results onward, and delete ends by starting a sync task
 * on the IO dispatcher.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import java.util.Collections;
import androidx.media3.exoplayer.ExoPlayer;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ConversationMenuListener implements DialogInterface.OnClickListener {
    public final ChatBinding holder;
    public final ConversationAdapter viewModel;
    /**
     * Last-resort row index, used only when the holder's position is out of range and no row has
     * the same non-blank conversation ID; it is range-checked before use.
     */
    public final int fallbackIndex;
    /**
     * Used for the ID match while resolving the row, as the delete target when no row resolves,
     * and as the argument to onCompleteClick after hide.
     */
    public final FirebaseUserConversation conversation;
    public final int position;
    /**
     * Picks the download branch; only "video", "audio", "image" and "pdf" start a download, and
     * any other value returns without doing anything.
     */
    public final String fileType;
    /**
     * Supplies the author name, type and message for share and download; those two actions never
     * look at the resolved index.
     */
    public final FirebaseUserConversation item;

    public ConversationMenuListener(ChatBinding holder, ConversationAdapter viewModel, int fallbackIndex, FirebaseUserConversation conversation, int position, String fileType, FirebaseUserConversation item) {
        this.holder = holder;
        this.viewModel = viewModel;
        this.fallbackIndex = fallbackIndex;
        this.conversation = conversation;
        this.position = position;
        this.fileType = fileType;
        this.item = item;
    }

    /**
     * Makes a name usable inside a download file name by turning backslash, slash and NUL into
     * underscores, so "Ana/B" becomes "Ana_B". A null name becomes the text "null" through
     * String.valueOf.
     */
    private static String fileNamePart(String name) {
        return String.valueOf(name).replaceAll("[\\\\/\\x00]", "_");
    }

    /**
     * Actions that edit a row (pin, hide, edit, delete) use the resolved index. Report and
     * complain read the row at the resolved index too.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        View itemView = this.holder.itemView;
        // Locale.ROOT keeps the match independent of the device language; under a Turkish locale,
        // for example, the "I" in an uppercase label would not lowercase to the plain "i" that
        // "pin", "hide" and "edit" need.
        String option = this.holder.options[which].toLowerCase(Locale.ROOT);
        ConversationAdapter adapter = this.viewModel;
        int adapterPosition = this.holder.getBindingAdapterPosition();
        // getBindingAdapterPosition returns -1 when the holder is not bound, and a position can
        // also be past the end after the list shrinks; both cases become null so the fallbacks
        // below run.
        Integer index = (adapterPosition < 0 || adapterPosition >= adapter.conversations.size()) ? null : Integer.valueOf(adapterPosition);
        FirebaseUserConversation target = this.conversation;
        if (index == null) {
            // Fall back to the row holding the same conversation ID, then to the stored index
            int found = -1;
            int current = 0;
            for (Object element : adapter.conversations) {
                FirebaseUserConversation candidate = (FirebaseUserConversation) element;
                // Blank IDs are never matched, so a row without an ID cannot be mistaken for
                // another row that also lacks one.
                if (Intrinsics.areEqual(candidate.getConversationID(), target.getConversationID()) && !StringsKt.isBlank(candidate.getConversationID())) {
                    found = current;
                    break;
                }
                ++current;
            }
            // Example: the holder reports -1, no row shares the ID, and fallbackIndex is 2 with 5
            // rows, so index becomes 2. With only 2 rows it stays null.
            index = found >= 0 ? Integer.valueOf(found) : null;
            if (index == null) {
                int fallback = this.fallbackIndex;
                index = (fallback < 0 || fallback >= adapter.conversations.size()) ? null : Integer.valueOf(fallback);
            }
        }
        switch (option) {
            default: {
                return;
            }
            case "share": {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                StringBuilder text = new StringBuilder("Check out this conversation from " + this.item.getAuthorName() + ":\n\n");
                if (StringsKt.equals(this.item.getType(), "text", true)) {
                    text.append(this.item.getMessage() + "\n\n");
                } else if (this.item.getMessage().length() > 0 && StringsKt.startsWith(this.item.getMessage(), "https://", false)) {
                    text.append(this.item.getMessage());
                }
                String shareText = text.toString();
                intent.putExtra("android.intent.extra.SUBJECT", "Conversation from " + this.item.getAuthorName());
                // Trimming drops the blank lines that follow a text message and the header's
                // trailing newlines when nothing was appended.
                intent.putExtra("android.intent.extra.TEXT", StringsKt.trim(shareText).toString());
                adapter.user.startActivity(Intent.createChooser(intent, "Share conversation via"));
                return;
            }
            case "report": {
                LoginData loginData = adapter.loginData;
                // This reads the row at the index resolved above; nothing is sent without one.
                if (index == null) return;
                // The report stores the full row object together with the reporter's ID and full
                // name.
                FirebaseUserConversation reported = (FirebaseUserConversation) adapter.conversations.get(index);
                Pair[] entries = new Pair[3];
                entries[0] = new Pair("reporterID", loginData.getId());
                entries[1] = new Pair("reporterName", loginData.getName() + " " + loginData.getSurname());
                entries[2] = new Pair("conversation", reported);
                Map report = MapsKt.mapOf(entries);
                // push() creates a new child with a generated key, so each report is a separate
                // entry and never overwrites an earlier one.
                DatabaseReference reference = FirebaseDatabase.getInstance().getReference("conversationsViolations").push();
                Task task = reference.setValue(report);
                ReportDialogHandler handler = new ReportDialogHandler(adapter, (byte) 0);
                // The report is written asynchronously; success and failure are handled only by
                // these listeners, after onClick has returned.
                task.addOnSuccessListener(new SuccessListener(handler, (byte) 2)).addOnFailureListener(new TaskFailureListener(adapter, (byte) 0));
                return;
            }
            case "complain": {
                User user = adapter.user;
                if (index == null) return;
                FirebaseUserConversation complained = (FirebaseUserConversation) adapter.conversations.get(index);
                // The complaint is typed into this field, and the OK listener receives the field,
                // the adapter and the resolved row.
                TextView input = new EditText(user);
                input.setHint("Type your complaint here");
                input.setLines(3);
                input.setMinLines(3);
                input.setMaxLines(6);
                // Multi-line plain text
                input.setInputType(131073);
                input.setHorizontallyScrolling(false);
                // The watcher is attached before the dialog is shown, so it sees every edit.
                input.addTextChangedListener(new ComplaintTextWatcher(input, (byte) 0));
                new AlertDialog.Builder(user).setTitle("Write Your Complaint").setView(input)
                        .setPositiveButton("OK", new DialogClickListener(input, adapter, complained, (byte) 0))
                        .setNegativeButton("Cancel", new DialogClickListener2((byte) 6)).show();
                return;
            }
            case "pin": {
                if (index == null) return;
                // The range is checked again against the current list size right before the row is
                // read.
                if (index < 0) return;
                if (index >= adapter.conversations.size()) return;
                adapter.onPinClick.invoke(adapter.conversations.get(index));
                return;
            }
            case "hide": {
                if (index == null) return;
                List conversations = adapter.conversations;
                if (index < 0) return;
                if (index >= conversations.size()) return;
                String hiddenId = ((FirebaseUserConversation) conversations.get(index)).getConversationID();
                // intValue() forces List.remove(int); passing the Integer itself would call
                // remove(Object) and look for an equal element instead.
                conversations.remove(index.intValue());
                ArrayList remaining = new ArrayList<>();
                // Every entry in the full list with the hidden ID is dropped, including
                // duplicates, not only the first match.
                for (Object element : adapter.allConversations) {
                    if (!Intrinsics.areEqual(((FirebaseUserConversation) element).getConversationID(), hiddenId)) {
                        remaining.add(element);
                    }
                }
                adapter.allConversations = remaining;
                adapter.notifyItemRemoved(index);
                // Rebinds the rows that shifted up. Example: with 5 rows, hiding row 1 leaves 4,
                // so positions 1 to 3 (count 3) are refreshed.
                adapter.notifyItemRangeChanged(index, conversations.size() - index);
                adapter.onCompleteClick.invoke(this.conversation);
                return;
            }
            case "edit": {
                if (index == null) return;
                if (index < 0) return;
                if (index >= adapter.conversations.size()) return;
                FirebaseUserConversation edited = (FirebaseUserConversation) adapter.conversations.get(index);
                // A row already marked deleted is not passed on for editing; the user gets a short
                // toast instead.
                if (!ConversationAdapter.isDeleted(edited)) {
                    adapter.onShareClick.invoke(edited);
                    return;
                }
                Toast.makeText(adapter.user, "Deleted messages cannot be edited.", 0).show();
                return;
            }
            case "download": {
                switch (this.fileType) {
                    default: {
                        return;
                    }
                    case "video": {
                        // This request sets the visibility to 1, the platform's value for a
                        // notification that stays after completion. Files land in Downloads as
                        // "video_<author>_<epoch millis>.mp4", and the timestamp keeps repeated
                        // downloads from the same author apart.
                        DownloadManager manager = (DownloadManager) adapter.user.getSystemService("download");
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.item.getMessage()));
                        request.setNotificationVisibility(1);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "video_" + fileNamePart(this.item.getAuthorName()) + "_" + System.currentTimeMillis() + ".mp4");
                        manager.enqueue(request);
                        return;
                    }
                    case "audio": {
                        // Same request as the video branch, except that the service comes from the
                        // row view's context and the prefix and extension are audio and .mp3.
                        DownloadManager manager = (DownloadManager) itemView.getContext().getSystemService("download");
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.item.getMessage()));
                        request.setNotificationVisibility(1);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "audio_" + fileNamePart(this.item.getAuthorName()) + "_" + System.currentTimeMillis() + ".mp3");
                        manager.enqueue(request);
                        return;
                    }
                    case "image": {
                        // Image files are saved as "image_<author>_<millis>.jpg", whatever the
                        // source format is.
                        DownloadManager manager = (DownloadManager) itemView.getContext().getSystemService("download");
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.item.getMessage()));
                        request.setNotificationVisibility(1);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "image_" + fileNamePart(this.item.getAuthorName()) + "_" + System.currentTimeMillis() + ".jpg");
                        manager.enqueue(request);
                        return;
                    }
                    case "pdf": {
                        // PDFs use the pdf prefix and .pdf extension, with the same naming and
                        // notification rules as the other downloads.
                        DownloadManager manager = (DownloadManager) itemView.getContext().getSystemService("download");
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.item.getMessage()));
                        request.setNotificationVisibility(1);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "pdf_" + fileNamePart(this.item.getAuthorName()) + "_" + System.currentTimeMillis() + ".pdf");
                        manager.enqueue(request);
                        return;
                    }
                }
            }
            case "delete": {
                // Unlike the other row actions, delete still goes ahead without a resolved row,
                // using the conversation given to the constructor.
                if (index != null && index >= 0 && index < adapter.conversations.size()) {
                    target = (FirebaseUserConversation) adapter.conversations.get(index);
                }
                // The ID, original type and timestamp are read before the object is overwritten
                // below, because the sync task needs the values from before the delete.
                String conversationId = target.getConversationID();
                String type = target.getType();
                String timestamp = target.getTimestamp();
                String playingId = adapter.playingId;
                List conversations = adapter.conversations;
                // Playback is released only when the row being deleted is the one currently
                // playing.
                if (Intrinsics.areEqual(playingId, conversationId)) {
                    adapter.releasePlayback();
                }
                // A failure to pause the player is ignored so the delete continues.
                try {
                    ExoPlayer player = adapter.exoPlayer;
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }
                } catch (Exception exception) {
                }
                try {
                    // Remember the deleted ID locally
                    SharedPreferences preferences = adapter.user.getApplicationContext().getSharedPreferences("deleted_conversations_prefs", 0);
                    Set emptySet = Collections.emptySet();
                    Set<String> storedIds = preferences.getStringSet("deleted_convo_ids", emptySet);
                    // The stored set is copied into a new mutable set because Android does not
                    // allow changing the instance getStringSet returns; a null result is treated
                    // as empty.
                    Set deletedIds = CollectionsKt.toMutableSet((Iterable) (storedIds != null ? storedIds : emptySet));
                    // Blank IDs are not recorded, so the stored set holds only real conversation
                    // IDs.
                    if (!StringsKt.isBlank(conversationId)) {
                        deletedIds.add(conversationId);
                    }
                    preferences.edit().putStringSet("deleted_convo_ids", deletedIds).apply();
                } catch (Exception exception) {
                }
                // The object is changed in place, so any list entry that refers to the same object
                // shows the deleted state at once. The timestamp is written back so the row keeps
                // its original time.
                target.setMessage("deleted");
                target.setType("text");
                target.setMediaDescription("deleted");
                target.setTimestamp(timestamp);
                // The row is found again by ID because its position may differ from the index
                // resolved earlier; if no row matches, the earlier index is kept.
                int found = -1;
                int current = 0;
                for (Object element : conversations) {
                    if (Intrinsics.areEqual(((FirebaseUserConversation) element).getConversationID(), conversationId)) {
                        found = current;
                        break;
                    }
                    ++current;
                }
                if (found >= 0) {
                    index = found;
                }
                // Only an in-range index is replaced and redrawn; otherwise only the full list
                // below is updated.
                if (index != null && index >= 0 && index < conversations.size()) {
                    conversations.set(index, target);
                    adapter.notifyItemChanged(index);
                }
                Iterable allConversations = adapter.allConversations;
                // The size hint is the collection's size, or 10 when the source does not report a
                // size.
                ArrayList updated = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allConversations, 10));
                // Every entry in the full list with the deleted ID is replaced by the marked
                // object, and the list keeps its order.
                for (Object element : allConversations) {
                    FirebaseUserConversation existing = (FirebaseUserConversation) element;
                    if (Intrinsics.areEqual(existing.getConversationID(), conversationId)) {
                        existing = target;
                    }
                    updated.add(existing);
                }
                adapter.allConversations = updated;
                adapter.onCompleteClick.invoke(target);
                CoroutineDispatcher dispatchers = Dispatchers.getIO();
                // The task gets the original type and timestamp captured before the object was
                // changed, together with the ID and the updated object.
                BuildersKt.launch(adapter.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ConversationSyncTask(target, conversationId, timestamp, adapter, type, null));
                return;
            }
        }
    }
}
