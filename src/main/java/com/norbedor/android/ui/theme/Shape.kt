package com.norbedor.android.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Shape

/** The sheet's shapes: fields (small), cards and QR frames (medium), channel rows and dialogs (large), badges. */
@Immutable
class PaystackShapes(
    val small: Shape,
    val medium: Shape,
    val large: Shape,
    val badge: Shape,
)

/** The shapes built from the theme's corner radii. */
val PaystackTheme.shapes: PaystackShapes
    @Composable @ReadOnlyComposable get() {
        val radius = dimensions.borderRadius
        return PaystackShapes(
            small = RoundedCornerShape(radius.small),
            medium = RoundedCornerShape(radius.medium),
            large = RoundedCornerShape(radius.large),
            badge = RoundedCornerShape(50),
        )
    }
