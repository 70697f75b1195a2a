/*
 * Lists every screen a mobile money payment can be in, as one sealed type so that an exhaustive
 * when covers each of them.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney

/**
 * The screens of a mobile money payment.
 */
internal sealed class MobileMoneyPaymentState {
    data object EnterNumber : MobileMoneyPaymentState()

    data class Loading(val message: String? = null) : MobileMoneyPaymentState()

    /**
     * Both times are milliseconds held as Int.
     */
    data class InProgress(
        val instruction: String,
        val phoneNumber: String,
        val requeryDelayTimeMs: Int,
        val timeRemainingMs: Int,
    ) : MobileMoneyPaymentState()

    /**
     * The amount arrives as display text, not as a number.
     */
    data class ShowOfflineDetails(
        val amount: String,
        val paybillNumber: String,
        val accountNumber: String,
    ) : MobileMoneyPaymentState()

    data object ShowPayWithLipaSteps : MobileMoneyPaymentState()

    data object VerifyingPayment : MobileMoneyPaymentState()

    data class Error(val message: String) : MobileMoneyPaymentState()

    data class OfflineError(
        val message: String,
        val showSwitchToOnline: Boolean = false,
    ) : MobileMoneyPaymentState()
}
