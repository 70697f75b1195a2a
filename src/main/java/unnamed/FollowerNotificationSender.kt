/*
 * Builds a new-follower or channel-membership notification, stores it in the recipient's document
 * in the Firestore messages collection, then posts it to a push endpoint. The endpoint URL is
 * looked up from three sources in turn: the settings view model, the local database, and a
 * Firestore config document. send runs these steps in that order. The Firestore write, each URL
 * source and the HTTP send each sit in their own try block, so a failure in one still lets the
 * later ones run. Neither the Firestore write nor the HTTP call is waited on before send returns.
 */
package unnamed

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.valdera.zero.data.AppDatabase
import com.valdera.zero.model.SettingsModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.tasks.await
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody

class FollowerNotificationSender(
    private val followerHandle: String,
    private val followerName: String,
    private val isMembershipRequest: Boolean,
    private val channelName: String,
    private val followerId: String,
    private val userId: String,
    private val owner: PublicationAdapter
) {
    suspend fun send() {
        val act = owner.activity // Feeds screen, used as ViewModel owner and Context
        // 1. Build the display identity from the follower's name and handle
        val cleanHandle = followerHandle.trim()
        val cleanName = followerName
        
        // Only the handle is trimmed, and the contains check is case-sensitive: name "Ana" with
        // handle "@ana" gives "Ana (@ana)", a name that already contains the handle is used alone,
        // and both blank gives "Someone".
        val displayIdentity = when {
            cleanName.isNotBlank() && cleanHandle.isNotBlank() && !cleanName.contains(cleanHandle) -> "$cleanName (${cleanHandle})"
            cleanName.isNotBlank() -> cleanName
            cleanHandle.isNotBlank() -> cleanHandle
            else -> "Someone"
        }

        val title = if (isMembershipRequest) "Channel Membership Request 📢" else "New Follower 👋"
        val body = if (isMembershipRequest) {
            // A blank channel name becomes "your channel" in the body text.
            val channelLabel = channelName.ifBlank { "your channel" }
            "$displayIdentity requested to join $channelLabel. Open Publications to review."
        } else {
            "$displayIdentity started following you! Follow back in Publications to establish trust and chat."
        }

        // 2. Save to the messages collection
        try {
            val firestore = FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default")
            // Membership requests are also stored with type "new_follower", and followerId is
            // reused as resource_id.
            val notifData = hashMapOf(
                "type" to "new_follower",
                "followerID" to followerId,
                "followerName" to cleanName,
                "followerHandler" to cleanHandle,
                "title" to title,
                "body" to body,
                "activity" to "Publications",
                "resource_id" to followerId,
                "timestamp" to System.currentTimeMillis()
            )
            // SetOptions.merge overwrites only these keys and keeps the document's other fields,
            // and the returned task is not awaited.
            firestore.collection("messages").document(userId).set(notifData, SetOptions.merge())
        } catch (e: Exception) {
        }

        // 3. Fetch fcmSendUrl: view model first, then local database, then Firestore config
        var fcmUrl = ""
        try {
            // Keyed to the activity, ViewModelProvider returns the same SettingsModel instance
            // other code on that screen gets.
            val vm = ViewModelProvider(act).get(SettingsModel::class.java)
            fcmUrl = vm.getAppInfo().fcmSendUrl
        } catch (e: Exception) {
        }

        // Only a still-blank URL moves the lookup on to the next source.
        if (fcmUrl.isBlank()) {
            try {
                val appInfo = AppDatabase.getDatabase(act).settingsDao().getAppInfo()
                fcmUrl = appInfo?.fcmSendUrl ?: ""
            } catch (e: Exception) {
            }
        }

        if (fcmUrl.isBlank()) {
            try {
                val firestore = FirebaseFirestore.getInstance(FirebaseApp.getInstance(), "default")
                val doc = firestore.collection("app_info").document("config").get().await()
                val primaryUrl = doc.getString("fcmSendUrl") ?: ""
                // The camelCase field wins, and the snake_case field is read only when it is
                // missing or blank.
                fcmUrl = if (primaryUrl.isBlank()) doc.getString("fcm_send_url") ?: "" else primaryUrl
            } catch (e: Exception) {
            }
        }

        // 4. Trigger FCM Send
        try {
            // If no source yields a URL, the push is skipped but the stored message remains.
            if (fcmUrl.isNotBlank()) {
                val formBody: RequestBody = FormBody.Builder()
                    .add("user_id", userId)
                    .add("title", title)
                    .add("body", body)
                    .add("activity", "Publications")
                    .add("type", "new_follower")
                    .add("resource_id", followerId)
                    .build()

                val request = Request.Builder()
                    .url(fcmUrl)
                    .post(formBody)
                    .build()

                // enqueue is asynchronous, so send returns before any response, which
                // ProviderAdapter(10) handles.
                PublicationAdapter.httpClient.newCall(request).enqueue(ProviderAdapter(10))
            }
        } catch (e: Exception) {
        }
    }
}
