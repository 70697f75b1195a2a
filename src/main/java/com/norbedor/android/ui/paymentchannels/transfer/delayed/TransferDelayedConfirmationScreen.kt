package com.norbedor.android.ui.paymentchannels.transfer.delayed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.SecondaryButton
import com.norbedor.android.ui.components.buttons.StackTextButton
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * The delayed-transfer confirmation as a centred column: a title, a body naming the support
 * e-mail, a numbered details list, a close button and a keep-waiting text button.
 * (Same screen as TransferDelayedConfirmationUiKt.java, which stays out of the build.)
 */
@Composable
fun TransferDelayedConfirmationUi(
    onClose: () -> Unit,
    onKeepWaiting: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = PaystackTheme
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.pstk_transfer_delayed_title),
            modifier = Modifier.fillMaxWidth(),
            style = theme.typography.heading.heading3,
            color = theme.colors.primaryColors.navy01,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        // The support e-mail string is the format argument of the body text.
        Text(
            text = stringResource(
                R.string.pstk_transfer_delayed_body,
                stringResource(R.string.pstk_transfer_support_email),
            ),
            modifier = Modifier.fillMaxWidth(),
            style = theme.typography.body.body14R,
            color = theme.colors.primaryColors.navy01,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        Column(modifier = Modifier.fillMaxWidth()) {
            // Numbering starts at 1; half spacing follows every entry, the last one included.
            stringArrayResource(R.array.pstk_transfer_delayed_details).forEachIndexed { index, detail ->
                Text(
                    text = "${index + 1}. $detail",
                    style = theme.typography.body.body14R,
                    color = theme.colors.primaryColors.navy01,
                )
                Spacer(Modifier.height(theme.dimensions.spacing.half))
            }
        }
        Spacer(Modifier.height(theme.dimensions.spacing.triple))
        SecondaryButton(
            text = stringResource(R.string.pstk_transfer_close),
            onClick = onClose,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(theme.dimensions.spacing.single))
        StackTextButton(text = stringResource(R.string.pstk_transfer_keep_waiting), onClick = onKeepWaiting)
    }
}
