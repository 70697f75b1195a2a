package com.norbedor.android.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import com.norbedor.android.ui.theme.colors.PaystackColors
import com.norbedor.android.ui.theme.dimensions.PaystackDimensions

internal val LocalPaystackColors = staticCompositionLocalOf { PaystackColors() }
internal val LocalPaystackDimensions = staticCompositionLocalOf { PaystackDimensions() }
internal val LocalPaystackTypography = staticCompositionLocalOf { PaystackTypography() }

/**
 * Reads the sheet's theme values provided by the [PaystackTheme] composable (or the defaults when
 * no theme is provided): `PaystackTheme.colors`, `.dimensions`, `.typography`.
 */
object PaystackTheme {
    val colors: PaystackColors
        @Composable @ReadOnlyComposable get() = LocalPaystackColors.current

    val dimensions: PaystackDimensions
        @Composable @ReadOnlyComposable get() = LocalPaystackDimensions.current

    val typography: PaystackTypography
        @Composable @ReadOnlyComposable get() = LocalPaystackTypography.current

    /** Material3's text styles, for screens that use them directly (titleLarge, …). */
    val textStyles: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography
}
