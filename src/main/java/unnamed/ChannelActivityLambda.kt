package unnamed

import androidx.lifecycle.lifecycleScope
import com.valdera.zero.view.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The channel screen's offline action (Channel.onCreate, kind 1): takes the members read while
 * offline and hands them to the screen on the main thread (ActionCoroutine case 2 fills the list
 * when it is not empty and shows the offline snackbar).
 */
class ChannelActivityLambda(private val channel: Channel, private val kind: Byte) : Function1<Any?, Unit> {
    override fun invoke(members: Any?) {
        channel.lifecycleScope.launch(Dispatchers.Main, block = ActionCoroutine(members, channel, null, 2) as suspend CoroutineScope.() -> Unit)
    }
}
