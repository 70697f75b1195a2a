/*
 * Builds a two-button confirmation dialog from the sheet's own buttons: the title on top, then a
 * row holding a SecondaryButton for the first choice and a PrimaryButton for the second, each
 * taking half the width.
 */
@file:JvmName("PaymentDialogUi")

package com.norbedor.android.ui.components.views.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.buttons.SecondaryButton
import com.norbedor.android.ui.theme.PaystackTheme
import com.norbedor.android.ui.theme.shapes

/**
 * A dialog with [title] and two buttons side by side; dismissing it counts as the first button.
 * (The Java PaymentDialogKt holds the same dialog in compiled form.)
 */
@Composable
fun PaymentDialog(
    title: String,
    btnLabel1: String,
    btnLabel2: String,
    onBtnClick1: () -> Unit,
    onBtnClick2: () -> Unit,
) {
    // Dialog's default properties dismiss it on a back press or a tap outside, and both of these
    // routes call onBtnClick1.
    Dialog(onDismissRequest = onBtnClick1) {
        val theme = PaystackTheme
        Surface(shape = theme.shapes.large, color = theme.colors.neutralColors.white) {
            // The Column pads by double and the title adds its own double padding, so the title
            // sits further in than the buttons.
            Column(Modifier.padding(theme.dimensions.spacing.double)) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth().padding(theme.dimensions.spacing.double),
                    style = theme.typography.body.body16M,
                    color = theme.colors.primaryColors.navy01,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(theme.dimensions.spacing.double))
                // With weight(1f) on both buttons and a single-step gap between them, each button
                // gets half of the remaining width; the fillMaxWidth inside each button then fills
                // only that share.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(theme.dimensions.spacing.single),
                ) {
                    SecondaryButton(text = btnLabel1, onClick = onBtnClick1, modifier = Modifier.weight(1f))
                    PrimaryButton(text = btnLabel2, onClick = onBtnClick2, modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
