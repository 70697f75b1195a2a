/*
 * Runs the coroutine side of a blocking read bridge. Each pass publishes the last read count,
 * stores its own continuation in the shared state, and unparks a thread that is waiting there. It
 * then suspends until resumed with a byte buffer, fills it from the owner's channel, and repeats.
 * A count of -1 completes the owner's completion and ends the loop.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class StreamReadCoroutine(parent: ParentHandle, private val owner: ChannelReader) : BlockingBridge(parent) {
    override suspend fun loop() {
        // Starting at 0 means the first pass publishes 0 before any read has happened.
        var rc = 0
        while (true) {
            // Publish the last read count, wake the blocked thread and wait for its next buffer
            result = rc
            val buffer = suspendCoroutineUninterceptedOrReturn<Any> { continuation ->
                var blockedThread: Thread? = null
                while (true) {
                    val current = state
                    // The state may hold a blocked Thread, which is recorded to be woken, or this
                    // object itself. Any other value is rejected as an invalid state.
                    val next: Continuation<Any> = if (current is Thread) {
                        blockedThread = current
                        continuation.intercepted()
                    } else if (current == this) {
                        continuation.intercepted()
                    } else {
                        throw IllegalStateException("Already suspended or in finished state")
                    }
                    // The compare-and-set retries the loop under contention. The unpark happens
                    // only after the continuation is stored, so the woken thread finds it in the
                    // state.
                    if (BlockingBridge.stateUpdater.compareAndSet(this, current, next)) {
                        if (blockedThread != null) {
                            (ParkerRegistry.current.get() ?: ThreadParker.fallback).unpark(blockedThread)
                        }
                        break
                    }
                }
                // This block always suspends, so the coroutine continues only when the stored
                // continuation is resumed, and the resume value is cast to ByteArray.
                COROUTINE_SUSPENDED
            } as ByteArray
            rc = owner.channel.readAvailable(buffer, offset, length)
            // -1 marks the end of the channel: the owner's completion is completed and -1 is
            // published as the final result before the loop returns.
            if (rc == -1) {
                owner.completion.complete()
                result = rc
                return
            }
        }
    }
}
