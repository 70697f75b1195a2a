/*
 * Wraps preview content in PaystackTheme, then a white surface, then an inner padding box.
 */
package com.norbedor.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norbedor.android.ui.theme.PaystackTheme

/** Previews: [content] in the sheet's theme on its white surface, padded by [padding]. */
@JvmName("PaystackPreviewScaffold_942rkJo")
@Composable
fun PaystackPreviewScaffold(
    modifier: Modifier = Modifier,
    darkTheme: Boolean = false,
    padding: Dp = 16.dp,
    content: @Composable () -> Unit,
) {
    PaystackTheme(darkTheme) {
        // The colour is read inside the PaystackTheme block, so it comes from the theme that
        // darkTheme set up.
        Surface(modifier = modifier, color = PaystackTheme.colors.neutralColors.white) {
            // The padding sits inside the Surface, so the white fill also covers the padded
            // margin.
            Box(Modifier.padding(padding)) { content() }
        }
    }
}
