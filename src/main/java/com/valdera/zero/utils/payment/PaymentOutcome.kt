/*
 * Models a payment's three possible endings: completed with a reference and provider, failed with
 * a message, or cancelled.
 */
package com.valdera.zero.utils.payment

sealed class PaymentOutcome {
    data class Completed(
        val reference: String,
        val provider: PaymentProvider
    ) : PaymentOutcome()

    data class Failed(
        val message: String,
        val reference: String? = null,
        val cause: Throwable? = null
    ) : PaymentOutcome()

    data object Cancelled : PaymentOutcome()
}
