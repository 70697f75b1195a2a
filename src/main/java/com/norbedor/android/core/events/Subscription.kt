package com.norbedor.android.core.events

/** A live subscription to one event; [cancel] stops its callback. */
interface Subscription {
    fun cancel()
}
