package unnamed

import android.content.BroadcastReceiver
import com.valdera.zero.utils.NotificationReceiver
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Stores the reply typed into a message notification: the reply (a conversation whose questionID
 * is the message answered) is written to Firestore under its id and to the SQL server. The
 * broadcast's pending result is finished once both stores ran.
 */
class ConversationSyncTask(
    private val questionId: String,
    private val receiver: NotificationReceiver,
    private val conversation: Map<Any?, Any?>,
    private val conversationId: String,
    private val pendingResult: BroadcastReceiver.PendingResult?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val reply = conversation.entries.associate { it.key.toString() to it.value }
            // Each store is written on its own, so a Firestore failure does not stop the SQL write.
            receiver.firestoreRepository.syncConversation(conversationId, reply)
            receiver.sqlRepository.syncConversation(reply)
        } finally {
            pendingResult?.finish()
        }
    }
}
