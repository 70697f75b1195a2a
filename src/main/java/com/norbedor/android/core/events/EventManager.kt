/*
 * Declares subscribing a callback to a channel's event and unsubscribing by event name.
 */
package com.norbedor.android.core.events

internal interface EventManager {
    fun subscribe(
        params: SubscriptionParams,
        callback: (Any?) -> Unit,
    ): Subscription

    fun unsubscribe(
        eventName: String?,
        listener: Listener? = null,
    )
}
