/*
 * Draws a screen title in the theme's navy heading3 style, centred across the full width.
 */
package com.norbedor.android.ui.components.views.text

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.theme.PaystackTheme

/** A screen's centred title. */
@Composable
fun PaymentTitleText(
    modifier: Modifier = Modifier,
    text: String,
) {
    // fillMaxWidth is added after the caller's modifier, so the text spans the width it is given
    // and textAlign can centre it.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        style = PaystackTheme.typography.heading.heading3,
        color = PaystackTheme.colors.primaryColors.navy01,
        textAlign = TextAlign.Center,
    )
}
