package com.norbedor.android.ui.components.buttons

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.theme.PaystackTheme

/** A text-only button in the theme's green, for minor actions ("Cancel", "Use a test card"). */
@Composable
fun StackTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(
            text = text,
            color = PaystackTheme.colors.secondaryColors.stackGreen,
            style = PaystackTheme.typography.body.body14M,
            textAlign = TextAlign.Center,
        )
    }
}
