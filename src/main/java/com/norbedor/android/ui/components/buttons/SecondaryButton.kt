/*
 * Provides two SecondaryButton overloads. The text overload resolves colours, loading state and
 * size. The slot overload passes everything to Material3 OutlinedButton. The text overload calls
 * the slot overload, which is chosen by its border and colors parameters, and supplies either the
 * spinner or the text as the row content.
 */
package com.norbedor.android.ui.components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * The sheet's second action: an outlined full-width button with [text]. Unspecified colours take
 * the theme's navy text and silver border. While [isLoading] it shows a spinner.
 */
@JvmName("SecondaryButton_WMdw5o4")
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    textColor: Color = Color.Unspecified,
    borderColor: Color = Color.Unspecified,
) {
    val colors = PaystackTheme.colors
    // Color.Unspecified acts as a "not given" value: passing it, or nothing, gives navy01, and any
    // other colour is used as is. The spinner below uses the same resolved colour, and the border
    // resolves to silver the same way.
    val content = if (textColor == Color.Unspecified) colors.primaryColors.navy01 else textColor
    val border = if (borderColor == Color.Unspecified) colors.neutralColors.silver else borderColor
    // No shape is passed, so this button takes the slot overload's RoundedCornerShape(4.dp)
    // default rather than a theme radius.
    SecondaryButton(
        onClick = { if (!isLoading) onClick() },
        border = BorderStroke(1.dp, border),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = content),
        modifier = modifier.fillMaxWidth().height(48.dp),
        enabled = enabled,
        contentPadding = ButtonDefaults.ContentPadding,
    ) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = content, strokeWidth = 2.dp)
        } else {
            Text(text = text, style = PaystackTheme.typography.body.body16M)
        }
    }
}

/**
 * Outlined button with the given [border], [colors] and [contentPadding] around [content].
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    border: BorderStroke,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(4.dp),
    elevation: ButtonElevation? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // Every parameter is forwarded unchanged, and a null interactionSource is left for
    // OutlinedButton to handle.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = content,
    )
}
