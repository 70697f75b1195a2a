/*
 * Each emitted value is forwarded according to mode. Mode 0 writes a computed flag to an
 * observable. Mode 1 drops values until the predicate first fails. Mode 2 emits a value built from
 * its slots. Any other mode re-emits under a given context.
 */
package unnamed

import com.valdera.zero.utils.VideoDatabase_Impl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

// One collector class serving several flows; mode picks the behaviour and the
// meaning of the three slots.
class SwitchableFlowCollector<T>(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val mode: Byte
) : FlowCollector<T> {

    /**
     * Builds the mode 3 variant: first holds the context, second its thread context elements, and
     * third a TaskCoroutine wrapping downstream.
     */
    constructor(downstream: FlowCollector<T>, context: CoroutineContext) : this(
        context,
        CoroutineBuilders.threadContextElements(context),
        TaskCoroutine(downstream, null, 23.toByte()),
        3.toByte()
    )

    override suspend fun emit(value: T) {
        when (mode.toInt()) {
            0 -> {
                // A false value skips the predicate and stores false directly.
                value as Boolean
                val source = second as SnapshotPair
                val predicateState = third as ObservableValue
                val livePlaceholder = first as MutableObservable
                livePlaceholder.setValue(
                    if (value) {
                        val baseUrl = source.current()
                        val currentCoil = source.tracked.value
                        (predicateState.value as (Any?, Any?) -> Any?)(baseUrl, currentCoil) as Boolean
                    } else {
                        false
                    }
                )

            }

            1 -> {
                val matched = first as BooleanHolder
                val flowCollector = second as FlowCollector<T>
                // Once one value has failed the predicate, every later value passes through
                // unchecked, as in dropWhile.
                if (matched.enabled) {
                    flowCollector.emit(value)
                } else {
                    val predicate = third as suspend (Any?) -> Boolean
                    if (!predicate.invoke(value)) {
                        matched.enabled = true
                        flowCollector.emit(value)
                    }
                }

            }

            2 -> {
                val flowCollector = first as FlowCollector<Any?>
                val vtVideoDatabaseImpl = second as VideoDatabase_Impl
                val lazyMap = third as ContentMatcher
                val connectedServices = au4.P(
                    lazyMap,
                    vtVideoDatabaseImpl,
                    true,
                    false
                )
                flowCollector.emit(connectedServices)

            }

            else -> {
                val context = first as CoroutineContext
                val emitter = third as TaskCoroutine
                // Emits the value in the context without dispatching, passing along the thread
                // context elements held in second.
                ComposableLambdaFactory.withContextUndispatched(context, value, second, emitter)

            }

        }
    }
}
