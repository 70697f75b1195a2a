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
