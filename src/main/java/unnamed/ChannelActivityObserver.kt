package unnamed

import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.view.Channel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the channel's members while the device is offline (Channel.onCreate, kind 8, on the IO
 * dispatcher): the member records of the channel's follower ids, as the data layer can still give
 * them, go to onLoaded (the screen's ChannelActivityLambda); a failed read gives an empty list.
 */
class ChannelActivityObserver(
    private val onLoaded: Function1<Any?, Unit>,
    private val channel: Channel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run() {
        val ids = channel.channelInfo.followers.orEmpty().filter { it.isNotEmpty() && it != channel.channelInfo.id }
        val members = try {
            if (ids.isEmpty()) emptyList() else (channel.publicationsModel.value as PublicationsModel).fetchUsersByIds(ids)
        } catch (e: Exception) {
            emptyList()
        }
        onLoaded.invoke(members)
    }
}
