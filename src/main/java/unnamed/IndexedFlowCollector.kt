package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow

/**
 * Functional role: Collects the flow at index [i] into [callback] and, once the last of the collectors has finished, completes [callback].
 */
private suspend fun IndexedFlowCollector(flows: Array<out Flow<*>>, i: Int, remaining: AtomicInteger, callback: CompletionCallback) {
    try {
        flows[i].collect(PublicationEmitter(callback, i))
    } finally {
        // The countdown sits in finally, so a flow that fails or is cancelled still counts; only
        // the last one completes the callback.
        val last = remaining.decrementAndGet() == 0
        if (last) {
            callback.complete(null)
        }
    }
}
