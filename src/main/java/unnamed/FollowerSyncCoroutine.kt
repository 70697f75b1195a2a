package unnamed

import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.model.FirebaseComment
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.view.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.UUID

suspend fun followerSync(followUnfollowStatus: Boolean, adapter: CommentAdapter, comment: FirebaseComment, currentTimeStamp: String) {
    val sqlUserRepository = adapter.sqlUserRepository
    val firestoreUserRepository = adapter.firestoreUserRepository
    val user = adapter.currentUser

    if(!followUnfollowStatus){
        val followID = "${user.id}_${comment.userID}"
        // The SQL id is a name-based UUID of "followerId_targetId", so the same pair always gets
        // the same id. Firestore keys the row by the readable composite string instead.
        val followerID = UUID.nameUUIDFromBytes(followID.toByteArray()).toString()
        val followerObject = mapOf("id" to followID, "user_id" to comment.userID, "follower_id" to user.id, "timestamp" to currentTimeStamp)
        firestoreUserRepository.syncFollower(followID, followerObject)
        // This copies the map, so the Firestore object keeps the composite id and only the SQL
        // copy gets the UUID.
        val sqlVersion = followerObject.toMutableMap().apply { this["id"] = followerID }
        sqlUserRepository.syncFollower(sqlVersion)
    }
    else{
        val trimmedName = user.name.trim().replace("""\s+""".toRegex(), "_")
        val trimmedSurname = user.surname.trim().replace("""\s+""".toRegex(), "_")
        val senderID = "@${trimmedName}_${trimmedSurname}_${user.id}"
        val localizedMessagePush = "\uD83D\uDCE2 Channel Membership Request: ${user.name} ${user.surname} (${user.subDomain} / ${senderID}) has requested to be added to channel ${comment.userName} (${comment.subDomain})."

        val conversationID = UUID.randomUUID().toString()
        // Both entries are the comment author, so distinct() leaves one and the room id is that
        // user id alone.
        val chatRoomID = listOf(comment.userID, comment.userID).distinct().joinToString("_")
        val question = mapOf(
            "conversationID" to conversationID,
            "chatRoomID" to chatRoomID,
            "authorID" to comment.userID,
            "authorName" to comment.userName,
            "authorSurname" to "",
            "authorHandler" to "$senderID (${user.subDomain})",
            "receiverID"  to comment.userID,
            "receiverName" to comment.userName,
            "receiverSurname" to "",
            "receiverHandler" to comment.subDomain,
            "message" to localizedMessagePush,
            "action" to "Question",
            "status" to "Unread",
            "type" to "text",
            "mediaDescription" to "Channel Request",
            "questionID" to "",
            "timestamp" to currentTimeStamp
        )

        // Each store is written on its own, so a Firestore failure does not stop the SQL write.
        // Exceptions from either store are dropped.
        try {
            //WRITE INTO FIRESTORE
            firestoreUserRepository.syncConversation(conversationID, question)
        }
        catch (e: Exception) {}

        try {
            //WRITE INTO SQL
            sqlUserRepository.syncConversation(question)
        } catch (e: Exception) {}
    }

    // A follow request passes 1 and a plain follow passes 0. The UI update runs on Main.
    withContext(Dispatchers.Main, CommentFollowSuspendLambda(adapter, comment, null, (if(followUnfollowStatus) 1 else 0).toByte()) as suspend CoroutineScope.() -> Any?)
}

suspend fun CoroutineScope.friendSync(user: User, userID: String) {
/*
    val firestoreUserRepository = FirestoreUserRepository()
    val sqlUserRepository = SqlUserRepository()

    var firebaseFriends: FirebaseFriends? = null
    var firebaseFriendsSql: FirebaseFriends? = null

    // Both sources are fetched concurrently on IO. The awaits below still wait for both results.
    val firebaseFriendsTask = async(Dispatchers.IO) { taskCoroutine(firestoreUserRepository, userID, 25) }
    val firebaseFriendsSqlTask = async(Dispatchers.IO) { taskCoroutine(sqlUserRepository, userID, 26) }

    firebaseFriends = firebaseFriendsTask.await()
    firebaseFriendsSql = firebaseFriendsSqlTask.await()

    // Fill blank Firestore fields from the SQL copy and keep the highest account type
    if (firebaseFriends != null && firebaseFriendsSql != null) {
        val ordering = mapOf(
            "basic" to 0,
            "pro" to 1,
            "enterprise" to 2,
            "channel" to 3
        )

        val selfCheck = userID == user.loginData.id

        // The highest-ranked non-blank type wins. For example, "pro" and "channel" give "channel".
        // Unknown types rank 0, like "basic". The logged-in user's own type counts only when
        // syncing their own record. The fallback is reached only when every entry is blank.
        val selectedType = listOf(
            firebaseFriends.accountType.lowercase(),
            firebaseFriendsSql.accountType.lowercase(),
            if (selfCheck) {
                user.loginData.accountType.lowercase()
            } else ""
        ).filter { it.isNotBlank() }
            .maxByOrNull { ordering[it] ?: 0 }
            ?: (if (firebaseFriends.accountType.isNotBlank()) firebaseFriends.accountType else "basic")

        firebaseFriends.id = firebaseFriends.id.ifBlank { firebaseFriendsSql.id }
        firebaseFriends.firstname = firebaseFriends.firstname.ifBlank { firebaseFriendsSql.firstname }
        firebaseFriends.surname = firebaseFriends.surname.ifBlank { firebaseFriendsSql.surname }
        firebaseFriends.subDomain = firebaseFriends.subDomain.ifBlank { firebaseFriendsSql.subDomain }
        firebaseFriends.email = firebaseFriends.email.ifBlank { firebaseFriendsSql.email }
        firebaseFriends.phoneNumber = firebaseFriends.phoneNumber.ifBlank { firebaseFriendsSql.phoneNumber }
        firebaseFriends.country = firebaseFriends.country.ifBlank { firebaseFriendsSql.country }
        firebaseFriends.preferredLanguage = firebaseFriends.preferredLanguage.ifBlank { firebaseFriendsSql.preferredLanguage }
        firebaseFriends.sex = firebaseFriends.sex.ifBlank { firebaseFriendsSql.sex }

        firebaseFriends.accountType = selectedType
        firebaseFriends.profileImage = firebaseFriends.profileImage.ifBlank { firebaseFriendsSql.profileImage }
    }

    // The Firestore copy wins, and it holds the merged fields when both exist. If neither source
    // returned data, the function exits and the UI callback never runs.
    val finalObject = firebaseFriends ?: firebaseFriendsSql ?: return

    val hasChannel = finalObject.accountType.equals("channel", ignoreCase = true)
    // Only channel accounts need a membership check. Every other type counts as valid.
    val validMembership =
        if(hasChannel) user.canAccessChannel(finalObject)
        else true

    withContext(Dispatchers.Main) {
        friendSyncTask(user, finalObject, validMembership, hasChannel)
    }
*/
throw UnsupportedOperationException() // another version's function: nothing calls it, and taskCoroutine and friendSyncTask stand nowhere in this program
}


/** The follow of a comment's author as CommentClickListener launches it; the continuation slot is not read. */
class FollowerSyncCoroutine(
    private val followUnfollowStatus: Boolean,
    private val adapter: CommentAdapter,
    private val comment: FirebaseComment,
    private val currentTimeStamp: String,
    completion: kotlin.coroutines.Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = followerSync(followUnfollowStatus, adapter, comment, currentTimeStamp)
}