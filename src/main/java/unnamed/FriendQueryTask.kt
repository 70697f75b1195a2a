package unnamed

import com.valdera.zero.model.FirebaseFriends
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A friend query of MessageSyncLambda kind 2: the records of [userIds] from the list's SQL store
 * (kind 0) or its Firestore store (kind 1); none when the store fails.
 */
class FriendQueryTask(
    private val loader: FriendsAdapter,
    private val userIds: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) {
    @Suppress("UNUSED_PARAMETER")
    suspend fun invoke(scope: CoroutineScope): List<FirebaseFriends> {
        val ids = userIds.map { it.toString() }
        val result = if (kind == 0) loader.sqlRepository.fetchUsersByIds(ids) else loader.firestoreRepository.fetchUsersByIds(ids)
        return result.getOrNull().orEmpty()
    }
}
