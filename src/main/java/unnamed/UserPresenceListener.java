/*
 * Handles Firestore document snapshots in one of two modes picked by listenerType, writing the
 * results straight into the shared User's fields and views. Mode 0 reads a pinned-message document
 * and sets the pinned conversation id, the preview text and the card's visibility. Any other mode
 * reads a presence document, works out recency from lastSeen, sets the online, recording and
 * typing state, and then calls refreshHeader. On an error or a missing document, mode 0 clears the
 * pin, while the presence mode leaves every field as it was.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.valdera.zero.view.User;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Real-time listeners for reactive online/typing/recording/pinned-message updates
public final class UserPresenceListener implements EventListener {
    /**
     * Zero routes events to the pinned-message branch; every other value routes them to the
     * presence branch.
     */
    public final byte listenerType;
    /**
     * The User whose fields and views each event updates in place.
     */
    public final User user;

    public UserPresenceListener(User user, byte type) {
        this.listenerType = type;
        this.user = user;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException firebaseFirestoreException) {
        String prefix;
        byte type = this.listenerType;
        User user = this.user;
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) value;
        switch (type) {
            case 0:
                boolean active = User.isActive;
                String authorHandler = "";
                // An error, a null snapshot or a missing document all count as no pin, so the id
                // is cleared and the card hidden (8 is View.GONE); views may be null, hence the
                // checks.
                if (firebaseFirestoreException != null || documentSnapshot == null || !documentSnapshot.exists()) {
                    user.pinnedConversationId = "";
                    View view = user.pinnedMessageCard;
                    if (view != null) {
                        view.setVisibility(8);
                        return;
                    }
                    return;
                }
                // Missing fields become empty strings, so the later isBlank and concat calls never
                // see null.
                String conversationId = documentSnapshot.getString("conversationID");
                if (conversationId == null) {
                    conversationId = "";
                }
                String preview = documentSnapshot.getString("preview");
                if (preview == null) {
                    preview = "";
                }
                String authorValue = documentSnapshot.getString("authorHandler");
                if (authorValue != null) {
                    authorHandler = authorValue;
                }
                // A blank id such as "  " is treated the same as no pin.
                if (StringsKt.isBlank(conversationId)) {
                    user.pinnedConversationId = "";
                    View view2 = user.pinnedMessageCard;
                    if (view2 != null) {
                        view2.setVisibility(8);
                        return;
                    }
                    return;
                }
                user.pinnedConversationId = conversationId;
                // With handler "h1" and preview "hi", the text becomes "📌 h1: hi"; a blank handler
                // gives "📌 Pinned: hi".
                if (!StringsKt.isBlank(authorHandler)) {
                    prefix = ("📌 " + authorHandler + ": ");
                } else {
                    prefix = "📌 Pinned: ";
                }
                TextView textView = user.replyPreviewText;
                if (textView != null) {
                    textView.setText(prefix.concat(preview));
                }
                View view3 = user.pinnedMessageCard;
                if (view3 != null) {
                    // The card is shown (0 is VISIBLE) only while showConversations is set.
                    view3.setVisibility(!user.showConversations ? 8 : 0);
                    return;
                }
                return;
            default:
                boolean active2 = User.isActive;
                // On an error or a missing document, the presence state is left unchanged.
                if (firebaseFirestoreException == null && documentSnapshot != null && documentSnapshot.exists()) {
                    // Comparing with TRUE makes a missing "online" field count as offline.
                    boolean onlineFlag = Intrinsics.areEqual(documentSnapshot.getBoolean("online"), Boolean.TRUE);
                    Long lastSeen = documentSnapshot.getLong("lastSeen");
                    // A missing lastSeen becomes 0, so elapsed is huge and both recency checks are
                    // false.
                    long lastSeenMillis = lastSeen != null ? lastSeen.longValue() : 0L;
                    String typingToRoom = documentSnapshot.getString("typingToRoom");
                    if (typingToRoom == null) {
                        typingToRoom = "";
                    }
                    String typingToUser = documentSnapshot.getString("typingToUser");
                    if (typingToUser == null) {
                        typingToUser = "";
                    }
                    String recordingToRoom = documentSnapshot.getString("recordingToRoom");
                    if (recordingToRoom == null) {
                        recordingToRoom = "";
                    }
                    String recordingToUser = documentSnapshot.getString("recordingToUser");
                    if (recordingToUser == null) {
                        recordingToUser = "";
                    }
                    String subDomain = documentSnapshot.getString("subDomain");
                    if (subDomain == null) {
                        subDomain = "";
                    }
                    // The 180000 ms and 15000 ms windows are 3 minutes and 15 seconds; a lastSeen
                    // 20 s ago gives seenRecently true and activeRecently false.
                    long elapsed = System.currentTimeMillis() - lastSeenMillis;
                    boolean seenRecently = elapsed < 180000;
                    boolean activeRecently = elapsed < 15000;
                    String chatId = user.getChatId();
                    // Online needs both the flag and a lastSeen within 3 minutes.
                    user.isOnline = onlineFlag && seenRecently;
                    // The blank-chatId guard stops an empty chat id from matching an empty
                    // recordingToRoom.
                    if (activeRecently && ((!StringsKt.isBlank(chatId) && recordingToRoom.equals(chatId)) || recordingToUser.equals(user.loginData.getId()))) {
                        user.recordingAudio = true;
                        user.audioFileName = subDomain;
                    } else if (Intrinsics.areEqual(user.audioFileName, subDomain)) {
                        user.recordingAudio = false;
                        user.audioFileName = "";
                    }
                    // Same rule as recording, with the typing state kept in isFirstLoad and
                    // typingSubDomain.
                    if (activeRecently && ((!StringsKt.isBlank(chatId) && typingToRoom.equals(chatId)) || typingToUser.equals(user.loginData.getId()))) {
                        user.isFirstLoad = true;
                        user.typingSubDomain = subDomain;
                    } else if (Intrinsics.areEqual(user.typingSubDomain, subDomain)) {
                        user.isFirstLoad = false;
                        user.typingSubDomain = "";
                    }
                    // Runs once, after all fields are updated, so the header reflects the whole
                    // snapshot.
                    user.refreshHeader();
                    return;
                }
                return;
        }
    }
}
