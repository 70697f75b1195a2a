/*
 * Models the states of a bank-transfer payment screen as a closed set; every state except Loading
 * and Error carries the transfer details, so exhaustive `when` branches must handle each one.
 */
package com.norbedor.android.ui.paymentchannels.transfer

sealed class TransferPaymentState {
    /**
     * The message may be omitted and defaults to null.
     */
    data class Loading(val message: String? = null) : TransferPaymentState()

    data class AwaitingPayment(val details: com.norbedor.android.ui.models.TransferDetails) : TransferPaymentState()

    /**
     * Pairs the details with a phase saying which confirmation step applies.
     */
    data class ConfirmingPayment(
        val details: com.norbedor.android.ui.models.TransferDetails,
        val phase: ConfirmingPhase,
    ) : TransferPaymentState()

    data class TakingLonger(val details: com.norbedor.android.ui.models.TransferDetails) : TransferPaymentState()

    data class DelayedConfirmation(val details: com.norbedor.android.ui.models.TransferDetails) : TransferPaymentState()

    /**
     * Unlike Loading, this state always requires a non-null message.
     */
    data class RefundInitiated(
        val details: com.norbedor.android.ui.models.TransferDetails,
        val message: String,
    ) : TransferPaymentState()

    data class Error(val message: String) : TransferPaymentState()

    enum class ConfirmingPhase {
        WaitingForCredit,
        TransferOnTheWay,
    }
}
