package unnamed

import com.valdera.zero.view.User
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A chat message edited on the User screen, or a chat's event line (kind 1): its fields are written
 * to Firestore and the SQL server; the chat room listener then shows the text.
 */
class UserSuspendTask(
    private val user: User,
    private val conversationId: String,
    private val changes: Map<String, Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 1) {
            user.userModel.syncConversationDualWrite(conversationId, changes)
        }
    }
}
