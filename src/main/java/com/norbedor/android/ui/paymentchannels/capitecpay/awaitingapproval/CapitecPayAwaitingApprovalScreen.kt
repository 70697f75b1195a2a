package com.norbedor.android.ui.paymentchannels.capitecpay.awaitingapproval

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.SecondaryButton
import com.norbedor.android.ui.components.progressbars.LoadingIndicator
import com.norbedor.android.ui.components.views.text.CountdownText
import com.norbedor.android.ui.paymentchannels.transfer.components.ChangePaymentMethodFooter
import com.norbedor.android.ui.theme.PaystackTheme

/** At or below this many seconds the countdown uses the warning colour; above it, stack green. */
private const val UrgentThresholdSeconds = 60

/**
 * The awaiting-approval screen: a title and the steps, then either a spinner with the confirming
 * text ([showConfirming]) or the countdown of [remainingSeconds], then the approved button and
 * the change-payment-method footer. (Same screen as CapitecPayAwaitingApprovalUiKt.java, which
 * stays out of the build.)
 */
@Composable
fun CapitecPayAwaitingApprovalUi(
    remainingSeconds: Int,
    showConfirming: Boolean,
    onApproved: () -> Unit,
    onChangePaymentMethod: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = PaystackTheme
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.pstk_capitec_pay_complete_title),
            modifier = Modifier.fillMaxWidth().padding(horizontal = theme.dimensions.spacing.double),
            style = theme.typography.heading.heading2,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        CapitecPayApprovalSteps()
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        if (showConfirming) {
            LoadingIndicator(color = theme.colors.secondaryColors.stackGreen)
            Spacer(Modifier.height(theme.dimensions.spacing.single))
            Text(
                text = stringResource(R.string.pstk_capitec_pay_confirming),
                style = theme.typography.body.body14R,
                color = theme.colors.primaryColors.navy01,
            )
        } else {
            // Negative time is clamped to 0: 95 becomes 95000 ms and -5 becomes 0.
            CountdownText(
                timeLeftMs = remainingSeconds.coerceAtLeast(0).toLong() * 1000,
                label = stringResource(R.string.pstk_capitec_pay_approve_within),
                countdownColor = if (remainingSeconds <= UrgentThresholdSeconds) {
                    theme.colors.feedbackColors.warning02
                } else {
                    theme.colors.secondaryColors.stackGreen
                },
                textColor = theme.colors.primaryColors.navy01,
            )
        }
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        SecondaryButton(
            text = stringResource(R.string.pstk_capitec_pay_approved),
            onClick = onApproved,
            modifier = Modifier.fillMaxWidth(),
        )
        ChangePaymentMethodFooter(onClick = onChangePaymentMethod)
    }
}
