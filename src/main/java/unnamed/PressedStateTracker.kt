/*
 * Loops forever, reporting pressed whenever PointerEventFilter rejects an event.
 */
package unnamed

internal suspend fun CoroutineOwner.trackPressed(onPressedChange: BooleanCallback) {
    while (true) {
        val event = awaitEvent(CoroutineFlow.Initial)
        onPressedChange.invoke(!PointerEventFilter.accepts(event))
    }
}
