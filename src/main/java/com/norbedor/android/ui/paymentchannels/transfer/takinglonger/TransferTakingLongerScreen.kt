package com.norbedor.android.ui.paymentchannels.transfer.takinglonger

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.paymentchannels.transfer.components.TransferStatusScaffold

/**
 * The transfer is taking longer than usual: the status frame with its title (no spinner) and a
 * "Get help" button. (Same screen as TransferTakingLongerUiKt.java, which stays out of the build.)
 */
@Composable
fun TransferTakingLongerUi(
    onGetHelp: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TransferStatusScaffold(
        title = stringResource(R.string.pstk_transfer_taking_longer),
        showProgress = false,
        onBack = onBack,
        onClose = onClose,
        modifier = modifier,
    ) {
        PrimaryButton(text = stringResource(R.string.pstk_transfer_get_help), onClick = onGetHelp)
    }
}
