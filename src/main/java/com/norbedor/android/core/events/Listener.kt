package com.norbedor.android.core.events

/** Receives one event's payload. */
fun interface Listener {
    fun call(data: Any?)
}
