package com.norbedor.android.ui.paymentchannels.qr.awaitingscan

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.CopyButton
import com.norbedor.android.ui.components.QrImage
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.buttons.SecondaryButton
import com.norbedor.android.ui.models.QRDetails
import com.norbedor.android.ui.paymentchannels.qr.QRVariant
import com.norbedor.android.ui.paymentchannels.transfer.components.ChangePaymentMethodFooter
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * The QR payment details or, once the buyer asks for the payment apps and the details carry a
 * reference, the app picker, switching between the two with a vertical slide.
 * (QRDisplayUiKt.java holds the same screen in compiled form and stays out of the build.)
 */
@Composable
fun QRDisplayUi(
    variant: QRVariant,
    qrDetails: QRDetails,
    amount: String,
    warningMessage: String?,
    onCompletedPayment: () -> Unit,
    onChangePaymentMethod: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The picker flag starts false, so the details are shown first.
    var appPickerVisible by rememberSaveable { mutableStateOf(false) }
    val reference = qrDetails.reference
    // A null reference keeps the QR layout even if the flag was left true.
    AnimatedContent(
        targetState = appPickerVisible && reference != null,
        modifier = modifier,
        transitionSpec = {
            // Slides up when the app picker appears and down when it goes away.
            if (targetState) {
                slideInVertically { it } togetherWith slideOutVertically { -it }
            } else {
                slideInVertically { -it } togetherWith slideOutVertically { it }
            }
        },
        label = "ScanToPayAppPickerTransition",
    ) { showAppPicker ->
        if (showAppPicker && reference != null) {
            ScanToPayAppPickerUi(prefillQrString = reference, onBack = { appPickerVisible = false })
        } else {
            QRPaymentDetails(
                variant = variant,
                qrDetails = qrDetails,
                amount = amount,
                warningMessage = warningMessage,
                onSeePaymentApps = { appPickerVisible = true },
                onCompletedPayment = onCompletedPayment,
                onChangePaymentMethod = onChangePaymentMethod,
            )
        }
    }
}

/**
 * The QR screen: logo, instruction, QR image, amount, the reference with a copy button (when
 * there is one), the warning banner (when there is one), the action buttons and the
 * change-payment-method footer. With a reference, "see apps" is the primary action and
 * completed payment drops to a secondary button. (In the Java screen a display audience that no
 * file of the sheet provides gates the QR code, the number and the apps button; the sheet here
 * is customer-facing and shows all three.)
 */
@Composable
private fun QRPaymentDetails(
    variant: QRVariant,
    qrDetails: QRDetails,
    amount: String,
    warningMessage: String?,
    onSeePaymentApps: () -> Unit,
    onCompletedPayment: () -> Unit,
    onChangePaymentMethod: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = PaystackTheme
    val reference = qrDetails.reference
    // Without a reference, the variant's own instruction is used.
    val instructionRes = if (reference != null) {
        R.string.pstk_scan_to_pay_instruction_customer_facing
    } else {
        variant.instructionRes
    }
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(variant.logoRes),
            contentDescription = stringResource(variant.titleRes),
            modifier = Modifier.fillMaxWidth().height(theme.dimensions.spacing.quad),
        )
        Spacer(Modifier.height(theme.dimensions.spacing.triple))
        Text(
            text = stringResource(instructionRes),
            modifier = Modifier.fillMaxWidth().padding(horizontal = theme.dimensions.spacing.double),
            style = theme.typography.body.body14R,
            color = theme.colors.primaryColors.navy01,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.triple))
        QrImage(qrData = qrDetails.imageUrl, contentDescription = stringResource(R.string.pstk_qr_content_description))
        Spacer(Modifier.height(theme.dimensions.spacing.triple))
        Text(text = amount, style = theme.typography.body.body14R, color = theme.colors.primaryColors.navy01)
        if (reference != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = reference, style = theme.typography.body.body14R, color = theme.colors.primaryColors.navy01)
                CopyButton(text = reference)
            }
        }
        if (warningMessage != null) {
            Spacer(Modifier.height(theme.dimensions.spacing.double))
            QRWarningBanner(warningMessage)
        }
        Spacer(Modifier.height(theme.dimensions.spacing.triple))
        if (reference != null) {
            PrimaryButton(text = stringResource(R.string.pstk_scan_to_pay_see_apps), onClick = onSeePaymentApps)
            Spacer(Modifier.height(theme.dimensions.spacing.single))
            SecondaryButton(
                text = stringResource(R.string.pstk_qr_completed_payment),
                onClick = onCompletedPayment,
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            PrimaryButton(text = stringResource(R.string.pstk_qr_completed_payment), onClick = onCompletedPayment)
        }
        ChangePaymentMethodFooter(onClick = onChangePaymentMethod)
    }
}

/** A full-width warning surface with [message] in the warning text colour. */
@Composable
fun QRWarningBanner(
    message: String,
    modifier: Modifier = Modifier,
) {
    val theme = PaystackTheme
    Surface(modifier = modifier.fillMaxWidth(), color = theme.colors.feedbackColors.warning05) {
        Text(
            text = message,
            modifier = Modifier.padding(theme.dimensions.spacing.double),
            style = theme.typography.body.body14M,
            color = theme.colors.feedbackColors.warning02,
            textAlign = TextAlign.Center,
        )
    }
}
