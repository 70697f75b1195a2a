/*
 * Pushes a notification about a new publication to followers by posting a form to the send URL
 * held in the app settings. The title and body depend on the publication type. One asynchronous
 * POST per follower is queued on a single OkHttp client, and the signed-in user is skipped.
 */
package unnamed

import com.valdera.zero.view.Publications
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun NotifyFollowersTask( publications: Publications , notificationMessage: String , notificationType: String , strSenderName: String , followerPublicationIDs: ArrayList<String> , publicationID: String ) {
        val appInfo = publications.getSettingsModel().getAppInfo()
        val fcmUrl = appInfo.fcmSendUrl

        // With no URL configured, nothing is sent.
        if (fcmUrl.isBlank()) return

        // Build notification text
        val msg = if (notificationMessage.length > 60)
            // A 75-character message becomes its first 60 characters plus three dots.
            notificationMessage.take(60) + "..." else notificationMessage

        val title = when (notificationType.lowercase()) {
            "image" -> "$strSenderName shared a photo"
            "video" -> "$strSenderName shared a video"
            "audio" -> "$strSenderName dropped new audio"
            "text"  -> "$strSenderName published something"
            else    -> "New update"
        }

        // Text posts fall to the else branch, so their body carries the shortened message.
        val bodyText = when (notificationType.lowercase()) {
            "image" -> "Published a new image 📸"
            "audio" -> "Published a new song 🎧"
            "video" -> "Published a new video 🎬"
            else    -> "$strSenderName: $msg"
        }

        val client = OkHttpClient()
        for (toUserID in followerPublicationIDs) {
            if (toUserID == publications.loginData.id) continue
            val reqBody = FormBody.Builder()
                .add("user_id",       toUserID)
                .add("title",         title)
                .add("body",          bodyText)
                .add("activity",      "Feeds")
                .add("type",          "new_publication")
                .add("resource_id",   publicationID)
                .build()
            val req = Request.Builder().url(fcmUrl).method("POST", reqBody).build()


                // enqueue returns at once, so this function ends before any reply arrives.
                client.newCall(req).enqueue(ProviderAdapter(15))

        }
}
