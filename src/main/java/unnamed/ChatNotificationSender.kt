/*
 * Notifies recipients of a new chat message through a push URL read from the app info. For a
 * channel account, send collects member ids from the followers and the fetched relationships,
 * stores the message map under each member's messages path, and posts one notification per member.
 * Otherwise it posts once to the receiver. Every post goes through post, on the calling thread,
 * using one client per send call.
 */
package unnamed

import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.view.User
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall

/**
 * Sends FCM notifications for a new chat message; for channels the message is also
 * written to every member's conversation.
 */
class ChatNotificationSender(
    private val user: User,
    private val messageMap: Map<String, String>,
    private val currentTitle: String,
    private val currentBody: String,
    private val chatIdSnapshot: String
) {
    /**
     * Form-encodes params in map iteration order, runs the request on the calling thread and
     * closes the response. The status code is never checked.
     */
    private fun post(client: OkHttpClient, url: String, params: Map<String, String>) {
        val body = FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build()
        val req = Request.Builder().url(url).post(body).build()
        RealCall(client, req, false).execute().close()
    }

    /**
     * Any exception, including one from the push URL lookup or the relationship fetch, is caught
     * and dropped, so callers never see an error.
     */
    suspend fun send() {
        try {
            val model = user.model
            val fcmUrl = model.getAppInfo().fcmSendUrl
            val friends = user.friendsData
            val client = OkHttpClient()

            if (friends.accountType.equals("channel", ignoreCase = true)) {
                val channelId = user.receiverId
                // A failed fetch becomes null, which leaves only the followers. For example,
                // followers [" a"], pending ["a", own id] and friends ["c"] give [a, c].
                val result = FirestoreUserRepository()
                    .fetchRelationships(channelId).getOrNull()
                // Followers first, then pending requests, then friends
                val allMembers = friends.followers.orEmpty()
                    .plus(result?.pending.orEmpty() + result?.friends.orEmpty())
                    .map { it.trim() }
                    .filter { it.isNotBlank() && it != user.loginData.id && it != channelId }
                    .distinct()

                allMembers.forEach { memberId ->
                    user.conversationRepository.submit(
                        "messages/$memberId", messageMap,
                        { }, { _ -> }
                    )
                    if (fcmUrl.isNotEmpty()) {
                        // Failures are caught per member, so one failed post does not stop later
                        // members' writes or posts.
                        try {
                            post(client, fcmUrl, mapOf(
                                "user_id" to memberId,
                                "title" to "$currentTitle (${user.loginData.subDomain})",
                                "body" to currentBody,
                                "activity" to "User",
                                "type" to "new_message",
                                "resource_id" to channelId,
                                "conversation_id" to chatIdSnapshot,
                                "sender_id" to channelId,
                                "receiver_id" to memberId
                            ))
                        } catch (_: Exception) {}
                    }
                }
            } else {
                val rid = user.receiverId
                // Direct chats write no message here. They also skip a blank receiver and a
                // receiver equal to the logged-in user.
                if (rid.isNotBlank() && rid != user.loginData.id && fcmUrl.isNotEmpty()) {
                    post(client, fcmUrl, mapOf(
                        "user_id" to rid,
                        "title" to currentTitle,
                        "body" to currentBody,
                        "activity" to "User",
                        "type" to "new_message",
                        "resource_id" to user.loginData.id,
                        "conversation_id" to chatIdSnapshot,
                        "sender_id" to user.loginData.id,
                        "receiver_id" to rid
                    ))
                }
            }
        } catch (_: Exception) {}
    }
}
