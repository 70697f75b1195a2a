/*
 * Frames a transfer waiting screen; TransferConfirmingUi wraps its timeline and button in it. The
 * caller's content sits between the title and two actions whose handlers pass straight through, so
 * the caller decides what back and close do. Its only layout choice is the optional spinner.
 */
package com.norbedor.android.ui.paymentchannels.transfer.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.StackTextButton
import com.norbedor.android.ui.components.progressbars.LoadingIndicator
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * The frame of the transfer's waiting screens: a spinner when [showProgress], the [title], the
 * screen's [content], then "back to account details" ([onBack]) and the change-payment-method
 * footer ([onClose]).
 */
@Composable
fun TransferStatusScaffold(
    title: String,
    showProgress: Boolean,
    onBack: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val theme = PaystackTheme
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // When showProgress is false, the spinner's spacer is skipped too, so the title starts at
        // the top.
        if (showProgress) {
            LoadingIndicator()
            Spacer(Modifier.height(theme.dimensions.spacing.double))
        }
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = theme.typography.heading.heading3,
            color = theme.colors.primaryColors.navy01,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.triple))
        // content is emitted inside this Column, so several children from the caller stack
        // vertically.
        content()
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        StackTextButton(
            text = stringResource(R.string.pstk_transfer_back_to_account),
            onClick = onBack,
            modifier = Modifier.fillMaxWidth(),
        )
        // onClose drives this footer; there is no separate close button.
        ChangePaymentMethodFooter(onClick = onClose)
    }
}
