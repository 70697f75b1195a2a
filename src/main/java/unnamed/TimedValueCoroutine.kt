/*
 * Suspend helpers that build values from timeoutMillis or the current state and pass them to a
 * holder cast to nw3, in a fixed order.
 */
package unnamed

private suspend fun holdAndEmitTimed(localHolder: unnamed.yv2, prePayloadHolder: unnamed.mw3, timeoutMillis: Long)  {
    // Suspends on localHolder before anything is built or passed on.
    localHolder.join()
    val dismissEvent = zm4(timeoutMillis)
    val timedDismissEventHolder = an4(dismissEvent)
    (prePayloadHolder as nw3).a(dismissEvent)
    (prePayloadHolder as nw3).a(timedDismissEventHolder)
}

private suspend fun refreshSourceTimed(currentState: unnamed.zz5, repository: unnamed.e06, sourceUrl: unnamed.yz5)  {
        // A null A skips only the callback; the repository call still runs.
        currentState.A?.invoke()
        repository.a(sourceUrl)
}

private suspend fun emitStateTimed(targetInternalState: unnamed.rx3<zm4?>, importantPrePayloadHolder: unnamed.mw3?, timeoutMillis: Long)  {
    // Any earlier value is wrapped, passed on and cleared before the new one is stored.
    targetInternalState.value?.let { currentData ->
        (importantPrePayloadHolder as nw3?)?.a(ym4(currentData))
        targetInternalState.value = null
    }

    val newDismissEvent = zm4(timeoutMillis)

    (importantPrePayloadHolder as nw3?)?.a(newDismissEvent)
    targetInternalState.value = newDismissEvent
}
