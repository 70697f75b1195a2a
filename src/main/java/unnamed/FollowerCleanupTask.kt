package unnamed

import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.model.FirebaseFriends
import kotlinx.coroutines.CoroutineScope

class FollowerCleanupTask(
    private val firstId: String,
    private val secondId: String,
    private val thirdId: String,
    private val fourthId: String,
/*
    private val channel: ProfileDataHolder,
*/
    private val friends: FirebaseFriends
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
/*
        // distinct() keeps the first occurrence of each id in the given order, so a repeated id is
        // synced and deleted only once.
        val iterator: Iterator<String> = listOf(firstId, secondId, thirdId, fourthId).distinct().iterator()

        while (iterator.hasNext()) {
            val id = iterator.next()
            val sqlRepo: SqlUserRepository = channel.sqlUserRepository
            val map = mapOf("action" to "delete", "id" to id)
            // The local sync is outside the try, so if it throws, the loop stops and no system
            // message is posted.
            sqlRepo.syncFollower(map)
            try {
                val firestoreRepo: FirestoreUserRepository = channel.firestoreUserRepository
                firestoreRepo.deleteFollower(id)
            } catch (e: Exception) {
                // Removing the remote follower is best effort.
            }
        }

        val groupId = channel.channelId
        val subDomain = channel.currentUser.subDomain
        val firstname = friends.firstname
        val surname = friends.surname
        // trim() drops only the trailing blank that appears when the surname is empty or blank.
        val removal = "\uD83D\uDEE1\uFE0F $subDomain removed $firstname $surname".trim()
        channel.postSystemMessage(
            groupId, "$removal (${friends.subDomain}) from the channel."
        )
*/
        throw UnsupportedOperationException() // another version's branch (ProfileDataHolder stands nowhere in this program); nothing constructs FollowerCleanupTask
    }
}
