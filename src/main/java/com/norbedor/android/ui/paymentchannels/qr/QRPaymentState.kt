package com.norbedor.android.ui.paymentchannels.qr

import com.norbedor.android.ui.models.QRDetails

/**
 * UI state for the QR Code payment flow.
 *
 * [message] in [Error] is user-facing text: a backend-supplied error message or a localized generic string.
 */
internal sealed class QRPaymentState {
    /** Generating a QR code with the provider. */
    data object LoadingQR : QRPaymentState()

    /**
     * QR code is ready for the customer to scan. [QRSession.userTappedCompletedPayment] switches the state to
     * [Verifying].
     */
    data class AwaitingScan(
        val details: QRDetails,
        /** Non-null if a previous check could not confirm payment and the user was returned here with a nudge. */
        val inlineBanner: String? = null,
    ) : QRPaymentState()

    /** A manual verification check is in progress (user tapped "I've completed payment"). */
    data class Verifying(
        val details: QRDetails,
    ) : QRPaymentState()

    /** A failure or failed payment; [QRSession.retry] starts over. */
    data class Error(
        val message: String,
    ) : QRPaymentState()

    /** The QR details currently shown, if any. */
    val detailsOrNull: QRDetails?
        get() =
            when (this) {
                is AwaitingScan -> details
                is Verifying -> details
                is LoadingQR, is Error -> null
            }
}
