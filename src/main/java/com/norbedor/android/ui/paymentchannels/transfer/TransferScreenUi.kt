/*
 * Picks one sub-screen from the session's current state and rebuilds it whenever the session
 * publishes a new one. Data flows one way: the state supplies per-screen values (details, phase,
 * messages), and each tap is a method reference on the session. The amount, merchant name and
 * provider are read from the session itself, not from the state. Several screens share
 * userTappedChangePaymentMethod as their close action: the account details footer, taking-longer
 * close, delayed-confirmation close and refund "choose another".
 */
package com.norbedor.android.ui.paymentchannels.transfer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.LoadingScreen
import com.norbedor.android.ui.components.PaymentErrorUi
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.paymentchannels.transfer.accountdetails.TransferAccountDetailsUi
import com.norbedor.android.ui.paymentchannels.transfer.confirming.TransferConfirmingUi
import com.norbedor.android.ui.paymentchannels.transfer.delayed.TransferDelayedConfirmationUi
import com.norbedor.android.ui.paymentchannels.transfer.refund.TransferRefundInitiatedUi
import com.norbedor.android.ui.paymentchannels.transfer.takinglonger.TransferTakingLongerUi

/**
 * Composable entry point for the bank-transfer payment flow: one sub-screen for the session's
 * current [TransferPaymentState]; every action goes back to the session.
 * (TransferScreenKt.java holds the same screen in compiled form; it calls Compose functions
 * under JVM names Java source can't use, so it stays out of the build.)
 */
@Composable
internal fun TransferScreen(
    session: TransferSession,
    modifier: Modifier = Modifier,
) {
    // collectAsState needs no initial value here, so session.state is a StateFlow. Each new value
    // it holds recomposes this function and reruns the when below.
    val state by session.state.collectAsState()
    // A delegated local like state can't be smart-cast, so it is copied into current so each
    // branch can read that state's own fields.
    when (val current = state) {
        // A null loading message is shown as an empty string.
        is TransferPaymentState.Loading -> LoadingScreen(modifier, current.message ?: "")

        is TransferPaymentState.AwaitingPayment -> TransferAccountDetailsUi(
            details = current.details,
            amount = session.getAmount(),
            merchantName = session.getMerchantName(),
            provider = session.provider,
            onSentMoney = session::userTappedIveSentTheMoney,
            onChangePaymentMethod = session::userTappedChangePaymentMethod,
            modifier = modifier,
        )

        is TransferPaymentState.ConfirmingPayment -> TransferConfirmingUi(
            phase = current.phase,
            onBack = session::userTappedBackToAccountNumber,
            onChangePaymentMethod = session::userTappedChangePaymentMethod,
            modifier = modifier,
        )

        is TransferPaymentState.TakingLonger -> TransferTakingLongerUi(
            onGetHelp = session::userTappedGetHelp,
            onBack = session::userTappedBackToAccountNumber,
            onClose = session::userTappedChangePaymentMethod,
            modifier = modifier,
        )

        is TransferPaymentState.DelayedConfirmation -> TransferDelayedConfirmationUi(
            onClose = session::userTappedChangePaymentMethod,
            onKeepWaiting = session::userTappedKeepWaiting,
            modifier = modifier,
        )

        is TransferPaymentState.RefundInitiated -> TransferRefundInitiatedUi(
            message = current.message,
            onChooseAnotherMethod = session::userTappedChangePaymentMethod,
            modifier = modifier,
        )

        is TransferPaymentState.Error -> PaymentErrorUi(current.message, modifier) {
            // The retry button is passed as PaymentErrorUi's trailing content and calls
            // session.retry directly.
            PrimaryButton(
                text = stringResource(R.string.pstk_transfer_try_again),
                onClick = session::retry,
            )
        }
    }
}
