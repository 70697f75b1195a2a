package com.norbedor.android.ui.paymentchannels.capitecpay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.PaymentErrorUi
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.paymentchannels.capitecpay.awaitingapproval.CapitecPayAwaitingApprovalUi
import com.norbedor.android.ui.paymentchannels.capitecpay.identifierform.CapitecPayIdentifierFormUi

/**
 * The Capitec Pay flow: one UI for the session's current state. All actions go back to the
 * session through references bound to it.
 * (CapitecPayScreenKt.java holds the same screen in compiled form and stays out of the build.)
 */
@Composable
internal fun CapitecPayScreen(
    session: CapitecPaySession,
    modifier: Modifier = Modifier,
) {
    val paymentState by session.state.collectAsState()
    when (val current = paymentState) {
        is CapitecPayPaymentState.IdentifierEntry -> CapitecPayIdentifierFormUi(
            entry = current,
            identifierValue = session.getAmount(),
            onIdentifierSelected = session::onIdentifierSelected,
            onIdentifierValueChanged = session::onIdentifierValueChanged,
            onPrimaryButtonClicked = session::submitIdentifier,
            onChangePaymentMethod = session::userTappedChangePaymentMethod,
            modifier = modifier,
        )

        // Only this state carries a countdown.
        is CapitecPayPaymentState.AwaitingApproval -> CapitecPayAwaitingApprovalUi(
            remainingSeconds = current.remainingSeconds,
            showConfirming = false,
            onApproved = session::userTappedApprovedThePayment,
            onChangePaymentMethod = session::userTappedChangePaymentMethod,
            modifier = modifier,
        )

        // Requerying passes 0 seconds and shows the confirming spinner instead of the countdown.
        is CapitecPayPaymentState.Requerying -> CapitecPayAwaitingApprovalUi(
            remainingSeconds = 0,
            showConfirming = true,
            onApproved = session::userTappedApprovedThePayment,
            onChangePaymentMethod = session::userTappedChangePaymentMethod,
            modifier = modifier,
        )

        is CapitecPayPaymentState.Error -> PaymentErrorUi(current.message, modifier) {
            PrimaryButton(text = stringResource(R.string.pstk_capitec_pay_try_again), onClick = session::retry)
        }
    }
}
