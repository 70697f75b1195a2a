package unnamed

import com.valdera.zero.data.RelationshipsFetchResponse
import com.valdera.zero.model.FirebaseFriends
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Category 0 requests membership unless already friends; any other value checks members.
 */
suspend fun friendshipCheckCoroutine(friendView: FriendsAdapter, friend: FirebaseFriends, viewHolder: FriendViewHolder, category: Byte) { when (category) {
        0.toByte() -> {
            // A failed fetch counts as "no relationships"
            val relationshipFetch: RelationshipsFetchResponse? = friendView.firestoreUserRepo.fetchRelationships(friend.id).getOrNull()

            if (relationshipFetch?.friends.orEmpty().contains(friendView.loginData.id)) {
                // Already friends with the current user: nothing to do
                return
            } else {
/*
                friendView.requestChannelMembership(friend)

                // Runs on the main dispatcher, after requestChannelMembership has returned.
                withContext(Dispatchers.Main) { afterFriendRequest(friend, viewHolder, friendView) }
*/
throw UnsupportedOperationException() // another version's step: requestChannelMembership and afterFriendRequest stand nowhere in this program
            }
        }
        else -> {
            val relationships = withContext(Dispatchers.IO) { loadRelationships(friendView, friend) } ?: return
            val members = relationships.friends.orEmpty()

            // A null load changes nothing; zero or one member reaches afterFriendCheck;
            // two or more show the dialog.
            if (members.size <= 1) {
                withContext(Dispatchers.Main) { afterFriendCheck(friendView, viewHolder, friend) }
            } else {
                withContext(Dispatchers.Main) { ShowDialogCoroutine(friendView).run() }
            }
        }
    }
}

/** The channel's members (its relationships, as the screens' loaders fetch them); a failed fetch is null. */
private suspend fun loadRelationships(friendView: FriendsAdapter, friend: FirebaseFriends) =
    friendView.firestoreUserRepo.fetchRelationships(friend.id).getOrNull()

/** The channel, an account, is deleted from both stores (as ChannelTask deletes it) and its row leaves the list. */
private fun afterFriendCheck(friendView: FriendsAdapter, viewHolder: FriendViewHolder, friend: FirebaseFriends) {
    friendView.coroutineScope.launch {
        friendView.firestoreUserRepo.deleteAccount(friend.id, friend.email, friend.subDomain, emptyMap())
        friendView.sqlUserRepo.deleteAccount(friend.id)
    }
    FriendActionListener.removeRow(friendView, viewHolder, friend)
}


/** The check as EventStoreTask launches it (kind = category); the continuation slot is not read. */
class FriendshipCheckCoroutine(
    private val friendView: FriendsAdapter,
    private val friend: FirebaseFriends,
    private val viewHolder: FriendViewHolder,
    completion: kotlin.coroutines.Continuation<Any?>?,
    private val category: Byte
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = friendshipCheckCoroutine(friendView, friend, viewHolder, category)
}