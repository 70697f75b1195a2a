/*
 * Records that one user follows another and notifies the followed user. notify runs fixed steps in
 * order: it writes the follower tuple to Firestore and to local SQL, merges a notification map
 * into the followed user's messages document, finds a push-send URL from up to three sources,
 * posts a form request to it, and then runs a follow task on the main thread. Each step catches
 * its own exceptions, so a failed write or lookup does not stop the later steps or the final
 * main-thread task.
 */
package unnamed

import com.google.firebase.firestore.SetOptions
import com.valdera.zero.data.AppDatabase
import com.valdera.zero.data.FirestoreUserRepository
import com.valdera.zero.data.SqlUserRepository
import com.valdera.zero.view.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.UUID

class FriendRequestNotifier(private val user: User, private val followerUserId: String, private val followerHandle: String) {
    
    suspend fun notify() {
        val firestoreRepo = FirestoreUserRepository()
        val sqlRepo = SqlUserRepository()

        // Deterministic ids for the follower tuple
        val followerId = "${user.loginData.id}_$followerUserId"
        // A name-based UUID depends only on the id string, so the same pair of user ids always
        // gives the same local id. Firestore keys the tuple by the readable followerId, while SQL
        // gets this UUID form.
        val followerUuid = UUID.nameUUIDFromBytes(followerId.toByteArray(Charsets.UTF_8)).toString()
        val currentTimeMillis = System.currentTimeMillis()
        // Both follower tuples store the time as this string, but the notification map stores the
        // raw Long.
        val timestampStr = currentTimeMillis.toString()

        // Step 1: Sync follower tuple to Firestore
        try {
            val firestoreFollowerParams = mapOf(
                "id" to followerId,
                "user_id" to followerUserId,
                "follower_id" to user.loginData.id,
                "timestamp" to timestampStr
            )
            firestoreRepo.syncFollower(followerId, firestoreFollowerParams)
        } catch (_: Exception) {}

        // Step 2: Sync follower tuple to local SQL
        try {
            val localFollowerParams = mapOf(
                "id" to followerUuid,
                "user_id" to followerUserId,
                "follower_id" to user.loginData.id,
                "timestamp" to timestampStr
            )
            sqlRepo.syncFollower(localFollowerParams)
        } catch (_: Exception) {}

        // Step 3: Create notification payload
        var followerName = user.loginData.name + " " + user.loginData.surname
        // If name and surname are both empty, the joined value is " ", which counts as blank, so
        // the subDomain is used; if that is blank too, a fixed text is used.
        if (followerName.isBlank()) followerName = user.loginData.subDomain
        if (followerName.isBlank()) followerName = "A Zer0 user"

        val followerHandler = user.loginData.subDomain.trim()
        
        // The handle is appended only when the name does not already contain it. For example, "Ana
        // Ruiz" with handle "ana" gives "Ana Ruiz (ana)", but a name that fell back to the
        // subDomain gives no parentheses. The check is case-sensitive.
        val displayName = if (followerHandler.isBlank() || followerName.contains(followerHandler)) {
            followerName
        } else {
            "$followerName ($followerHandler)"
        }

        val llmRequestText = "$displayName wants to be friends and chat with you! Follow back in Publications to establish trust."

        val notificationParams = mapOf(
            "type" to "new_follower",
            "followerID" to user.loginData.id,
            "followerName" to followerName,
            "followerHandler" to followerHandler,
            "title" to "Friendship Request 👋",
            "body" to llmRequestText,
            "activity" to "Publications",
            "resource_id" to user.loginData.id,
            "timestamp" to currentTimeMillis
        )

        // Write the notification to the target user's message document
        try {
            // Merge keeps the other fields already in the document. The returned task is not
            // awaited, so the catch only covers errors thrown while starting the write.
            User.getFirestoreInstance().collection("messages").document(followerUserId)
                .set(notificationParams, SetOptions.merge())
        } catch (_: Exception) {}

        // Resolve the FCM send URL: settings first, then the local database, then remote config
        var fcmUrl = try {
            // The first source is the user's cached settings. An exception here leaves an empty
            // URL, so the next source is tried.
            val cachedUserSettings = user.getSettings()
            cachedUserSettings.getAppInfo().fcmSendUrl
        } catch (_: Exception) {
            ""
        }

        try {
            if (fcmUrl.isBlank()) {
                fcmUrl = try {
                    // A missing app-info row gives an empty URL, just as an exception does.
                    val localAppInfo = AppDatabase.getDatabase(user).settingsDao().getAppInfo()
                    localAppInfo?.fcmSendUrl ?: ""
                } catch (_: Exception) {
                    ""
                }
            }

            if (fcmUrl.isBlank()) {
                fcmUrl = try {
                    val remoteDoc = User.getFirestoreInstance().collection("app_info").document("config").get().await()
                    val remoteFcm = remoteDoc.getString("fcmSendUrl") ?: ""
                    // The camelCase field is read first, and the snake_case field is read only
                    // when it is blank.
                    if (remoteFcm.isBlank()) remoteDoc.getString("fcm_send_url") ?: "" else remoteFcm
                } catch (_: Exception) {
                    ""
                }
            }

            // Send FCM push request
            if (!fcmUrl.isBlank()) {
                // These form fields repeat the title, body, activity, type and resource id of the
                // Firestore notification.
                val formRequest = FormBody.Builder()
                    .add("user_id", followerUserId)
                    .add("title", "Friendship Request 👋")
                    .add("body", llmRequestText)
                    .add("activity", "Publications")
                    .add("type", "new_follower")
                    .add("resource_id", user.loginData.id)
                    .build()

                val postRequest = Request.Builder()
                    .url(fcmUrl)
                    .method("POST", formRequest)
                    .build()

                val httpClient = OkHttpClient()
                // enqueue returns at once, and the response is handled by the callback, so notify
                // does not wait for the push to finish.
                httpClient.newCall(postRequest).enqueue(ProviderAdapter(2))
            }
        } catch (_: Exception) {}

        // Continue on the main thread
        withContext(Dispatchers.Main) {
            // This runs after every earlier step, whether it succeeded or failed.
            MainThreadFollowTask(user, followerHandle, 2).run()
        }
    }
}
