/*
 * Defines a closed set of Zap payment states, so a when over ZapPaymentState can handle each case
 * without an else branch.
 */
package com.norbedor.android.ui.paymentchannels.zap

import com.norbedor.android.ui.models.ZapDetails

internal sealed class ZapPaymentState {
    data class Loading(val message: String? = null) : ZapPaymentState()
    /**
     * Pairs the payment details with a countdown in whole seconds.
     */
    data class AwaitingPayment(
        val details: ZapDetails,
        val remainingSeconds: Int,
    ) : ZapPaymentState()

    data class Confirming(val details: ZapDetails) : ZapPaymentState()
    data class Error(val message: String) : ZapPaymentState()
    data object SessionExpired : ZapPaymentState()
}
