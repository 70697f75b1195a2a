package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

class StreamCopyTask(
    private val source: StreamChannel,
    private val context: CoroutineContext,
    private val extra: ComposeLambda
) : suspend (OutputScope) -> Unit {

    override suspend fun invoke(scope: OutputScope) {
        // use() closes the source however the loop ends, including on cancellation or an
        // exception.
        source.use { openSource ->
            val counter = IntHolder()
            // Copy until the source closes, the context is cancelled or the counter turns negative.
            while (openSource.isOpen() && context.isActive && counter.value >= 0) {
                // The read action is given the counter, so it can end the loop. commit(1)
                // publishes each block as it is written.
                OutputChannel.writeBlock(scope.output, 1, ChannelReadAction(counter, openSource, extra, 6.toByte()))
                scope.output.commit(1)
            }
        }
    }
}
