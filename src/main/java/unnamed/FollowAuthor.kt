/*
 * Handles a follow action on a publication's author from the adapter, and takes one of two paths
 * on a flag. For a channel, it finds the channel owner, records a membership-request conversation
 * in the Firestore and SQL repositories, writes a follow record when the owner resolves to another
 * user, notifies the owner and then shows a toast. For an ordinary author, it writes the follow
 * record to both repositories, notifies the author and shows a toast. The repository work runs in
 * the calling coroutine, and only the toasts switch to the main dispatcher.
 */
package unnamed

import com.valdera.zero.model.BasePublication
import android.widget.Toast
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The isChannel flag picks the path; both paths read the current user from the adapter's
 * loginData.
 */
suspend fun PublicationAdapter.followAuthor(isChannel: Boolean, publication: BasePublication) {
    val sqlRepository = this.sqlRepository
    val firestoreRepository = this.firestoreRepository
    val loginData = this.loginData
    if (isChannel) {
        // Trimming first keeps edge spaces from becoming underscores, and each run of whitespace
        // collapses to one underscore. For example, name " Ana  Maria " with surname "Lee" and id
        // "42" gives the handler "@Ana_Maria_Lee_42".
        val normalizedChannelName = loginData.name.trim().replace(Pattern.compile("\\s+").toRegex(), "_")
        val normalizedChannelSurname = loginData.surname.trim().replace(Pattern.compile("\\s+").toRegex(), "_")
        val channelHandler = "@${normalizedChannelName}_${normalizedChannelSurname}_${loginData.id}"
        val messageSubject = "📢 Channel Membership Request: ${loginData.name} ${loginData.surname} (${loginData.subDomain} / $channelHandler) has requested to be added to channel ${publication.name} (${publication.subDomain})."
        // Look up the channel owner remotely first, then in the local database
        val origin = firestoreRepository
            .fetchUsersByIds(listOf(publication.authorID))
            .getOrNull()
            ?.firstOrNull()
            ?: sqlRepository
                .fetchUsersByIds(listOf(publication.authorID))
                .getOrNull()
                ?.firstOrNull()
        // A missing owner or email becomes "", and the isNullOrEmpty checks below then skip both
        // email lookups.
        val originEmail = origin?.email
            ?.trim()
            ?.lowercase(Locale.ROOT)
            .orEmpty()
        // The email lookup tries Firestore first and falls back to SQL only when the remote result
        // is null.
        var originUser = if (!originEmail.isNullOrEmpty()) firestoreRepository.getUserByEmail(originEmail).getOrNull() else null
        if (originUser == null && !originEmail.isNullOrEmpty()) {
            originUser = sqlRepository.getUserByEmail(originEmail).getOrNull()
        }
        val timestamp = System.currentTimeMillis().toString()
        val messageId = UUID.randomUUID().toString()
        val origin1 = listOf(publication.authorID, publication.authorID)
        // The ids are sorted, then joined with "_"; for authorID "a1" the room id is "a1_a1".
        val chatRoomID = origin1.sorted().joinToString(separator = "_")
        val messageData = mapOf(
            "conversationID" to messageId,
            "chatRoomID" to chatRoomID,
            "authorID" to publication.authorID,
            "authorName" to publication.name,
            "authorSurname" to "",
            "authorHandler" to "${channelHandler} (${loginData.subDomain})",
            "receiverID" to publication.authorID,
            "receiverName" to publication.name,
            "receiverSurname" to "",
            "receiverHandler" to publication.subDomain,
            "message" to messageSubject,
            "action" to "Question",
            "status" to "Unread",
            "type" to "text",
            "mediaDescription" to "Channel Request",
            "questionID" to "",
            "timestamp" to timestamp
        )
        // Each repository write has its own try, so a failed remote write still lets the local
        // write run, and neither failure stops the request.
        try {
            firestoreRepository.syncConversation(messageId, messageData)
        } catch (e: Exception) {
        }
        try {
            sqlRepository.syncConversation(messageData)
        } catch (e: Exception) {
        }
        val ownerId = originUser?.id.orEmpty()
        // The follow record is written only for a resolved owner id that differs from the
        // requester's id.
        if (ownerId.isNotBlank() && ownerId != loginData.id) {
            val followDocumentId = "${loginData.id}_$ownerId"
            // A name-based UUID is deterministic, so the same follower and owner pair always maps
            // to the same SQL id.
            val followUuid = UUID.nameUUIDFromBytes(followDocumentId.toByteArray(Charsets.UTF_8)).toString()
            try {
                val followData = mapOf(
                    "id" to followDocumentId,
                    "user_id" to ownerId,
                    "follower_id" to loginData.id,
                    "timestamp" to timestamp
                )
                firestoreRepository.syncFollower(followDocumentId, followData)
            } catch (e: Exception) {
            }
            try {
                val followSqlData = mapOf(
                    "id" to followUuid,
                    "user_id" to ownerId,
                    "follower_id" to loginData.id,
                    "timestamp" to timestamp
                )
                sqlRepository.syncFollower(followSqlData)
            } catch (e: Exception) {
            }
        }
        // If the owner's user record never resolved, the notification goes to the publication's
        // authorID instead.
        val notificationTargetId = ownerId.ifBlank { publication.authorID }
        if (notificationTargetId.isNotBlank() && notificationTargetId != loginData.id) {
            val notificationUserName = "${loginData.name} ${loginData.surname}"
            notifyAuthor(
                notificationTargetId,
                notificationUserName.ifBlank { loginData.subDomain.ifBlank { "Someone" } },
                loginData.subDomain,
                loginData.id,
                true,
                publication.name
            )
        }
        // The toast must be shown on the main thread.
        withContext(Dispatchers.Main) {
            onChannelRequestSent(publication)
        }
    } else {
        // The Firestore document id is follower_then_author, for example "42_a1", and its UUID
        // form keys the SQL row.
        val followDocumentId = "${loginData.id}_${publication.authorID}"
        val followerId = UUID.nameUUIDFromBytes(followDocumentId.toByteArray(Charsets.UTF_8)).toString()
        val timestamp = System.currentTimeMillis().toString()
        val firestoreFollowData = mapOf(
            "id" to followDocumentId,
            "user_id" to publication.authorID,
            "follower_id" to loginData.id,
            "timestamp" to timestamp
        )
        // This path has no try blocks, so a throw from either sync stops the function before the
        // notification and toast.
        firestoreRepository.syncFollower(followDocumentId, firestoreFollowData)
        val sqlFollowData = mapOf(
            "id" to followerId,
            "user_id" to publication.authorID,
            "follower_id" to loginData.id,
            "timestamp" to timestamp
        )
        sqlRepository.syncFollower(sqlFollowData)
        val followingUserName = "${loginData.name} ${loginData.surname}"
        val normalizedFollowingUserName = followingUserName.ifBlank {
            loginData.subDomain.ifBlank { "Someone" }
        }
        notifyAuthor(
            publication.authorID,
            normalizedFollowingUserName,
            loginData.subDomain,
            loginData.id,
            false,
            ""
        )

        withContext(Dispatchers.Main) {
            onAuthorFollowed(publication)
        }
    }
}

/** The author is followed and told (main thread): the user is told too; the switch stays hidden. */
private fun PublicationAdapter.onAuthorFollowed(publication: BasePublication) {
    // Uses the adapter's activity as the toast context.
    Toast.makeText(activity, "You are now following ${publication.name}.", Toast.LENGTH_SHORT).show()
}

/** The channel's owner got the membership request (main thread): the user is told. */
private fun PublicationAdapter.onChannelRequestSent(publication: BasePublication) {
    Toast.makeText(activity, "Membership request sent to ${publication.name}.", Toast.LENGTH_SHORT).show()
}
