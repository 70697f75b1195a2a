/*
 * Draws a Material3 circular progress indicator with theme-based colour and size defaults.
 */
package com.norbedor.android.ui.components.progressbars

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norbedor.android.ui.theme.PaystackTheme

/** A spinning circle; an unspecified [color] takes the theme's green. */
@JvmName("LoadingIndicator_aM_cp0Q")
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier.size(24.dp),
    color: Color = Color.Unspecified,
    strokeWidth: Dp = 2.dp,
) {
    // Any modifier the caller passes replaces the default Modifier.size(24.dp), so the caller must
    // set its own size if 24dp is wanted; QrImage relies on the default.
    CircularProgressIndicator(
        modifier = modifier,
        color = if (color == Color.Unspecified) PaystackTheme.colors.secondaryColors.stackGreen else color,
        strokeWidth = strokeWidth,
    )
}
