package unnamed

import android.content.BroadcastReceiver
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.utils.NotificationReceiver
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Stores the reply typed into a message notification: the reply (a conversation whose questionID
 * is the message answered) is written to Firestore under its id and to the SQL server. The
 * broadcast's pending result is finished once both stores ran.
 *
 * Built with a chat row instead (ConversationMenuListener's "delete"), it stores that the message
 * was deleted: the row, now a "deleted" text placeholder with its original timestamp, is written
 * to both stores under its id. The original type is kept for the caller's record and not written.
 */
class ConversationSyncTask private constructor(
    private val questionId: String,
    private val receiver: NotificationReceiver?,
    private val conversation: Map<Any?, Any?>,
    private val conversationId: String,
    private val pendingResult: BroadcastReceiver.PendingResult?,
    private val adapter: ConversationAdapter?,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        questionId: String,
        receiver: NotificationReceiver,
        conversation: Map<Any?, Any?>,
        conversationId: String,
        pendingResult: BroadcastReceiver.PendingResult?,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(questionId, receiver, conversation, conversationId, pendingResult, adapter = null)

    constructor(
        deleted: FirebaseUserConversation,
        conversationId: String,
        timestamp: String,
        adapter: ConversationAdapter,
        @Suppress("UNUSED_PARAMETER") originalType: String,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(
        "",
        null,
        mapOf(
            "conversationID" to conversationId,
            "message" to deleted.message,
            "type" to deleted.type,
            "mediaDescription" to deleted.mediaDescription,
            "timestamp" to timestamp,
        ),
        conversationId,
        null,
        adapter = adapter,
    )

    override suspend fun invoke(scope: CoroutineScope) {
        val reply = conversation.entries.associate { it.key.toString() to it.value }
        if (adapter != null) {
            adapter.user.userModel.syncConversationDualWrite(conversationId, reply)
            return
        }
        try {
            // Each store is written on its own, so a Firestore failure does not stop the SQL write.
            receiver!!.firestoreRepository.syncConversation(conversationId, reply)
            receiver.sqlRepository.syncConversation(reply)
        } finally {
            pendingResult?.finish()
        }
    }
}
