package com.norbedor.android.ui.paymentchannels.zap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.LoadingScreen
import com.norbedor.android.ui.components.PaymentErrorUi
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.paymentchannels.zap.awaitingpayment.ZapQrUi
import com.norbedor.android.ui.paymentchannels.zap.confirming.ZapConfirmingUi
import com.norbedor.android.ui.paymentchannels.zap.expired.ZapSessionExpiredUi

/**
 * Main Zap screen: the loading screen, the QR UI, the confirming UI, the session-expired UI or
 * the error UI for the session's current [ZapPaymentState].
 * (ZapScreenKt.java holds the same screen in compiled form and stays out of the build.)
 */
@Composable
internal fun ZapScreen(
    zapSession: ZapSession,
    modifier: Modifier = Modifier,
) {
    val state by zapSession.state.collectAsState()
    when (val current = state) {
        // An empty string instead of null when the state has no message.
        is ZapPaymentState.Loading -> LoadingScreen(modifier, current.message ?: "")

        is ZapPaymentState.AwaitingPayment -> ZapQrUi(
            details = current.details,
            amount = zapSession.amount,
            remainingSeconds = current.remainingSeconds,
            onChangePaymentMethod = zapSession::userTappedChangePaymentMethod,
            modifier = modifier,
        )

        is ZapPaymentState.Confirming -> ZapConfirmingUi(
            onChangePaymentMethod = zapSession::userTappedChangePaymentMethod,
            modifier = modifier,
        )

        ZapPaymentState.SessionExpired -> ZapSessionExpiredUi(onRetry = zapSession::retry, modifier = modifier)

        is ZapPaymentState.Error -> PaymentErrorUi(current.message, modifier) {
            PrimaryButton(text = stringResource(R.string.pstk_zap_try_again), onClick = zapSession::retry)
        }
    }
}
