/*
 * Waits for the initializer task before collecting buffered updates; the retry path returns a
 * loading state unchanged and turns an initialization failure into a failure result.
 */
package unnamed

internal suspend fun SessionController.runFlowCollection() {
    (initializer.task as AwaitableTask).await()
    val updateFlow = source().updates
    val flow = FlowBuffers.buffer(updateFlow, -1)
    flow.collect(FlowCollectorAdapter(this, 3))
}

internal suspend fun SessionController.runFlowRetry(): SessionState {
    val current = stateHolder.current()
    if (current is LoadingState) return current
    try {
        initialize()
    } catch (e: Throwable) {
        return FailureResult(e, -1)
    }
    return refresh(false)
}
