/*
 * Sends an incoming-call push request to the endpoint stored as fcmSendUrl in the user's settings.
 * When the peer record's account type is a channel, the call goes to the channel's friends and
 * followers: a filtered id list is handed to IncomingCallNotifier on the IO dispatcher. Otherwise
 * a single form POST goes to the receiver. Nothing is sent when the endpoint is empty.
 */
package unnamed

import com.valdera.zero.view.User

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class CallNotifier(
    val user: User,
    val isVideo: Boolean
) {

    suspend fun notifyIncomingCall() {
        val settings = user.settings
        val targetUrl = settings.getAppInfo().fcmSendUrl
        if (targetUrl.length <= 0) return

        val callType = if (isVideo) "Video Call" else "Voice Call"
        val channelData = user.friendsData
        val isChannel = channelData.accountType.equals("channel", ignoreCase = true)

        if (isChannel) {
            // Missing channel fields fall back to the user's receiver fields. The name falls back
            // last to the literal "Channel".
            var channelId = channelData.id
            if (channelId.isBlank()) channelId = user.receiverId

            var channelName = channelData.firstname
            if (channelName.isBlank()) {
                channelName = user.recipientName
                if (channelName.isBlank()) channelName = "Channel"
            }

            var senderName = "${user.loginData.name} ${user.loginData.surname}".trim()
            if (senderName.isEmpty()) senderName = user.loginData.subDomain

            val (followers, friends) = user.userModel.fetchRelationships(channelId)
            val followerList = friends + followers
            
            // Friends come before followers, and distinct keeps the first occurrence. For example,
            // friends ["a", " b "] and followers ["b", callerId] give ["a", "b"], since the caller
            // and the channel itself are removed.
            val targetIds = followerList.map { it.trim() }
                .filter { !it.isBlank() && it != user.loginData.id && it != channelId }
                .distinct()

            withContext(
                Dispatchers.IO,
                IncomingCallNotifier(
                    targetIds,
                    callType,
                    senderName,
                    channelName,
                    channelId,
                    targetUrl
                )
            )
        } else {
            val callerId = user.loginData.id
            var callerName = "${user.loginData.name} ${user.loginData.surname}".trim()
            if (callerName.isEmpty()) callerName = "Someone"

            val requestBody = FormBody.Builder().run {
                add("user_id", user.receiverId)
                add("title", "Incoming $callType")
                add("body", "$callerName is calling you")
                add("caller_name", callerName)
                add("activity", "User")
                add("type", "incoming_call")
                add("resource_id", callerId)
                add("receiver_id", user.receiverId)
                build()
            }

            val httpRequest = Request.Builder().run {
                url(targetUrl)
                method("POST", requestBody)
                build()
            }

            // The response is closed unread. An exception from execute is not caught here and
            // reaches the caller of notifyIncomingCall.
            withContext(Dispatchers.IO) { OkHttpClient().newCall(httpRequest).execute().close() }
        }
    }
}
