package unnamed

import com.valdera.zero.controller.PublicationsAdapter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The push telling one person of a new comment on a profile row's publication, as
 * CommentPostSuspendLambda launches it for each of them: the adapter's comment notification.
 */
class CommentNotificationSender(
    private val adapter: PublicationsAdapter,
    private val commentText: String,
    private val publicationID: String,
    private val targetId: String,
    private val commentId: String,
    private val commenterName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = adapter.sendCommentNotification(targetId, commenterName, commentText)
}
