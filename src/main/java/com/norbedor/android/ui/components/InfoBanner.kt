/*
 * Puts the given text in a full-width, rounded, information-coloured box, in the theme's small
 * body style.
 */
package com.norbedor.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norbedor.android.ui.theme.PaystackTheme

/** A light blue box with an informational [text]. */
@Composable
fun InfoBanner(
    text: String,
    modifier: Modifier = Modifier,
) {
    val theme = PaystackTheme
    // The background comes before the padding, so the colour fills the padded area and the text
    // sits inset inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                theme.colors.feedbackColors.information01,
                RoundedCornerShape(theme.dimensions.borderRadius.medium),
            )
            .padding(theme.dimensions.spacing.double),
    ) {
        Text(
            text = text,
            style = theme.typography.body.body12R,
            color = theme.colors.feedbackColors.information02,
        )
    }
}
