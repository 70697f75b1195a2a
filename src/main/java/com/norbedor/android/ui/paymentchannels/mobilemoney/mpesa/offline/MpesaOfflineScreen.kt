/*
 * Builds the M-Pesa paybill screen and its private pieces: a card with amount, paybill and account
 * rows, plus the copy control of each copyable row. The screen only reports taps. Which copy flags
 * are on, and when they turn back on, is the caller's state, passed in as the two show flags.
 * Copying itself happens here, through the composition's clipboard, before the caller is told.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.offline

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.buttons.SecondaryButton
import com.norbedor.android.ui.theme.PaystackTheme
import com.norbedor.android.ui.theme.shapes

/**
 * M-Pesa paybill payment: the instruction, "Or pay with Lipa na M-Pesa" (opens the steps), the
 * paybill card, "I have completed the payment" and the switch back to M-Pesa Express. A copied
 * number is written to the clipboard and then reported, and its copy button gives way to "Copied"
 * while its show flag is off. (Same screen as MpesaOfflineUiKt.java, which stays out of the build.)
 */
@Composable
internal fun MpesaOfflineUi(
    formattedAmount: String,
    paybillNumber: String,
    accountNumber: String,
    showPaybillNumberCopyIcon: Boolean,
    showAccountNumberCopyIcon: Boolean,
    onViewStepsClick: () -> Unit,
    onPaymentCompleteButtonClick: () -> Unit,
    onChangePaymentOptionButtonClick: () -> Unit,
    onCopyPaybillNumberClick: () -> Unit,
    onCopyAccountNumberClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = PaystackTheme
    // The clipboard is read from the composition local, so the copy lambdas below write to the
    // clipboard of the hosting context.
    val clipboard = LocalClipboardManager.current
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.pstk_mpesa_offline_instruction),
            modifier = Modifier.fillMaxWidth().padding(horizontal = theme.dimensions.spacing.double),
            style = theme.typography.body.body14R,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.single))
        // The whole full-width line is the tap target for the Lipa steps, and it is styled in the
        // information colour so it reads as a link.
        Text(
            text = stringResource(R.string.pstk_mpesa_offline_with_lipa_instruction),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = theme.dimensions.spacing.double)
                .clickable(onClick = onViewStepsClick),
            color = theme.colors.feedbackColors.information02,
            style = theme.typography.body.body14M,
            textAlign = TextAlign.Center,
        )
        // The two dividers set apart the instructions, the details card and the actions, with
        // double spacing above and below each one.
        HorizontalDivider(Modifier.padding(vertical = theme.dimensions.spacing.double), color = theme.colors.primaryColors.navy06)
        // The show flags pass straight through as the can-copy flags. Each copy lambda sets the
        // text first and only then calls the caller's handler, so the value is already on the
        // clipboard when the caller hides that row's icon.
        MpesaPaybillDetails(
            formattedAmount,
            paybillNumber,
            accountNumber,
            showPaybillNumberCopyIcon,
            showAccountNumberCopyIcon,
            onPaybillNumberCopied = { clipboard.setText(AnnotatedString(it)); onCopyPaybillNumberClick() },
            onAccountNumberCopied = { clipboard.setText(AnnotatedString(it)); onCopyAccountNumberClick() },
        )
        HorizontalDivider(Modifier.padding(vertical = theme.dimensions.spacing.double), color = theme.colors.primaryColors.navy06)
        PrimaryButton(
            text = stringResource(R.string.pstk_mpesa_offline_completed_payment_button_text),
            onClick = onPaymentCompleteButtonClick,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.single))
        // This button is full width with navy text, unlike the primary button above, which gets no
        // modifier here.
        SecondaryButton(
            text = stringResource(R.string.pstk_switch_to_mpesa_express),
            onClick = onChangePaymentOptionButtonClick,
            modifier = Modifier.fillMaxWidth(),
            textColor = theme.colors.primaryColors.navy01,
        )
    }
}

/** The card with the amount, the business (paybill) number and the account number. */
@Composable
private fun MpesaPaybillDetails(
    amount: String,
    paybillNumber: String,
    accountNumber: String,
    canCopyPaybillNumber: Boolean,
    canCopyAccountNumber: Boolean,
    onPaybillNumberCopied: (String) -> Unit,
    onAccountNumberCopied: (String) -> Unit,
) {
    val theme = PaystackTheme
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = theme.shapes.medium,
        color = theme.colors.primaryColors.navy06,
    ) {
        Column(Modifier.padding(vertical = theme.dimensions.spacing.double, horizontal = theme.dimensions.spacing.double)) {
            // The amount row passes no copy slot, so it takes the empty default and shows no
            // action.
            PaybillRow(stringResource(R.string.pstk_mpesa_offline_amount_label), amount)
            Spacer(Modifier.height(theme.dimensions.spacing.double))
            PaybillRow(stringResource(R.string.pstk_paybill_business_number), paybillNumber) {
                // Each copy button hands back its own row's value, so the handler needs no lookup
                // of which string was copied. With copying off, the "Copied" text takes the
                // button's place.
                if (canCopyPaybillNumber) CopyIcon { onPaybillNumberCopied(paybillNumber) } else CopyToClipboardConfirmMessage()
            }
            Spacer(Modifier.height(theme.dimensions.spacing.double))
            PaybillRow(stringResource(R.string.pstk_paybill_account_number), accountNumber) {
                if (canCopyAccountNumber) CopyIcon { onAccountNumberCopied(accountNumber) } else CopyToClipboardConfirmMessage()
            }
        }
    }
}

/** A label over its value, and at the row's end its copy action, if any. */
@Composable
private fun PaybillRow(label: String, value: String, copy: @Composable () -> Unit = {}) {
    val theme = PaystackTheme
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column {
            Text(text = label, style = theme.typography.body.body12R, color = theme.colors.primaryColors.navy02)
            Spacer(Modifier.height(theme.dimensions.spacing.half))
            // The value uses the medium weight and the darker navy, so it stands out from its
            // label above.
            Text(text = value, style = theme.typography.body.body14M, color = theme.colors.primaryColors.navy01)
        }
        // The weighted column takes the rest of the row and aligns its content to the end, so the
        // copy control sits at the right edge whatever the value's length.
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.End) { copy() }
    }
}

/**
 * Shows the copy icon, tinted green, inside an icon button that runs onClick. Its description
 * string lets accessibility services name it.
 */
@Composable
private fun CopyIcon(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(R.drawable.pstk_ic_copy),
            contentDescription = stringResource(R.string.pstk_icon_copy),
            tint = PaystackTheme.colors.secondaryColors.stackGreen,
        )
    }
}

/** "Copied", shown in place of a copy button for a while after a copy. */
@Composable
private fun CopyToClipboardConfirmMessage() {
    Text(
        text = stringResource(R.string.pstk_clipboard_copy_message),
        style = PaystackTheme.typography.body.body12M,
        color = PaystackTheme.colors.primaryColors.navy02,
    )
}
