package com.norbedor.android.ui.theme.dimensions

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The sheet's spacing and corner sizes: `dimensions.spacing.double`. The getters keep the JVM
 * names that the sheet's Java screens call.
 */
@Immutable
class PaystackDimensions(
    val spacing: Spacing = Spacing(),
    val borderRadius: BorderRadius = BorderRadius(),
)

/** Spacing steps of 8dp: half, single, double, triple, quad; hairline for borders. */
@Immutable
class Spacing(
    @get:JvmName("getHairline_D9Ej5fM") val hairline: Dp = 1.dp,
    @get:JvmName("getHalf_D9Ej5fM") val half: Dp = 4.dp,
    @get:JvmName("getSingle_D9Ej5fM") val single: Dp = 8.dp,
    @get:JvmName("getStandard_D9Ej5fM") val standard: Dp = 12.dp,
    @get:JvmName("getDouble_D9Ej5fM") val double: Dp = 16.dp,
    @get:JvmName("getTriple_D9Ej5fM") val triple: Dp = 24.dp,
    @get:JvmName("getQuad_D9Ej5fM") val quad: Dp = 32.dp,
)

/** Corner radii for fields (small), cards (medium) and sheets and dialogs (large). */
@Immutable
class BorderRadius(
    @get:JvmName("getSmall_D9Ej5fM") val small: Dp = 4.dp,
    @get:JvmName("getMedium_D9Ej5fM") val medium: Dp = 8.dp,
    @get:JvmName("getLarge_D9Ej5fM") val large: Dp = 12.dp,
)
