/*
 * Shows a transfer being confirmed, with the phase as the only input that changes what is drawn.
 * It chooses the title, then fills TransferStatusScaffold with a two-step timeline and an inert
 * busy button. The spinner is always on. Back goes to onBack, and the scaffold's footer goes to
 * onChangePaymentMethod. TimelineStep draws each step, with both its dot and its text colour
 * following reached.
 */
package com.norbedor.android.ui.paymentchannels.transfer.confirming

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.paymentchannels.transfer.TransferPaymentState.ConfirmingPhase
import com.norbedor.android.ui.paymentchannels.transfer.components.TransferStatusScaffold
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * The transfer is being confirmed: the status frame with a spinner and the phase's title, a
 * two-step timeline (sent, received — received is reached once the transfer is on the way) and
 * the "Confirming" button, which stays busy.
 */
@Composable
fun TransferConfirmingUi(
    phase: ConfirmingPhase,
    onBack: () -> Unit,
    onChangePaymentMethod: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This when is used as a value with no else branch, so the compiler requires every
    // ConfirmingPhase to be covered. Adding a phase means adding a title here.
    val title = when (phase) {
        ConfirmingPhase.WaitingForCredit -> stringResource(R.string.pstk_transfer_confirming_waiting)
        ConfirmingPhase.TransferOnTheWay -> stringResource(R.string.pstk_transfer_confirming_on_the_way)
    }
    TransferStatusScaffold(
        title = title,
        showProgress = true,
        onBack = onBack,
        onClose = onChangePaymentMethod,
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(PaystackTheme.dimensions.spacing.single),
        ) {
            // The sent step is marked reached in both phases.
            TimelineStep(stringResource(R.string.pstk_transfer_timeline_sent), reached = true)
            // WaitingForCredit leaves this step grey and muted, while TransferOnTheWay turns it
            // green.
            TimelineStep(
                stringResource(R.string.pstk_transfer_timeline_received),
                reached = phase == ConfirmingPhase.TransferOnTheWay,
            )
        }
        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.triple))
        // The button is disabled, shows loading and has an empty onClick, so it only signals
        // progress and taps do nothing.
        PrimaryButton(
            text = stringResource(R.string.pstk_transfer_confirming_button),
            onClick = {},
            enabled = false,
            isLoading = true,
        )
    }
}

/** One timeline step: a dot (green once [reached]) and its [label]. */
@Composable
private fun TimelineStep(label: String, reached: Boolean) {
    val theme = PaystackTheme
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The dot's diameter uses the same spacing.single as the gap beside it, and the
        // CircleShape background makes it round.
        Box(
            Modifier
                .size(theme.dimensions.spacing.single)
                .background(
                    if (reached) theme.colors.secondaryColors.stackGreen else theme.colors.primaryColors.navy05,
                    CircleShape,
                ),
        )
        Spacer(Modifier.width(theme.dimensions.spacing.single))
        // The label colour follows reached as well, so a step not yet reached reads as muted text.
        Text(
            text = label,
            style = theme.typography.body.body14R,
            color = if (reached) theme.colors.primaryColors.navy01 else theme.colors.primaryColors.navy03,
        )
    }
}
