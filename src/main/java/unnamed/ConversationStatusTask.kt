package unnamed

import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.view.User
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Marks a received conversation as read once its row was seen in the chat list (ConversationScrollListener,
 * kind 0): its status becomes "Read" in Firestore and on the SQL server, and in the open list, so that the next rest
 * marks the next message. A failed write is left for the next idle scroll.
 */
class ConversationStatusTask(
    private val user: User,
    private val conversationId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            if (user.userModel.syncConversationDualWrite(conversationId, mapOf("conversationID" to conversationId, "status" to "Read")).isSuccess) {
                user.conversations.filterIsInstance<FirebaseUserConversation>().filter { it.conversationID == conversationId }.forEach { it.status = "Read" }
                user.conversationsAdapter?.setConversations(user.conversations)
            }
        }
    }
}
