package unnamed

import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.view.Shop
import com.valdera.zero.view.User
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A suspend task picked by kind; first, second and third are cast to what the kind expects.
 * Kind 14 is the Videos screen's new-message handler (VideoClipHandler kind 14): first is the
 * screen, second the author's id and third the new message; the author's profile is fetched and
 * DispatchLambda kind 3 shows the message notification. Kinds 1 (Shop: the author's id, then the
 * message; ShopResultHandler2 kind 2) and 8 (User: the message, then the author's id) do the same
 * for those screens, through the screen's own message notifier.
 */
class CoroutineTask2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Byte) :
        this(first, second, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 2) {
            // The withdrawal receipt (ShopWithdrawalCoroutine): first is the Shop screen, second the
            // conversation id and third the chat message, stored in the user's own chat room.
            @Suppress("UNCHECKED_CAST")
            (first as Shop).userModel.syncConversationDualWrite(second as String, third as Map<String, Any?>)
        }
        if (kind.toInt() == 14) {
            notifyNewMessage(first as Videos, second as String, third as FirebaseUserConversation)
        }
        if (kind.toInt() == 1) {
            val shop = first as Shop
            val conversation = third as FirebaseUserConversation
            val author = authorOf(second as String)
            shop.messageHandler.postMessageNotification(author?.profileImage ?: "", author?.sex ?: "", conversation.conversationID,
                shop.loginData.id, shop.loginData.name, shop.loginData.surname, shop.loginData.subDomain,
                author?.id ?: second, author?.firstname ?: "", author?.surname ?: "", author?.subDomain ?: "", conversation.message, null)
        }
        if (kind.toInt() == 8) {
            val user = first as User
            val conversation = second as FirebaseUserConversation
            val author = authorOf(third as String)
            user.newMessageNotification.showNotification(author?.profileImage ?: "", author?.sex ?: "", conversation.conversationID,
                user.loginData.id, user.loginData.name, user.loginData.surname, user.loginData.subDomain,
                author?.id ?: third, author?.firstname ?: "", author?.surname ?: "", author?.subDomain ?: "", conversation.message)
        }
    }

    /** A failed lookup shows the message without the author's profile. */
    private suspend fun authorOf(authorId: String) =
        FirestoreUserRepository().fetchUsersByIds(listOf(authorId)).getOrNull()?.firstOrNull()

    /** A failed lookup shows the message without the author's profile (an empty friends list). */
    private suspend fun notifyNewMessage(videos: Videos, authorId: String, conversation: FirebaseUserConversation) {
        val friends = videos.firestoreUserRepository.fetchUsersByIds(listOf(authorId)).getOrNull() ?: emptyList()
        DispatchLambda(videos, conversation, 3).invoke(friends)
    }
}
