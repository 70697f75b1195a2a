/*
 * Draws the sheet's primary action as a Material3 Button 48dp tall, with a theme green container
 * and white content, and swaps its label for a small spinner while loading.
 */
package com.norbedor.android.ui.components.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * The sheet's main action: a full-width green button. While [isLoading] it shows a spinner in
 * place of [text] and takes no clicks.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) {
    val colors = PaystackTheme.colors
    // isLoading is not folded into enabled, so the button keeps its green colours while loading;
    // instead, the click is dropped inside the lambda.
    Button(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier.fillMaxWidth().height(48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(PaystackTheme.dimensions.borderRadius.small),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.secondaryColors.stackGreen,
            contentColor = colors.neutralColors.white,
        ),
    ) {
        // The width and height are fixed by the modifier, so swapping the label for the 20dp
        // spinner does not resize the button.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = colors.neutralColors.white,
                strokeWidth = 2.dp,
            )
        } else {
            Text(text = text, style = PaystackTheme.typography.body.body16M)
        }
    }
}
