package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

/**
 * Emits START while anyone subscribes; otherwise STOP. The reset after Long.MAX_VALUE ms is
 * effectively never reached unless the wait ends early.
 */
suspend fun SharingCommandCollector(collector: FlowCollector<SharingCommand>, subscriptionCount: Int) {
        if (subscriptionCount > 0) {
            collector.emit(SharingCommand.START)
        } else {
            // no subscribers: stop at once, reset the replay cache only after the (endless) expiration delay
            delay(0L)
            collector.emit(SharingCommand.STOP)
            delay(Long.MAX_VALUE)
            collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
