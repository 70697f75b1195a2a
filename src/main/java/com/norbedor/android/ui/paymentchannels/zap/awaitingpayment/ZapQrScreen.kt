package com.norbedor.android.ui.paymentchannels.zap.awaitingpayment

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.QrImage
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.views.text.CountdownText
import com.norbedor.android.ui.models.ZapDetails
import com.norbedor.android.ui.paymentchannels.transfer.components.ChangePaymentMethodFooter
import com.norbedor.android.ui.theme.PaystackTheme

/** Countdowns at or below this many seconds use the warning colour: 60 is urgent, 61 is not. */
private const val UrgentThresholdSeconds = 60

private const val MillisPerSecond = 1000L

/**
 * A Zap payment: title (with the amount), QR code, instruction, the countdown of
 * [remainingSeconds], the "Open Zap" button (opens [ZapDetails.paymentUrl]) and the
 * change-payment-method footer. (Same screen as ZapQrUiKt.java, which stays out of the build.
 * There the copy and the gated elements follow a display audience that no file of the sheet
 * provides; the sheet here runs on the buyer's phone, so the customer-facing copy is used and
 * both the QR code and the open-app button are shown.)
 */
@Composable
fun ZapQrUi(
    details: ZapDetails,
    amount: String,
    remainingSeconds: Int,
    onChangePaymentMethod: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val theme = PaystackTheme
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.pstk_zap_title_customer_facing, amount),
            modifier = Modifier.fillMaxWidth(),
            style = theme.typography.heading.heading3,
            color = theme.colors.primaryColors.navy01,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        QrImage(qrData = details.qrImage, contentDescription = stringResource(R.string.pstk_zap_qr_content_description))
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        Text(
            text = stringResource(R.string.pstk_zap_instruction_customer_facing),
            modifier = Modifier.fillMaxWidth(),
            style = theme.typography.body.body14R,
            color = theme.colors.primaryColors.navy03,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        // Negative seconds are clamped to zero for the time, but still take the warning colour.
        CountdownText(
            timeLeftMs = MillisPerSecond * remainingSeconds.coerceAtLeast(0),
            label = stringResource(R.string.pstk_zap_expires_in),
            countdownColor = if (remainingSeconds <= UrgentThresholdSeconds) {
                theme.colors.feedbackColors.warning02
            } else {
                theme.colors.secondaryColors.stackGreen
            },
            textColor = theme.colors.primaryColors.navy03,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        PrimaryButton(
            text = stringResource(R.string.pstk_zap_open_app),
            onClick = { openZapCheckout(context, details.paymentUrl) },
        )
        Spacer(Modifier.height(theme.dimensions.spacing.single))
        ChangePaymentMethodFooter(onClick = onChangePaymentMethod)
    }
}

/** Opens the Zap checkout URL in whatever app handles it; nothing happens when none does. */
private fun openZapCheckout(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Throwable) {
        // Failures to open the URL are ignored: the buyer can still scan the code.
    }
}
