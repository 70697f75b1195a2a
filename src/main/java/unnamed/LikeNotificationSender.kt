/*
 * Posts a like notification for a publication owner to the send URL stored in app settings,
 * through an asynchronous OkHttp call; the class wraps the same call as a coroutine body.
 */
package unnamed

import com.valdera.zero.controller.PublicationsAdapter
import com.valdera.zero.data.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun sendLikeNotification(
    publications: PublicationsAdapter,
    publicationOwnerId: String,
    userName: String,
    likeCount: Int,
    publicationId: String
) {
    val appInfo = AppDatabase.getDatabase(publications.user).settingsDao().getAppInfo()
    val fcmSendUrl = appInfo?.fcmSendUrl.orEmpty()
    // With no stored send URL, nothing is built or sent.
    if (fcmSendUrl.isEmpty()) return

    val formBody = FormBody.Builder().apply {
        add("user_id", publicationOwnerId)
        add("title", "New Like ❤️")
        add("body", "$userName liked your publication • $likeCount likes")
        add("activity", "Feeds")
        add("type", "new_like")
        add("resource_id", publicationId)
    }.build()

    val request = Request.Builder()
        .url(fcmSendUrl)
        .post(formBody)
        .build()

    // enqueue returns at once and the response or failure goes to RequestCallback, so this
    // function never waits for the server.
    OkHttpClient().newCall(request).enqueue(RequestCallback(4))
}

/**
 * The like notification as a coroutine body, for callers that launch it (the publication row's like
 * action).
 */
class LikeNotificationSender(
    private val publications: PublicationsAdapter,
    private val publicationOwnerId: String,
    private val userName: String,
    private val likeCount: Int,
    private val publicationId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; each invoke sends one notification with the values captured at
     * construction.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        sendLikeNotification(publications, publicationOwnerId, userName, likeCount, publicationId)
}
