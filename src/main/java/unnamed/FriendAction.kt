package unnamed

import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.view.Publications
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The follow switch of the Publications screen's friends lists (PublicationsCallback kind 8):
 * follows the user or channel of the row through handleFollowRequest, on the screen's scope.
 */
class FriendAction(
    private val friends: FirebaseFriends,
    private val publications: Publications,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        handleFollowRequest(friends, publications)
    }
}
