package unnamed

import android.content.BroadcastReceiver
import com.valdera.zero.utils.NotificationReceiver
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A suspend task picked by kind; first, second and third are cast to what the kind expects. Kind 7
 * is a message notification's "mark as read" action: first is the conversation id, second the
 * NotificationReceiver and third the broadcast's pending result, finished once both stores ran.
 */
class CoroutineTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 7) {
            markAsRead(first as String, second as NotificationReceiver, third as BroadcastReceiver.PendingResult?)
        }
    }

    private suspend fun markAsRead(conversationId: String, receiver: NotificationReceiver, pendingResult: BroadcastReceiver.PendingResult?) {
        try {
            val update = mapOf<String, Any?>("conversationID" to conversationId, "status" to "Read")
            // Each store is written on its own, so a Firestore failure does not stop the SQL write.
            receiver.firestoreRepository.syncConversation(conversationId, update)
            receiver.sqlRepository.syncConversation(update)
        } finally {
            pendingResult?.finish()
        }
    }
}
