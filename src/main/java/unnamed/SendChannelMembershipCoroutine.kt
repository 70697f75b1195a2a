/*
 * Asks the push endpoint named in the app settings to tell a user they were added to a channel.
 * The request is a POST form sent with a fresh OkHttp client, and nothing is sent when the URL is
 * blank. The call is enqueued, so the suspend function returns before the request completes.
 * Failures are ignored and responses are only closed. The class wraps the call as a suspend lambda
 * taking a CoroutineScope.
 */
package unnamed

import com.valdera.zero.view.Publications
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

suspend fun Publications.sendChannelMembershipCoroutine(userId: String, channelId: String) {
    val fcmSendUrl = settingsModel.getAppInfo().fcmSendUrl
    // A blank URL ends the call quietly, with no request and no error.
    if (fcmSendUrl.isBlank()) return

    val postBody = FormBody.Builder()
        .add("user_id", userId)
        .add("title", "Channel Membership")
        .add("body", "${loginData.name} ${loginData.surname} added you to ${friendsData.firstname} channel.")
        .add("activity", "Publications")
        .add("type", "new_channel_member")
        .add("resource_id", channelId)
        .build()

    val request = Request.Builder().url(fcmSendUrl).method("POST", postBody).build()
    // enqueue runs the request on OkHttp's own threads, and its outcome is not reported back to
    // the caller.
    OkHttpClient().newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {}
        override fun onResponse(call: Call, response: Response) {
            // The response is closed unread so that its connection is released.
            response.close()
        }
    })
}

/**
 * The body that Java callers launch (UploadRequest case 12): sends the membership notice through
 * sendChannelMembershipCoroutine. The continuation argument is unused.
 */
class SendChannelMembershipCoroutine(
    private val publications: Publications,
    private val userId: String,
    private val channelId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = publications.sendChannelMembershipCoroutine(userId, channelId)
}
