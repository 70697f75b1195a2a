package com.norbedor.android.ui.utilities

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Counts down a duration in milliseconds, emitting the time left once a second and 0 at the end.
 */
internal class CountdownTimer(private val tickMillis: Int = 1000) {
    fun start(durationMillis: Int): Flow<Int> =
        flow {
            var remaining = durationMillis
            while (remaining > 0) {
                emit(remaining)
                delay(minOf(tickMillis, remaining).toLong())
                remaining -= tickMillis
            }
            emit(0)
        }
}
