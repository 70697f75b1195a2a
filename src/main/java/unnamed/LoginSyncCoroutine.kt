/*
 * Handles pointer gestures inside a CoroutineOwner receiver. run waits for the first down on the
 * Initial pass and passes it, with all five constructor dependencies, to
 * SuspendFetch.handlePointerDown. runSecond launches a reset task first, then follows one
 * down-to-up sequence. Its press and end tasks are launched through launchAwaitingReset with that
 * reset job.
 */
package unnamed

class LoginSyncCoroutine(
    private val session: LazyFirestoreFactory,
    private val owner: MultiCaseFunction,
    private val source: GestureSource,
    private val handler: GestureHandler,
    private val action: SwitchFunction
) {
    suspend fun CoroutineOwner.run() {
        val down = SuspendFunctions.awaitFirstDown(
            this, false, PointerEventPass.Initial
        )

        SuspendFetch.handlePointerDown(
            this,
            down,
            session,
            owner,
            source,
            handler,
            action
        )
    }

    /**
     * The source and handler parameters shadow the constructor fields of the same names, so here
     * they mean the PressHandler and StateUpdater passed in.
     */
    suspend fun CoroutineOwner.runSecond(
        scope: CoroutineScope,
        source: PressHandler,
        handler: StateUpdater,
        action: DelegatingDensity
    ) {
        val resetJob = CoroutineBuilders.launch(
            scope, null, ScopeResetTask(action, null, 0), 1
        )

        val down = SuspendFunctions.awaitFirstDownWithDefaults(this, 3)
        // The down is consumed before any press task is launched, so it is already marked handled
        // when that task sees it.
        down.consume()
        if (source != SuspendFunctions.noPressGesture) SuspendFunctions.launchAwaitingReset(
            scope,
            resetJob, SuspendTaskLambda(
                source,
                action,
                down,
                null,
                3
            )
        )

        val up = SuspendFunctions.waitForUpOrCancellation(
            this, PointerEventPass.Main
        )

        // A null result means the gesture was cancelled rather than released. The end task then
        // gets 0 instead of 1, and the handler is never called with a position.
        if (up == null) SuspendFunctions.launchAwaitingReset(
            scope,
            resetJob, ScopeEndTask(action, null, 0)
        )
        else {
            up.consume()
            SuspendFunctions.launchAwaitingReset(
                scope,
                resetJob, ScopeEndTask(action, null, 1)
            )

            val position = up.position
            handler(DelayRequest(position))
        }
    }
}
