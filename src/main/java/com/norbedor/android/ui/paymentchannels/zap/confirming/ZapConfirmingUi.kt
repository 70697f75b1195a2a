/*
 * Shows the confirming state of a Zap payment: the shared loading screen with a fixed confirming
 * message, then the footer that calls onChangePaymentMethod, so the buyer can still leave while
 * confirmation runs.
 */
package com.norbedor.android.ui.paymentchannels.zap.confirming

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.LoadingScreen
import com.norbedor.android.ui.paymentchannels.transfer.components.ChangePaymentMethodFooter

/** The Zap payment is being confirmed: a spinner with "Confirming payment", and the footer. */
@Composable
fun ZapConfirmingUi(
    onChangePaymentMethod: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The loading screen gets no modifier; the caller's modifier applies only to the outer
        // column.
        LoadingScreen(message = stringResource(R.string.pstk_zap_confirming))
        ChangePaymentMethodFooter(onClick = onChangePaymentMethod)
    }
}
