/*
 * State of a redirect authentication: its phase, whether a tab launch is queued, and an optional
 * result.
 */
package com.norbedor.android.ui.paymentchannels.card.auth.redirect

internal data class RedirectAuthState(
    val authUrl: String,
    val phase: Phase = Phase.Prompt,
    val pendingTabLaunch: Boolean = false,
    val result: Result<Any>? = null,
) {
    enum class Phase {
        Prompt,
        Authenticating,
    }
}
