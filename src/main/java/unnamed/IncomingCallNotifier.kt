package unnamed

import kotlinx.coroutines.CoroutineScope
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Sends the incoming-call push of a channel call to each of the channel's members, with the fields
 * CallNotifier sends for a direct call; resource_id is the channel, so answering opens the
 * channel's call. A failed post for one member is skipped so that the others are still called.
 */
class IncomingCallNotifier(
    private val targetIds: List<String>,
    private val callType: String,
    private val senderName: String,
    private val channelName: String,
    private val channelId: String,
    private val sendUrl: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val client = OkHttpClient()
        for (id in targetIds) {
            val body = FormBody.Builder()
                .add("user_id", id)
                .add("title", "Incoming $callType")
                .add("body", "$senderName is calling in $channelName")
                .add("caller_name", senderName)
                .add("activity", "User")
                .add("type", "incoming_call")
                .add("resource_id", channelId)
                .add("receiver_id", id)
                .build()
            try {
                client.newCall(Request.Builder().url(sendUrl).post(body).build()).execute().close()
            } catch (e: Exception) {
                // the next member is still called
            }
        }
    }
}
