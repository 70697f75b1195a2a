/*
 * Two error screens for M-Pesa, both built on the shared PaymentErrorUi, which takes the message
 * and modifier and receives the buttons as its content. The Express error always offers three ways
 * forward. The paybill error offers two, and a flag chooses its first button.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.paymenterror

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.PaymentErrorUi
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.buttons.SecondaryButton
import com.norbedor.android.ui.theme.PaystackTheme

/** An M-Pesa Express payment failed: retry with the same number, another number, or the paybill. */
@Composable
internal fun MpesaPaymentErrorUi(
    message: String,
    onPayDirectlyButtonClick: () -> Unit = MpesaPaymentErrorUiEmptyAction,
    onTryAgainButtonClick: () -> Unit,
    onDifferentMobileMoneyNumberButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PaymentErrorUi(message, modifier) {
        PrimaryButton(text = stringResource(R.string.pstk_retry_mpesa_payment_with_same_number), onClick = onTryAgainButtonClick)
        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.single))
        SecondaryButton(
            text = stringResource(R.string.pstk_try_mpesa_payment_with_another_number),
            onClick = onDifferentMobileMoneyNumberButtonClick,
            modifier = Modifier.fillMaxWidth(),
        )
        // The pay-directly callback defaults to MpesaPaymentErrorUiEmptyAction when the caller
        // passes none, so this button is always drawn.
        SecondaryButton(
            text = stringResource(R.string.pstk_mpesa_retry_offline),
            onClick = onPayDirectlyButtonClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * A paybill payment failed: after a status check ([isStatusCheck]) the buyer may check again,
 * else pay by paybill again; or go back to M-Pesa Express with a number.
 */
@Composable
internal fun MpesaOfflineErrorUi(
    message: String,
    isStatusCheck: Boolean,
    onCheckPaymentStatusButtonClick: () -> Unit,
    onNewMobileNumberButtonClick: () -> Unit,
    onPayWithMpesaButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PaymentErrorUi(message, modifier) {
        // Only the drawn button can fire: when isStatusCheck is true the pay-with-paybill callback
        // is never reached, and when it is false the status-check callback is not.
        if (isStatusCheck) {
            // This button reuses the paybill screen's "completed payment" text, so a repeat check
            // reads the same as the first.
            PrimaryButton(
                text = stringResource(R.string.pstk_mpesa_offline_completed_payment_button_text),
                onClick = onCheckPaymentStatusButtonClick,
            )
        } else {
            PrimaryButton(text = stringResource(R.string.pstk_switch_to_mpesa_pay_bill), onClick = onPayWithMpesaButtonClick)
        }
        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.single))
        // Both branches end with the same way back to M-Pesa Express.
        SecondaryButton(
            text = stringResource(R.string.pstk_switch_to_mpesa_express),
            onClick = onNewMobileNumberButtonClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
