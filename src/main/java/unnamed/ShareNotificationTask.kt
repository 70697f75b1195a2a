/*
 * Sends a request asking the server to notify a user that their publication was shared. It takes
 * the send endpoint from the activity's SettingsModel, fetched through a ViewModelProvider. It
 * then builds a form-encoded POST naming the user, the sharer and the resource, and enqueues it on
 * PublicationAdapter's client. Any Exception raised along the way is caught and dropped.
 */
package unnamed

import com.valdera.zero.model.SettingsModel
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.internal.connection.RealCall
import androidx.lifecycle.ViewModelProvider

class ShareNotificationTask(
    private val service: PublicationAdapter,
    private val userId: String,
    private val sharerName: String,
    private val resourceId: String
) {
    suspend fun run() {
        try {
            val activity = service.activity
            val provider = ViewModelProvider(
                activity.viewModelStore,
                activity.defaultViewModelProviderFactory,
                activity.defaultViewModelCreationExtras
            )
            val modelClass = SettingsModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key follows the provider's default-key format, so this returns the same
            // SettingsModel instance a default lookup on this activity would.
            val settingsModel = provider.get(
                modelClass = modelClass,
                key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as SettingsModel
            val endpoint = settingsModel.getAppInfo().fcmSendUrl
            // A blank endpoint means no request is sent.
            if (endpoint.isBlank()) return

            val formBody = FormBody.Builder().apply {
                add("user_id", userId)
                add("title", "Publication Shared 🔄")
                add("body", "$sharerName shared your publication")
                add("activity", "Feeds")
                add("type", "new_share")
                add("resource_id", resourceId)
            }.build()

            val request = Request.Builder().apply {
                url(endpoint)
                method("POST", formBody)
            }.build()

            val client = PublicationAdapter.httpClient
            // enqueue is asynchronous, so run returns before the server answers, and failures of
            // the request itself go to the callback rather than the catch below.
            RealCall(client, request, false).enqueue(ProviderAdapter(11))
        } catch (_: Exception) {
        }
    }
}
