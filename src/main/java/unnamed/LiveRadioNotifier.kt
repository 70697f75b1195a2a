/*
 * Announces a live radio broadcast by sending one push request per follower of the logged-in user.
 * Followers come from the first element of the relationship pair, and the endpoint comes from the
 * settings' app info. Each request is enqueued on one shared OkHttpClient, so the loop does not
 * wait for responses. Any exception raised before or during enqueuing is reported by posting
 * MusicUiTask to the UI thread.
 */
package unnamed

import com.valdera.zero.model.SettingsModel
import com.valdera.zero.view.Music

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall

class LiveRadioNotifier(
    val music: Music,
    val stationTitle: String,
    val resourceId: String
) {
    
    suspend fun notifyListeners() {
        try {
            val activeData = music.publicationsModel.fetchRelationships(music.loginData.id)
            val followers = activeData.first as List<String>

            // With no followers, neither the settings lookup nor the client creation happens.
            if (followers.isEmpty()) {
                return
            }

            val settingsData = music.settingsViewModel.value as SettingsModel
            val appInfo = settingsData.getAppInfo()
            var targetUrl = appInfo.fcmSendUrl
            if (targetUrl.isBlank()) {
                // A blank configured endpoint falls back to the fixed default from
                // ServerConfig.url.
                targetUrl = com.valdera.zero.data.ServerConfig.url("https://push.example/send_notification.php")
            }

            val senderName = (music.loginData.name + " " + music.loginData.surname).trim()
            val messageTitle = "📻 $senderName is LIVE on Radio!"
            val messageBody = "Tune in to \"$stationTitle\" now! 🎧"

            val httpClient = OkHttpClient()

            // distinct stops a follower who is listed twice from receiving two notifications.
            for (targetId in followers.distinct()) {
                // Skip empty ids and the broadcaster's own id
                if (targetId.isBlank() || targetId == music.loginData.id) {
                    continue
                }

                val requestBody = FormBody.Builder().run {
                    add("user_id", targetId)
                    add("title", messageTitle)
                    add("body", messageBody)
                    add("activity", "Music")
                    add("type", "live_radio")
                    add("resource_id", resourceId)
                    build()
                }

                val request = Request.Builder().run {
                    url(targetUrl)
                    method("POST", requestBody)
                    build()
                }

                RealCall(httpClient, request, false).enqueue(ProviderAdapter(1))
            }
        } catch (e: Exception) {
            music.runOnUiThread(
                MusicUiTask(music, 6)
            )
        }
    }
}
