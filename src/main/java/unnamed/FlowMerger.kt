/*
 * Collecting this flow follows one of four paths chosen by kind. Kind 0 collects the source flow
 * through an adapter around the downstream collector, and kind 1 emits the elements of an
 * iterable. Kind 2 runs a suspend block against a collector bound to the current coroutine
 * context. Any other kind combines an array of flows.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FlowMerger(private val source: Any?, private val kind: Byte) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind.toInt()) {
            0 -> {
                (source as Flow<Any?>).collect(FlowCollectorAdapter(collector, 2.toByte()))
            }
            1 -> {
                // Items are emitted in iteration order, and each emit suspends until the collector
                // has taken it; an empty iterable completes with no emission.
                for (item in source as Iterable<Any?>) {
                    collector.emit(item)
                }
            }
            2 -> {
                val safeCollector = CheckedFlowCollector(collector, coroutineContext)
                try {
                    (source as suspend (FlowCollector<Any?>) -> Any?).invoke(safeCollector)
                } finally {
                    // Inside finally, so the wrapper is released even when the block throws or is
                    // cancelled.
                    safeCollector.releaseIntercepted()
                }
            }
            else -> {
                val flows = source as Array<Flow<Any?>>
                val arrayFactory = ArrayFactory(flows, 25.toByte())
                val transform = CombineTransform(3, null, 4.toByte())
                // The combining block gets the flows, the array factory, the transform and the
                // downstream collector.
                val block = CombineBlock(flows, arrayFactory, transform, collector, null)
                // Runs the combining block in its own coroutine bound to this call's continuation.
                suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                    val coroutine = CollectorCoroutine(cont, cont.context)
                    CoroutineStarts.startUndispatched(coroutine, true, coroutine, block)
                }
            }
        }
    }
}
