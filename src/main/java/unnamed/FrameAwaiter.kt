/*
 * Suspends a caller until the next frame and then hands the frame to onFrame, using one of three
 * frame sources chosen by the constructor. Kind 0 posts a FrameCallbackTask to a Choreographer,
 * kind 1 enqueues a FrameRequest on its own FrameRequestQueue for a FrameSource, and kind 2 first
 * waits for its Latch to open and then delegates to the wrapped FrameAwaiter. Kinds 0 and 1 wrap
 * the intercepted caller in a CancellableTask, register a cancellation handler and return the
 * task's result, which may be the suspended marker. The context-element methods behave the same
 * for every kind.
 */
package unnamed

import android.view.Choreographer

/**
 * Context element that suspends until the next frame. [kind] selects the frame source:
 * 0 posts to a [Choreographer], 1 queues on a [FrameSource], 2 waits on a latch and
 * then delegates to another [FrameAwaiter].
 */
class FrameAwaiter : ContextElement {
    /**
     * 0, 1 or 2 as set by the constructor; primary and secondary hold different types per kind and
     * awaitFrame casts them to match.
     */
    @JvmField val kind: Byte
    @JvmField val primary: Any?
    @JvmField val secondary: Any?

    constructor(inner: FrameAwaiter) {
        // Each wrapper makes its own Latch, so it waits on that latch alone before delegating to
        // inner.
        kind = 2
        primary = inner
        secondary = Latch(5.toByte())
    }

    fun awaitFrame(onFrame: Fn1, continuation: Resumable): Any? {
        when (kind.toInt()) {
            0 -> {
                val dispatcher = secondary as UiDispatcher
                val task = CancellableTask(1, CoroutineUtils.intercepted(continuation))
                task.initCancellability()
                val callback = FrameCallbackTask(task, this, onFrame)
                // When the target choreographer is the dispatcher's own, the callback joins the
                // dispatcher's pendingFrames list and the dispatcher's frameCallback is posted
                // only if frameScheduled was false, so many waiters in one frame share one post;
                // the lock keeps the add and the flag check together. Otherwise the callback is
                // posted straight to the choreographer.
                if (Checks.areEqual(dispatcher.choreographer, primary as Choreographer)) {
                    // Same choreographer as the dispatcher: batch with its pending frame callbacks
                    synchronized(dispatcher.lock) {
                        dispatcher.pendingFrames.add(callback)
                        if (!dispatcher.frameScheduled) {
                            dispatcher.frameScheduled = true
                            dispatcher.choreographer.postFrameCallback(dispatcher.frameCallback)
                        }
                    }
                    // The cancellation handler is built from the dispatcher and the callback,
                    // matching where the callback was stored.
                    task.invokeOnCancellation(RemoveCallbackAction(dispatcher, callback, 3.toByte()))
                } else {
                    (primary as Choreographer).postFrameCallback(callback)
                    task.invokeOnCancellation(RemoveCallbackAction(this, callback, 4.toByte()))
                }
                return task.getResult()
            }
            1 -> {
                val task = CancellableTask(1, CoroutineUtils.intercepted(continuation))
                task.initCancellability()
                val queue = secondary as FrameRequestQueue
                val request = FrameRequest()
                request.continuation = task
                request.onFrame = onFrame
                // The registration returned by enqueue is the handle given to the cancellation
                // handler.
                val registration = queue.enqueue(request, primary as FrameSource)
                task.invokeOnCancellation(RegistrationDisposer(registration, 0.toByte()))
                return task.getResult()
            }
            else -> {
                var block = onFrame
                val state: AwaitFrameState
                // A set sign bit marks this state object as being resumed: a label of
                // Int.MIN_VALUE + 1 becomes 1 after the subtraction, resuming after the latch
                // wait. Any other continuation gets a new AwaitFrameState wrapping it.
                if (continuation is AwaitFrameState && (continuation.label and Int.MIN_VALUE) != 0) {
                    state = continuation
                    state.label = state.label - Int.MIN_VALUE
                } else {
                    state = AwaitFrameState(this, continuation)
                }
                var result = state.result
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = state.label
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultUtils.throwOnFailure(result)
                            return result
                        }
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resuming after the latch wait: the block saved before suspending is
                    // restored.
                    block = state.savedBlock
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val latch = secondary as Latch
                    // The block and label 1 are stored before any suspension, so a resumption
                    // finds them.
                    state.savedBlock = block
                    state.label = 1
                    // If the latch is already open nothing waits; otherwise a CancellableTask
                    // built on the state is added to latch.awaiters under the same lock, and a
                    // cancellation handler is registered with the latch and the task.
                    val isOpen = synchronized(latch.lock) {
                        latch.isOpen
                    }
                    var awaited: Any?
                    if (isOpen) {
                        awaited = UnitValue.INSTANCE
                    } else {
                        // Wait until the latch opens
                        val task = CancellableTask(1, CoroutineUtils.intercepted(state))
                        task.initCancellability()
                        synchronized(latch.lock) {
                            (latch.awaiters as ArrayList<Any?>).add(task)
                        }
                        task.invokeOnCancellation(LatchCancelAction(latch, task, 3.toByte()))
                        awaited = task.getResult()
                        if (awaited !== suspended) {
                            awaited = UnitValue.INSTANCE
                        }
                    }
                    if (awaited === suspended) {
                        return suspended
                    }
                }
                val inner = primary as FrameAwaiter
                // The saved block is cleared and label 2 set before delegating with the same
                // state, so when the inner awaiter resumes it, the label-2 path rethrows any
                // failure and returns the inner result.
                state.savedBlock = null
                state.label = 2
                result = inner.awaitFrame(block, state)
                if (result !== suspended) {
                    return result
                }
                return suspended
            }
        }
    }

    override fun fold(initial: Any?, operation: Fn2): Any? {
        when (kind.toInt()) {
            0 -> return operation.invoke(initial, this)
            1 -> return operation.invoke(initial, this)
            else -> return operation.invoke(initial, this)
        }
    }

    override fun get(key: ContextKey): ContextElement? {
        when (kind.toInt()) {
            0 -> return ContextElements.getElement(this, key)
            1 -> return ContextElements.getElement(this, key)
            else -> return ContextElements.getElement(this, key)
        }
    }

    /**
     * Every kind reports the same key.
     */
    override fun getKey(): ContextKey {
        return ContextKeys.FRAME_CLOCK
    }

    override fun minusKey(key: ContextKey): ExecContext {
        when (kind.toInt()) {
            0 -> return ContextElements.minusKey(this, key)
            1 -> return ContextElements.minusKey(this, key)
            else -> return ContextElements.minusKey(this, key)
        }
    }

    override fun plus(context: ExecContext): ExecContext {
        when (kind.toInt()) {
            0 -> return ContextElements.plusContext(this, context)
            1 -> return ContextElements.plusContext(this, context)
            else -> return ContextElements.plusContext(this, context)
        }
    }

    constructor(choreographer: Choreographer, dispatcher: UiDispatcher) {
        kind = 0
        primary = choreographer
        secondary = dispatcher
    }

    constructor(source: FrameSource) {
        kind = 1
        primary = source
        secondary = FrameRequestQueue()
    }
}
