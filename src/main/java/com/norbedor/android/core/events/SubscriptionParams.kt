/*
 * Pairs a channel name with an event name to identify what to subscribe to.
 */
package com.norbedor.android.core.events

data class SubscriptionParams(
    val channelName: String,
    val eventName: String,
)
