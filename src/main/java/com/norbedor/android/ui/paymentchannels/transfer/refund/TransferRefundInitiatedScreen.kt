/*
 * Shows the refund-initiated state of a bank transfer as one centred column and hands its only
 * action back to the caller through onChooseAnotherMethod. The caller supplies the explanatory
 * message, while the icon, its description, the title and the button label come from resources.
 * Sizes, colours and text styles are read from PaystackTheme, so the layout follows whatever theme
 * values are provided above it.
 */
package com.norbedor.android.ui.paymentchannels.transfer.refund

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * The refund-initiated screen: a warning icon, a title, the session's [message] and a button to
 * choose another payment method. (Same screen as TransferRefundInitiatedUiKt.java, which stays
 * out of the build.)
 */
@Composable
fun TransferRefundInitiatedUi(
    message: String,
    onChooseAnotherMethod: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each getter on this object reads the current composition locals, so spacing and colours
    // below change with the enclosing theme.
    val theme = PaystackTheme
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // A gap of triple spacing (24dp by default) sits above the icon.
        Spacer(Modifier.height(theme.dimensions.spacing.triple))
        // The error string serves as the warning image's content description.
        Image(
            painter = painterResource(R.drawable.pstk_ic_warning),
            contentDescription = stringResource(R.string.pstk_error),
        )
        Spacer(Modifier.height(theme.dimensions.spacing.double))
        Text(
            text = stringResource(R.string.pstk_transfer_refund_title),
            style = theme.typography.heading.heading2,
            color = theme.colors.primaryColors.navy01,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.single))
        // The caller's message gets horizontal padding of double spacing (16dp by default), so it
        // wraps narrower than the title, which has none.
        Text(
            text = message,
            modifier = Modifier.padding(horizontal = theme.dimensions.spacing.double),
            style = theme.typography.body.body14R,
            color = theme.colors.primaryColors.navy02,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(theme.dimensions.spacing.triple))
        // No modifier is passed, so the button keeps its own default width instead of filling the
        // column.
        PrimaryButton(
            text = stringResource(R.string.pstk_transfer_choose_another_method),
            onClick = onChooseAnotherMethod,
        )
    }
}
