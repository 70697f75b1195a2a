package unnamed

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.valdera.zero.model.FirebaseUserConversation

/**
 * ChatNotifier's listener on the "conversations" sent to one receiver: kind 1 the logged-in user,
 * kind 2 a followed channel. Like NewMessageListener, only added messages still "Sending" and newer
 * than the notifier's start are reported, without the "-token" parts of the text; the user's own
 * messages (by id or handler) are skipped.
 */
class ChatSnapshotListener(
    private val notifier: ChatNotifier,
    private val userId: String,
    private val onNewMessage: (FirebaseUserConversation) -> Unit,
    private val kind: Byte,
) : EventListener<QuerySnapshot> {

    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (error != null || value == null) return
        for (change in value.documentChanges) {
            if (change.type != DocumentChange.Type.ADDED) continue
            try {
                val conversation = change.document.toObject(FirebaseUserConversation::class.java) ?: continue
                val isSending = conversation.status.equals("Sending", ignoreCase = true)
                val isNewMessage = notifier.messageRules.getTimestampMillis(conversation.timestamp) > notifier.messageRules.eventStartTime
                val isOwn = conversation.authorID.isEmpty() || conversation.authorID == userId ||
                    conversation.authorHandler.equals(notifier.currentUserId, ignoreCase = true)
                if (!isSending || !isNewMessage || isOwn) continue
                val regex = Regex("-[A-Za-z0-9_\\-]+")
                var cleanedMessage = conversation.message
                regex.findAll(cleanedMessage).toList().forEach { match ->
                    cleanedMessage = cleanedMessage.replace(match.value, "")
                }
                conversation.message = cleanedMessage.trim()
                onNewMessage(conversation)
            } catch (_: Exception) {
            }
        }
    }
}
