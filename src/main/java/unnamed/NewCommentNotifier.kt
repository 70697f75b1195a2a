/*
 * Sends a new-comment push request as a suspending block. It resolves the activity's
 * SettingsModel, reads the send URL from its app info, builds a form-encoded POST that describes
 * the comment, and enqueues that POST on the adapter's shared OkHttp client. Nothing is sent when
 * the URL is blank. Any exception along the way is swallowed, so the caller gets no sign of
 * failure.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.valdera.zero.model.AppInfo
import com.valdera.zero.model.SettingsModel
import com.valdera.zero.view.Feeds
import kotlinx.coroutines.CoroutineScope
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall

class NewCommentNotifier(
        private val adapter: PublicationAdapter,
        private val commentId: String,
        private val resourceBase: String,
        private val userId: String,
        private val authorName: String,
        private val commentBody: String,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            try {
                val feeds: Feeds = adapter.activity
                val provider = ViewModelProvider(
                    feeds.viewModelStore,
                    feeds.defaultViewModelProviderFactory,
                    feeds.defaultViewModelCreationExtras
                )
                // This key matches the default key ViewModelProvider builds for a class, so the
                // lookup returns the same SettingsModel instance that default-keyed gets on this
                // activity receive.
                val qualifiedName = SettingsModel::class.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val settingsModel = provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                    SettingsModel::class.java
                )
                val appInfo: AppInfo = settingsModel.getAppInfo()
                val fcmSendUrl = appInfo.fcmSendUrl
                if (!fcmSendUrl.isBlank()) {
                    val commentIdBlank = commentId.isBlank()
                    // A non-blank comment id is appended after a pipe, so base "post7" with id
                    // "c3" gives "post7|c3". A blank id leaves the base unchanged, and comment_id
                    // is still sent as it is.
                    val resourceId =
                        if (!commentIdBlank) resourceBase + "|" + commentId else resourceBase
                    val formEncodeRefs = FormBody.Builder().apply {
                        this.add("user_id", userId)
                        this.add("title", "New Comment from $authorName \uD83D\uDCAC")
                        this.add("body", commentBody)
                        this.add("activity", "Feeds")
                        this.add("type", "new_comment")
                        this.add("resource_id", resourceId)
                        this.add("comment_id", commentId)
                    }.build()
                    val request = Request.Builder().apply {
                        this.url(fcmSendUrl)
                        this.method("POST", formEncodeRefs)
                    }.build()
                    val client: OkHttpClient = PublicationAdapter.httpClient
                    // The call is enqueued asynchronously, so this block returns before any
                    // response arrives; the result goes to the ProviderAdapter.
                    RealCall(client, request, false)
                        .enqueue(ProviderAdapter(10))
                }
            } catch (e: Exception) {
                // Failures are ignored.
            }
        }
    }
