/*
 * Tells each follower of the current user that a new audio session was published. It fetches the
 * relationships, sends nothing when there are no followers, and picks the push endpoint from
 * settings. When that setting is blank it falls back to a server config URL. One form POST is
 * enqueued per follower. Exceptions thrown before or while enqueuing show a system error on the UI
 * thread.
 */
package unnamed

import com.valdera.zero.view.Music
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

suspend fun Music.sendNewAudioNotificationCoroutine(audioTitle: String, fileUrl: String) {
    try {
        // The first element of the returned pair is used as the follower ID list.
        val followerResult = publicationsModel.fetchRelationships(currentUser.id)
        val followers = followerResult.first
        if (followers.isEmpty()) return

        val currentSettings = settingsViewModel.value
        val customFcmUrl = currentSettings.getAppInfo().fcmSendUrl
        // A blank custom endpoint falls back to the URL built by ServerConfig.
        val fcmSendUrl = if (customFcmUrl.isBlank()) {
            com.valdera.zero.data.ServerConfig.url("https://brightline.example/nimbus/send_notification.php")
        } else {
            customFcmUrl
        }

        val displayName = "${currentUser.name} ${currentUser.surname}".trim()
        val notificationMessage = "Published Radio session \"$audioTitle\" \uD83C\uDFA7"

        // One client is shared by all the requests in this loop.
        val client = OkHttpClient()
        for (followerId in followers.filterNotNull()) {
            // Null, blank and self IDs are skipped, so the publisher never notifies themselves.
            if (followerId.isBlank() || followerId == currentUser.id) continue
            
            val requestBody = FormBody.Builder()
                .add("user_id", followerId)
                .add("title", "$displayName dropped new audio")
                .add("body", notificationMessage)
                .add("activity", "Music")
                .add("type", "new_publication")
                .add("resource_id", fileUrl)
                .build()

            val request = Request.Builder().url(fcmSendUrl).method("POST", requestBody).build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {}
                override fun onResponse(call: Call, response: Response) { response.close() }
            })
        }
    } catch (e: Exception) {
        // Network failures are not caught here, because they reach the ignored onFailure callbacks
        // later.
        runOnUiThread { techSystemError() }
    }
}
