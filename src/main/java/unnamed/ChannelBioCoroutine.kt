package unnamed

import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.utils.NewMessageNotification
import com.valdera.zero.view.Settings
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Settings screen's new-message job (MultiActionLambda kind 14 launches kind 1): a message
 * that arrived while the screen is open is shown as a new-message notification with its author's
 * name and image, as the other screens do (AppSuspendAction kinds 2, 9, 20, 23).
 */
class ChannelBioCoroutine(
    private val conversation: FirebaseUserConversation,
    private val authorId: String,
    private val settings: Settings,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { notifyNewMessage() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun notifyNewMessage() {
        val login = settings.loginData
        val author = FirestoreUserRepository().fetchUsersByIds(listOf(authorId)).getOrNull()?.firstOrNull()
        withContext(Dispatchers.Main) {
            NewMessageNotification(settings).showNotification(
                author?.profileImage ?: "",
                author?.sex ?: "",
                conversation.conversationID,
                login.id,
                login.name,
                login.surname,
                login.subDomain,
                author?.id ?: authorId,
                author?.firstname ?: "",
                author?.surname ?: "",
                author?.subDomain ?: "",
                conversation.message
            )
        }
    }
}
