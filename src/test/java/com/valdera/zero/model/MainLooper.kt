package com.valdera.zero.model

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Runs a test body off the main thread while the main looper is kept turning, as on a device:
 * the models hop to Dispatchers.Main (toasts, result callbacks), which is the test's own thread here.
 */
@OptIn(DelicateCoroutinesApi::class)
internal fun <T> withMainLooper(timeoutMs: Long = 60_000, block: suspend CoroutineScope.() -> T): T {
    val body = GlobalScope.async(Dispatchers.IO) { block() }
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!body.isCompleted) {
        check(System.currentTimeMillis() < deadline) { "the test body did not finish in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return runBlocking { body.await() }
}

/** Waits (off the main thread) until [done] holds. */
internal suspend fun eventually(timeoutMs: Long = 20_000, done: suspend () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "condition not met in $timeoutMs ms" }
        kotlinx.coroutines.delay(20)
    }
}

/**
 * Waits on the main thread until [done] holds, letting a frame's time pass on the main looper each turn so that
 * lists lay out the rows their adapters were handed; [state] tells what was seen when it gives up.
 */
internal fun waitFor(state: () -> String = { "" }, timeoutMs: Long = 30_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "condition not met in $timeoutMs ms: ${state()}" }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        Thread.sleep(10)
    }
}
