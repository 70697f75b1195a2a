package com.norbedor.android.ui.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The sheet's colour palette, grouped as the screens read it: `colors.primaryColors.navy01`.
 * The getters keep the JVM names that the sheet's Java screens call.
 */
@Immutable
class PaystackColors(
    val primaryColors: PrimaryColors = PrimaryColors(),
    val secondaryColors: SecondaryColors = SecondaryColors(),
    val neutralColors: NeutralColors = NeutralColors(),
    val feedbackColors: FeedbackColors = FeedbackColors(),
)

/** Navy shades for text (01 darkest) and the stack blue accent. */
@Immutable
class PrimaryColors(
    @get:JvmName("getNavy01_0d7_KjU") val navy01: Color = Color(0xFF011B33),
    @get:JvmName("getNavy02_0d7_KjU") val navy02: Color = Color(0xFF3E4F5F),
    @get:JvmName("getNavy03_0d7_KjU") val navy03: Color = Color(0xFF6E7B87),
    @get:JvmName("getNavy04_0d7_KjU") val navy04: Color = Color(0xFF9AA3AC),
    @get:JvmName("getNavy05_0d7_KjU") val navy05: Color = Color(0xFFC9CED3),
    @get:JvmName("getNavy06_0d7_KjU") val navy06: Color = Color(0xFFF1F3F5),
    @get:JvmName("getStackBlue_0d7_KjU") val stackBlue: Color = Color(0xFF0BA4DB),
)

/** Greens for actions and success. */
@Immutable
class SecondaryColors(
    @get:JvmName("getStackGreen_0d7_KjU") val stackGreen: Color = Color(0xFF3BB75E),
    @get:JvmName("getGreen02_0d7_KjU") val green02: Color = Color(0xFF29A35A),
)

/** Whites and greys for surfaces, dividers and borders. */
@Immutable
class NeutralColors(
    @get:JvmName("getWhite_0d7_KjU") val white: Color = Color(0xFFFFFFFF),
    @get:JvmName("getGray01_0d7_KjU") val gray01: Color = Color(0xFF8A949E),
    @get:JvmName("getSilver_0d7_KjU") val silver: Color = Color(0xFFE6E9EC),
    @get:JvmName("getPinInputBorder_0d7_KjU") val pinInputBorder: Color = Color(0xFFB8C0C8),
)

/** Banner and badge colours: information (blue) and warning (amber) shades, 01 lightest. */
@Immutable
class FeedbackColors(
    @get:JvmName("getInformation01_0d7_KjU") val information01: Color = Color(0xFFE8F4FC),
    @get:JvmName("getInformation02_0d7_KjU") val information02: Color = Color(0xFF1A73B8),
    @get:JvmName("getWarning01_0d7_KjU") val warning01: Color = Color(0xFFFFF8E6),
    @get:JvmName("getWarning02_0d7_KjU") val warning02: Color = Color(0xFFF5A623),
    @get:JvmName("getWarning04_0d7_KjU") val warning04: Color = Color(0xFFB26B00),
    @get:JvmName("getWarning05_0d7_KjU") val warning05: Color = Color(0xFF7A4A00),
    @get:JvmName("getError_0d7_KjU") val error: Color = Color(0xFFD64545),
)
