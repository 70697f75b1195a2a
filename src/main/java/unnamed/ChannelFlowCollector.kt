/*
 * Turns main-pass pointer events into marker messages on source, which must be a CacheKeyImpl.
 * Type 4 launches sendItem, which emits a new MarkerImpl and keeps it in pending. Type 5 launches
 * drainItem, which emits that marker wrapped in a ProviderWrapper and clears pending. Stop and
 * cancel both run cancelSubscription, which passes any pending marker to cancel instead.
 */
package unnamed

import kotlinx.coroutines.launch

class ChannelFlowCollector : ElementNode2(), PointerEventHandler {
    var source: CacheKey? = null
    var pending: MarkerImpl? = null

    override fun onStop() {
        cancelSubscription()
    }

    override fun onCancel() {
        cancelSubscription()
    }

    suspend fun sendItem() {
        if (pending == null) {
            val created = MarkerImpl()
            (source as CacheKeyImpl).collect(created)
            pending = created
        }
    }

    suspend fun drainItem() {
        val current = pending
        if (current != null) {
            val created = ProviderWrapper(current)
            (source as CacheKeyImpl).collect(created)
            pending = null
        }
    }

    fun cancelSubscription() {
        val current = pending
        // With nothing pending, stop and cancel do nothing.
        if (current != null) {
            val created = ProviderWrapper(current)
            (source as CacheKeyImpl).cancel(created)
            pending = null
        }
    }

    override fun onEvent(
        pointerEvent: TouchEvent,
        pass: TouchPass,
        bounds: Long
    ) {
        if (pass === TouchPass.Main) {
            // Event type 4 opens a pending marker, type 5 releases it
            when (pointerEvent.type) {
                4 -> {
                    coroutineScope().launch { sendItem() }
                }

                5 -> {
                    coroutineScope().launch { drainItem() }
                }
            }
        }

    }

}
