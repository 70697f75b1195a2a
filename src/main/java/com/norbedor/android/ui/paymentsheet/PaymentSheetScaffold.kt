package com.norbedor.android.ui.paymentsheet

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbedor.android.ui.PaymentContainerUi
import com.norbedor.android.ui.PaymentSheetViewModel
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.views.dialog.PaymentDialog
import com.norbedor.android.ui.models.PaymentCompletionDetails
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * Scaffold Composable that hosts the default PaymentSheet UI and its overlays.
 *
 * It wires every callback from [PaymentContainerUi] through to the host's [onResult],
 * and pops a confirmation dialog when the user tries to leave the sheet
 * (back press, tap on the scrim, or cancel from the sheet content).
 *
 *
 * ## Responsibility
 * Owns the screen-level UI concerns that don't belong in [PaymentContainerUi] —
 * the dimmed scrim, the default bottom-sheet visual and the close-confirmation dialog.
 */
@Composable
internal fun PaymentSheetScaffold(model: PaymentSheetViewModel, onResult: (PaymentSheetResult) -> Unit) {
    // Starts false and is flipped after the first composition, so AnimatedVisibility plays the
    // slide-in; starting true would show the sheet without animating.
    var sheetVisible by remember { mutableStateOf(false) }
    // Back press, scrim tap and cancel from the content all set this flag; only the dialog's abort
    // action reports Cancelled.
    var showCancelDialog by remember { mutableStateOf(false) }

    // Show the sheet once first composed so it animates in.
    LaunchedEffect(Unit) {
        sheetVisible = true
    }

    // Back press asks for confirmation instead of leaving right away.
    BackHandler(enabled = !showCancelDialog) {
        // The handler is disabled while the dialog is showing, so back presses are not taken here
        // until the dialog is dismissed.
        showCancelDialog = true
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Scrim behind the sheet; tapping it asks for confirmation to cancel.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = ScrimAlpha))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { showCancelDialog = true }
        )

        // The offsets { it } are the sheet's full height, so it slides in from just below the
        // bottom edge and leaves the same way.
        AnimatedVisibility(
            visible = sheetVisible,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(SheetHeightRatio),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            // Navigation-bar insets are padded on the content, not here, so the sheet's background
            // still reaches the bottom edge.
            Surface(
                // Consumes taps so they don't reach the scrim.
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {},
                shape = RoundedCornerShape(topStart = SheetCornerRadius, topEnd = SheetCornerRadius),
                color = PaystackTheme.colors.neutralColors.white
            ) {
                // Inner content of the sheet. The cancel callback opens the confirmation dialog.
                PaymentContainerUi(
                    model,
                    Modifier
                        .fillMaxSize()
                        .windowInsetsPadding(WindowInsets.navigationBars),
                    { charge ->
                        onResult(PaymentSheetResult.Completed(PaymentCompletionDetails(charge.reference)))
                    },
                    { showCancelDialog = true },
                    { error, reference ->
                        onResult(PaymentSheetResult.Failed(error, reference))
                    }
                )
            }
        }
    }

    if (showCancelDialog) {
        PaymentDialog(
            stringResource(R.string.pstk_payment_cancel_title),
            stringResource(R.string.pstk_payment_cancel_no),
            stringResource(R.string.pstk_payment_cancel_abort),
            { showCancelDialog = false },
            {
                // The sheet itself is not hidden here; closing it is left to the host's onResult.
                onResult(PaymentSheetResult.Cancelled)
                showCancelDialog = false
            }
        )
    }
}

private val SheetCornerRadius = 16.dp
/**
 * This is a fraction of the full-screen Box: on a 2000px-tall screen the sheet is 1600px, leaving
 * the top 400px of scrim to take taps.
 */
private const val SheetHeightRatio = 0.80f
/**
 * This is the scrim's black at half opacity, so the screen behind stays visible but dimmed.
 */
private const val ScrimAlpha = 0.5f
