package unnamed

import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.view.Channel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the members of channel channelId while online (Channel.onCreate, kind 3): the records of
 * the channel's follower ids, the channel itself left out, replace the screen's members list on the
 * main thread (ActionCoroutine case 3, which replaces it even when empty).
 */
class ChannelActivityRunnable(
    private val channel: Channel,
    private val channelId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run() {
        val ids = channel.channelInfo.followers.orEmpty().filter { it.isNotEmpty() && it != channelId }
        val members = if (ids.isEmpty()) emptyList() else (channel.publicationsModel.value as PublicationsModel).fetchUsersByIds(ids)
        withContext(Dispatchers.Main, ActionCoroutine(channel, ArrayList(members), null, 3) as suspend CoroutineScope.() -> Any?)
    }
}
