package com.norbedor.android.ui.paymentchannels.card.googlepay

/**
 * Whether a Google Pay button should be offered on the card step.
 *
 * Sealed so the UI can distinguish "not yet known" from a confirmed unavailability: only a
 * resolved readiness check may hide the button, and only an [Available] result may carry the
 * `allowedPaymentMethods` JSON that the button launches with.
 */
internal sealed class GooglePayAvailability {

    /** The readiness check has not completed; nothing is shown yet. */
    object Unknown : GooglePayAvailability()

    /**
     * Google Pay cannot be offered: the transaction has it disabled server-side, the gateway
     * identity is missing from the backend's settings, the device's Wallet cannot pay, or the
     * readiness check itself failed. The button stays hidden.
     */
    object Unavailable : GooglePayAvailability()

    /** Shown; the button launches Google Pay with [allowedPaymentMethodsJson]. */
    data class Available(val allowedPaymentMethodsJson: String) : GooglePayAvailability()
}
