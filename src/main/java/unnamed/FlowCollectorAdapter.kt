/*
 * Implements a single FlowCollector whose emit behaviour depends on mode, with state cast to
 * whatever that branch expects. Some branches ignore the emitted value and only trigger a side
 * effect. Others track interaction start and end events in a collection, unwrap result wrappers
 * for a downstream collector, or store numeric values. A state of the wrong type fails with
 * ClassCastException when a value is emitted, not when the adapter is built.
 */
package unnamed

import android.os.Build
import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// `mode` discriminates the call-site; `state` carries its captured context.
@Suppress("UNCHECKED_CAST")
class FlowCollectorAdapter(
    val state: Any?,
    val mode: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> {
                val listener = state as Listener2
                // Stylus handwriting is only started on API 34 and above; on older devices the
                // emitted value is dropped with no effect.
                if (Build.VERSION.SDK_INT >= 34) {
                    listener.inputMethodManager().startStylusHandwriting(listener.view as View)
                }
            }
            1 -> {
                val interaction = value
                val interactions = state as ElementCollection
                // Start-type events are added as they are, while end-type events remove their
                // recorded startEvent, so the collection holds only interactions that are still
                // active.
                if (interaction is EnterEvent) {
                    interactions.add(interaction)
                } else if (interaction is ZeroHolder) {
                    interactions.remove(interaction.startEvent)
                } else if (interaction is InsertEvent) {
                    interactions.add(interaction)
                } else if (interaction is DeleteEvent) {
                    interactions.remove(interaction.startEvent)
                } else if (interaction is ShowEvent) {
                    interactions.add(interaction)
                } else if (interaction is DismissEvent) {
                    interactions.remove(interaction.startEvent)
                } else if (interaction is CancelEvent) {
                    interactions.remove(interaction.startEvent)
                }
            }
            2 -> {
                val downstream = state as FlowCollector<Any?>
                val result = value
                // A failure is rethrown into the collecting coroutine, and only a CollectionResult
                // reaches downstream as its inner value; loading or empty states reaching here
                // raise IllegalStateException.
                if (result is FailureResult) {
                    throw result.exception
                }
                if (result !is CollectionResult) {
                    if (result is LoadingState || result is EmptyResult) {
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw NoWhenBranchMatchedException()
                }
                downstream.emit(result.value)
            }
            3 -> {
                val controller = state as SessionController
                // A re-read is skipped while the cache is already loading, so repeated emissions
                // do not start overlapping reads.
                if (controller.cache.currentState() !is LoadingState) {
                    controller.readState(true)
                }
            }
            4 -> {
                val floatValue = value
                (state as Holder).value = floatValue
                // The value is saved before throwing so the caller can read it after catching
                // ExceptionHolder, which stops collection after the first value.
                throw ExceptionHolder(this)
            }
            5 -> {
                val holder = state as FlowHolder
                withContext(holder.context, FlowLambda(holder, value, null, 29))
            }
            else -> {
                // Any non-Number value fails with ClassCastException here.
                val floatValue = (value as Number).toFloat()
                (state as SettingsHolder).floatState.update(floatValue)
            }
        }
    }
}
