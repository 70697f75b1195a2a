package com.norbedor.android.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.norbedor.android.ui.theme.colors.PaystackColors
import com.norbedor.android.ui.theme.dimensions.PaystackDimensions

/**
 * Provides the sheet's colours, dimensions and typography to [content], inside a Material3 theme
 * whose primary colour is the sheet's green. The sheet has one (light) palette, so [darkTheme]
 * changes nothing.
 */
@Composable
fun PaystackTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    val colors = PaystackColors()
    CompositionLocalProvider(
        LocalPaystackColors provides colors,
        LocalPaystackDimensions provides PaystackDimensions(),
        LocalPaystackTypography provides PaystackTypography(),
    ) {
        MaterialTheme(
            colorScheme = lightColorScheme(
                primary = colors.secondaryColors.stackGreen,
                onPrimary = colors.neutralColors.white,
                surface = colors.neutralColors.white,
                onSurface = colors.primaryColors.navy01,
            ),
            content = content,
        )
    }
}
