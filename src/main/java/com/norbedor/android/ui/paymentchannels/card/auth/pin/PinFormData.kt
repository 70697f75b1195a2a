/*
 * Carries the PIN the user entered as a single string.
 */
package com.norbedor.android.ui.paymentchannels.card.auth.pin

internal data class PinFormData(
    val enteredPin: String,
)
