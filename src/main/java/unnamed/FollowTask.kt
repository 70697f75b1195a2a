package unnamed

import com.valdera.zero.model.BasePublication
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The follow switch of a feed row (PublicationClickListener kind 7): follows the publication's
 * author, or asks to join it when it is a channel, through [followAuthor].
 */
class FollowTask(
    private val isChannel: Boolean,
    private val adapter: PublicationAdapter,
    private val publication: BasePublication,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adapter.followAuthor(isChannel, publication)
    }
}
