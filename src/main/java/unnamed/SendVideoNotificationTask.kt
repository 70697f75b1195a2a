package unnamed

import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope

/** Sends a push about a video (a comment, a like, a live stream) to one user, through the send URL. */
class SendVideoNotificationTask(
    private val videos: Videos,
    private val targetId: String,
    private val title: String,
    private val body: String,
    private val activity: String,
    private val type: String,
    private val resourceId: String,
    private val extra: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        videos.sendCommentNotificationCoroutine(targetId, title, body, activity, type, resourceId, extra)
    }
}
