/*
 * Counts how many related users are currently present and pushes that count into the User's header
 * state. load starts from the given friend ids, gathers candidate ids from followers and both
 * relationship lists, and queries the chat_presence collection for them in groups. It adds each id
 * that is marked online and was seen recently, then writes onlineCount and hasOnlineFriends before
 * calling refreshHeader.
 */
package unnamed

import com.valdera.zero.view.User
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

class FriendPresenceLoader(
    private val friendIds: LinkedHashSet<String>,
    private val user: User,
    private val userId: String,
    private val nowMillis: Long
) {
    /**
     * Collects the ids of followers and related users that are online and were seen
     * within the last three minutes, then updates the user's online state.
     */
    suspend fun load() {
        // A new set seeded with friendIds, so those ids count as online whatever their presence
        // documents say.
        val onlineIds = friendIds.toMutableSet()

        val (followingInfluenceIds, followerInfluenceIds) = user.userModel.fetchRelationships(userId)
        // Ids are trimmed, blanks and both the viewed and logged-in user are dropped, and
        // duplicates are removed so no id is queried twice.
        val candidateIds = (
            user.friendsData?.followers.orEmpty() +
                (followerInfluenceIds + followingInfluenceIds)
            )
            .asSequence()
            .map { it.trim() }
            .filter { rawId -> rawId.isNotBlank() && rawId != userId && rawId != user.loginData.id }
            .distinct()
            .toList()

        // Firestore "whereIn" queries are sent in batches of 10 ids
        candidateIds.chunked(10).forEach { batch ->
            runCatching {
                // A failing batch only skips its own ids; cancellation is rethrown so the
                // coroutine still stops.
                User.getFirestoreInstance()
                    .collection("chat_presence")
                    .whereIn("userId", batch)
                    .get()
                    .await()
                    .documents
                    .forEach { document ->
                        val otherUserId = (document.getString("userId") ?: document.id).trim()
                        val isOnline = document.getBoolean("online") == true
                        // A missing lastSeen becomes 0, which fails the age check below for any
                        // current nowMillis.
                        val lastSeen = document.getLong("lastSeen") ?: 0L

                        if (otherUserId.isBlank() ||
                            otherUserId == user.loginData.id ||
                            otherUserId == userId ||
                            !isOnline
                        ) {
                            return@forEach
                        }

                        // A lastSeen 100000 ms before nowMillis is under 180000 and counts; a
                        // lastSeen after nowMillis gives a negative difference and also counts.
                        if (nowMillis - lastSeen < 3 * 60 * 1000L) {
                            onlineIds += otherUserId
                        }
                    }
            }.onFailure { if (it is CancellationException) throw it }
        }
        user.onlineCount = onlineIds.size
        user.hasOnlineFriends = onlineIds.isNotEmpty()
        user.refreshHeader()
    }
}
