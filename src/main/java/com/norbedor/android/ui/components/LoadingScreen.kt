/*
 * Shows a themed spinner with an optional message and description stacked and centred under it.
 * Each text line and the space above it show only when that text is non-empty.
 */
package com.norbedor.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.components.progressbars.LoadingIndicator
import com.norbedor.android.ui.theme.PaystackTheme

/** A centred spinner with [message] under it (nothing when empty) and an optional [description]. */
@Composable
fun LoadingScreen(
    modifier: Modifier = Modifier,
    message: String = "",
    description: String? = null,
) {
    val theme = PaystackTheme
    // The padding is added after the caller's modifier, so any size the caller sets includes this
    // inner spacing.
    Column(
        modifier = modifier.padding(theme.dimensions.spacing.double),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoadingIndicator(modifier = Modifier.size(theme.dimensions.spacing.quad))
        // An empty message skips both the spacer and the text, so a bare spinner takes no extra
        // height.
        if (message.isNotEmpty()) {
            Spacer(Modifier.height(theme.dimensions.spacing.double))
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                style = theme.typography.body.body14M,
                color = theme.colors.primaryColors.navy01,
                textAlign = TextAlign.Center,
            )
        }
        // A null or empty description is skipped the same way; for example, message "Loading" with
        // description null shows the spinner and one line.
        if (!description.isNullOrEmpty()) {
            Spacer(Modifier.height(theme.dimensions.spacing.single))
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                style = theme.typography.body.body12R,
                color = theme.colors.primaryColors.navy03,
                textAlign = TextAlign.Center,
            )
        }
    }
}
