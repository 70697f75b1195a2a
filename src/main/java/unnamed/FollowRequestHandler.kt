package unnamed

import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.domain.User
import com.valdera.zero.model.FirebaseFriends
import com.valdera.zero.view.Publications
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.UUID
import android.widget.Toast
import com.valdera.zero.view.loadFollowers

/**
 * Follows [friends] for the logged-in user. For a channel, a membership request message is
 * written to the channel's inbox, and the account registered under the channel's e-mail
 * address is followed and notified; any other profile is followed directly.
 */
suspend fun handleFollowRequest(friends: FirebaseFriends, publications: Publications) {
    val loginData = publications.loginData
    val now = System.currentTimeMillis().toString()
    val isChannel = friends.accountType == "channel"

    if (isChannel) {
        // Handler of the requesting user: "@name_surname_id" with whitespace runs replaced by "_"
        val suffix = loginData.name.trim().replace("\\s+".toRegex(), "_") + "_" +
                     loginData.surname.trim().replace("\\s+".toRegex(), "_")
        // For example, name "a  b", surname "c" and id "7" give "@a_b_c_7".
        val formattedHandler = "@" + suffix + "_" + loginData.id
        val requestMessage = "\uD83D\uDCE2 Channel Membership Request: ${loginData.name} ${loginData.surname} (${loginData.subDomain} / $formattedHandler) has requested to be added to channel ${friends.firstname} (${friends.subDomain}). Long-press their profile in your followers list to add them."
        val conversationId = UUID.randomUUID().toString()
        // Both parts are the channel's id, so an id "c1" gives "c1_c1".
        val chatRoomId = listOf(friends.id, friends.id).sorted().joinToString("_")
        val requestPayload = mapOf(
            Pair("conversationID", conversationId),
            Pair("chatRoomID", chatRoomId),
            Pair("authorID", friends.id),
            Pair("authorName", friends.firstname),
            Pair("authorSurname", ""),
            Pair("authorHandler", "$formattedHandler (${loginData.subDomain})"),
            Pair("receiverID", friends.id),
            Pair("receiverName", friends.firstname),
            Pair("receiverSurname", ""),
            Pair("receiverHandler", friends.subDomain),
            Pair("message", requestMessage),
            Pair("action", "Question"),
            Pair("status", "Unread"),
            Pair("type", "text"),
            Pair("mediaDescription", "Channel Request"),
            Pair("questionID", ""),
            Pair("timestamp", now)
        )

        // The request is written whether or not an owner account is found later.
        val requestResult = publications.publicationsModel.sendConversationDualWrite(conversationId, requestPayload)

        // Look up the account registered under the channel's e-mail address
        val firestoreRepository = FirestoreUserRepository()
        val sqlRepository = SqlUserRepository()
        // Locale.ROOT keeps lowercasing independent of the device locale, so the lookup key is the
        // same everywhere.
        val email = friends.email.trim().lowercase(Locale.ROOT)
        var user: User? = null
        // With a blank e-mail no lookup runs, ownerId stays empty, and the follow and notification
        // are skipped.
        if (email.length > 0) {
            user = withContext(Dispatchers.IO) {
                findUserByEmail(firestoreRepository, email, sqlRepository)
            }
        }
        var ownerId = ""
        val id = user?.id
        if (id != null) {
            ownerId = id
        }

        // Skips the follow when no owner was found or the owner is the requesting user, so nobody
        // follows themselves.
        if (!ownerId.isBlank() && ownerId != publications.loginData.id) {
            // Follow ids are "followerId_followedId", for example "u1_u2".
            val followId = "${publications.loginData.id}_$ownerId"
            val model = publications.publicationsModel
            val followData = mapOf(
                Pair("id", followId),
                Pair("user_id", ownerId),
                Pair("follower_id", publications.loginData.id),
                Pair("timestamp", now)
            )
            model.followUserDualWrite(followId, followData)

            val title = "Channel Join Request (${friends.firstname})"
            val appInfo = publications.settingsModel.getAppInfo()
            Publications.sendNotification(
                ownerId,
                title,
                requestMessage,
                appInfo.fcmSendUrl,
                "Publications",
                "new_follower",
                publications.loginData.id
            )
        }

        // The request result is reported even when no owner was followed or notified.
        withContext(Dispatchers.Main) {
            onChannelRequestSent(requestResult, publications, friends)
        }
        return
    }

    // Same id format as the channel-owner follow.
    val followId = "${loginData.id}_${friends.id}"
    val followData = mapOf(
        Pair("id", followId),
        Pair("user_id", friends.id),
        Pair("follower_id", publications.loginData.id),
        Pair("timestamp", now)
    )
    val followResult = publications.publicationsModel.followUserDualWrite(followId, followData)
    withContext(Dispatchers.Main) {
        onFollowWritten(followResult, publications, friends)
    }
}

/**
 * The account registered under this e-mail address: Firestore is asked first, then the SQL
 * server (as FollowAuthor looks up a channel owner). A failed lookup counts as not found.
 */
private suspend fun findUserByEmail(
    firestoreRepository: FirestoreUserRepository,
    email: String,
    sqlRepository: SqlUserRepository
): User? = firestoreRepository.getUserByEmail(email).getOrNull()
    ?: sqlRepository.getUserByEmail(email).getOrNull()

/** The channel membership request was written, or not: the user is told which (main thread). */
private fun onChannelRequestSent(requestResult: Result<Unit>, publications: Publications, friends: FirebaseFriends) {
    val text = if (requestResult.isSuccess) {
        "Membership request sent to ${friends.firstname}."
    } else {
        "Failed to send the membership request to ${friends.firstname}."
    }
    Toast.makeText(publications, text, Toast.LENGTH_SHORT).show()
}

/**
 * The follow was written, or not (main thread). On success the friends lists are loaded again, so
 * they show the new follow; on failure the user is told and the lists, loaded again, show the
 * switch off.
 */
private fun onFollowWritten(followResult: Result<Unit>, publications: Publications, friends: FirebaseFriends) {
    if (followResult.isFailure) {
        Toast.makeText(publications, "Failed to follow ${friends.firstname}.", Toast.LENGTH_SHORT).show()
    }
    loadFollowers(publications)
}
