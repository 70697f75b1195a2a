package com.norbedor.android.ui.paymentchannels.transfer.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.StackTextButton

/** "Change payment method" under a channel's screen; [onClick] goes back to the channel menu. */
@Composable
fun ChangePaymentMethodFooter(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    StackTextButton(
        text = stringResource(R.string.pstk_transfer_change_payment_method),
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
    )
}
