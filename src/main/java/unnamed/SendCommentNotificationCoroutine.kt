/*
 * Posts a comment notification for a video to the push endpoint from the app settings, as a form
 * naming the video URL as the resource. A comment ID is added only when non-blank. Nothing is sent
 * for a blank endpoint, and exceptions thrown while building or enqueuing the request are
 * swallowed.
 */
package unnamed

import com.valdera.zero.view.Videos
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

suspend fun Videos.sendCommentNotificationCoroutine(
    authorId: String, title: String, body: String, activity: String, type: String, videoUrl: String,
    commentId: String
) {
    try {
        val settings = settingsViewModel
        val fcmSendUrl = settings.getAppInfo().fcmSendUrl
        // A blank endpoint skips the whole send.
        if (!fcmSendUrl.isBlank()) {
            val formBody = FormBody.Builder()
                .add("user_id", authorId)
                .add("title", title)
                .add("body", body)
                .add("activity", activity)
                .add("type", type)
                .add("resource_id", videoUrl)
            
            // A blank comment ID leaves the field out of the form entirely rather than sending it
            // empty.
            if (!commentId.isBlank()) {
                formBody.add("comment_id", commentId)
            }
            
            val request = Request.Builder().url(fcmSendUrl).method("POST", formBody.build()).build()
            // Network failures arrive later on OkHttp threads and are ignored there, outside the
            // surrounding try block.
            OkHttpClient().newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {}
                override fun onResponse(call: Call, response: Response) { response.close() }
            })
        }
    } catch (e: Exception) {}
}
