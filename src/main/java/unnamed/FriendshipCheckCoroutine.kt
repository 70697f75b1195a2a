package unnamed

import com.valdera.zero.data.RelationshipsFetchResponse
import com.valdera.zero.model.FirebaseFriends
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Category 0 requests membership unless already friends; any other value checks members.
 */
suspend fun friendshipCheckCoroutine(friendView: ProfileDataHolder, friend: FirebaseFriends, viewHolder: FriendViewHolder, category: Byte) { when (category) {
        0.toByte() -> {
            // A failed fetch counts as "no relationships"
            val relationshipFetch: RelationshipsFetchResponse? = friendView.firestoreUserRepo.fetchRelationships(friend.id).getOrNull()

            if (relationshipFetch?.friends.orEmpty().contains(friendView.loginData.id)) {
                // Already friends with the current user: nothing to do
                return
            } else {
                friendView.requestChannelMembership(friend)

                // Runs on the main dispatcher, after requestChannelMembership has returned.
                withContext(Dispatchers.Main) { afterFriendRequest(friend, viewHolder, friendView) }
            }
        }
        else -> {
            val members = withContext(Dispatchers.IO) { loadRelationships(friendView, friend) }?.friends.orEmpty()

            // A null load yields an empty list, so zero or one member reaches afterFriendCheck;
            // two or more show the dialog.
            if (members.size <= 1) {
                withContext(Dispatchers.Main) { afterFriendCheck(friendView, viewHolder, friend) }
            } else {
                withContext(Dispatchers.Main) { ShowDialogCoroutine(friendView) }
            }
        }
    }
}
