package unnamed

import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.view.Shop
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A suspend task picked by kind; first, second and third are cast to what the kind expects.
 * Kind 14 is the Videos screen's new-message handler (VideoClipHandler kind 14): first is the
 * screen, second the author's id and third the new message; the author's profile is fetched and
 * DispatchLambda kind 3 shows the message notification.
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
    }

    /** A failed lookup shows the message without the author's profile (an empty friends list). */
    private suspend fun notifyNewMessage(videos: Videos, authorId: String, conversation: FirebaseUserConversation) {
        val friends = videos.firestoreUserRepository.fetchUsersByIds(listOf(authorId)).getOrNull() ?: emptyList()
        DispatchLambda(videos, conversation, 3).invoke(friends)
    }
}
