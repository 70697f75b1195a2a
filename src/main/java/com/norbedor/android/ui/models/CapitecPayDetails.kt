package com.norbedor.android.ui.models

/**
 * A Capitec Pay request sent to the buyer's app: how long it may be approved, in seconds, and
 * the event channel its outcome is pushed on.
 */
data class CapitecPayDetails(
    val timeToLive: Int,
    val eventChannel: String,
)
