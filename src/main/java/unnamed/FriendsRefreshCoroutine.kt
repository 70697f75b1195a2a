package unnamed

import com.valdera.zero.view.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FriendsRefreshCoroutine(
    val isFriendsList: Boolean,
    val user: User,
    val onResult: Function1<Any?, Any?>,
) {

    /**
     * A denied check returns early, so the chat is never prepared and nothing is fetched.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
/*
        if (isFriendsList) {
            user.forceShowTyping = user.setupWebGl(user.friendsData)
            if (!user.forceShowTyping) {
                withContext(Dispatchers.Main) {
                    AccessDeniedCoroutine(user, onResult, 0)(this)
                }
                return
            }
            withContext(Dispatchers.Main) {
                AccessGrantedCoroutine(user, 0)(this)
            }
        } else {
            // The access check is skipped when chatting with oneself; that path counts as a friend
            // without the granted step.
            user.forceShowTyping = true
            if (user.receiverId != user.currentUser.id) {
                user.recipientIsFriend = user.checkUserAccess(user.receiverId)
                if (!user.recipientIsFriend) {
                    withContext(Dispatchers.Main) {
                        AccessDeniedCoroutine(user, onResult, 1)(this)
                    }
                    return
                }
                withContext(Dispatchers.Main) {
                    AccessGrantedCoroutine(user, 1)(this)
                }
            } else {
                user.recipientIsFriend = true
            }
        }
        withContext(Dispatchers.Main) {
            PrepareChatCoroutine(user, isFriendsList)(this)
        }
        // Ids are read before switching to IO, so the fetch uses the values at this point.
        val userId = user.currentUser.id
        val receiverId = user.receiverId
        val data = withContext(Dispatchers.IO) {
            FetchConversationsCoroutine(userId, receiverId, isFriendsList, user)(this)
        }
        withContext(Dispatchers.Main) {
            ShowConversationsCoroutine(data, user, onResult, 14)(this)
        }
*/
throw UnsupportedOperationException() // another version's branch (AccessDeniedCoroutine, AccessGrantedCoroutine, PrepareChatCoroutine and ShowConversationsCoroutine stand nowhere); nothing constructs FriendsRefreshCoroutine
    }
}
