package unnamed

import android.content.SharedPreferences
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.model.FirebaseUserConversation
import com.valdera.zero.view.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

class FetchConversationsCoroutine {
    // kotlinx.coroutines shared-flow subscription internals (CounterHolder, SessionController, CollectionResult), not on the class path; nothing calls countHolder
/*
    public suspend fun countHolder(collector: FlowCollector<Any?>, conv: Any?, counterHolder: CounterHolder, repo: SessionController, emit: Boolean) {
        val value: Int = (repo.counterSource().counter.value as AtomicInteger).incrementAndGet()
        counterHolder.value = value
        collector.emit(conv)
        if (!emit) return
        repo.events.publish(CollectionResult(conv, conv?.hashCode() ?: 0, counterHolder.value))
    }
*/
    public suspend fun syncFriendConversations(
        myUser: FirebaseFriends,
        binding0: FriendsAdapter,
        adapter: String,
        viewHolder: Boolean,
        i: Any?,
        holder: FriendViewHolder
    ) {
        // Read from the SQL repository
        val result: Result<List<FirebaseUserConversation>> = binding0.sqlUserRepo.fetchConversations(
            adapter, myUser.id, viewHolder
        )
        when {
            result.isFailure -> {}
            else -> {
                val conversationsWithMe: List<FirebaseUserConversation> =
                    result.getOrDefault(emptyList())
                var count: Int = 0
                if (conversationsWithMe.isNotEmpty()) {
                    for (conversation in conversationsWithMe) {
                        if (binding0.isVisibleToUser(
                                conversation.status,
                                conversation.authorID,
                                conversation.receiverID,
                                conversation.authorHandler,
                                myUser
                            )
                        ) {
                            count++
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    binding0.bindBadge(i, count, holder, myUser)
                }
            }
        }
    }
    /**
 * Loads the conversations between two users and marks deleted ones.
 */
    public suspend fun loadConversations(
        activity: User,
        from: String,
        otherUserId: String,
        to: Boolean
    ): List<FirebaseUserConversation> {
        // Dual-read: try Firestore first, fall back to the user model
        val firestoreRepo: FirestoreUserRepository = FirestoreUserRepository()
        val firestoreSS: Set<String> = firestoreRepo.fetchDeletedConversationIds()
        val firestoreResult: Result<List<FirebaseUserConversation>> = firestoreRepo.fetchConversations(from, otherUserId, to)
        val firestoreConversations: List<FirebaseUserConversation>? = firestoreResult.getOrNull()

        val conversations: List<FirebaseUserConversation> =
            if (firestoreResult.isFailure || firestoreConversations == null || firestoreConversations.isEmpty()) {
                activity.getUserModel().fetchConversationsDualRead(from, otherUserId, to)
            } else {
                firestoreConversations
            }

        // Mark deleted conversations and messages
        val processed: ArrayList<FirebaseUserConversation> = ArrayList(conversations.size)
        for (conversation in conversations) {
            val isConversationDeleted: Boolean = firestoreSS.contains(conversation.conversationID)
            var shouldHideConversation: Boolean = isConversationDeleted
            if (!shouldHideConversation) {
                // Check local deleted prefs
                val cId: String = conversation.conversationID
                val isLocallyHidden: Boolean = if (cId.isNotBlank()) {
                    try {
                        val deletedPrefs: SharedPreferences = activity.getSharedPreferences("deleted_conversations_prefs", 0)
                        val hiddenSet: Set<String> = deletedPrefs.getStringSet("deleted_convo_ids", emptySet()) ?: emptySet()
                        hiddenSet.contains(cId)
                    } catch (e: Exception) { false }
                } else { false }
                if (!isLocallyHidden && !conversation.message.trim().equals("deleted", ignoreCase = true) &&
                    conversation.message != "__DELETED__" &&
                    !conversation.mediaDescription.equals("deleted", ignoreCase = true) &&
                    !conversation.status
                        .equals("Deleted", ignoreCase = true) &&
                    !conversation.action.equals("delete", ignoreCase = true)) {
                    processed.add(conversation)
                    continue
                }
            }
            conversation.message = "deleted"
            conversation.type = "text"
            conversation.mediaDescription = "deleted"
            processed.add(conversation)
        }

/*
        return processed.sortedWith(CommentComparator(2.toByte()))
*/
throw UnsupportedOperationException() // another version's order: the one-argument CommentComparator of kind 2 stands nowhere in this program
    }
}
