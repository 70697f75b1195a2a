/*
 * Defines the sheet's text styles as immutable holders whose default arguments make up the whole
 * scale. PaystackTheme provides a default instance through a composition local, and screens read
 * single styles from it.
 */
package com.norbedor.android.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The sheet's text styles: `typography.body.body14R` (size and R = regular, M = medium) and
 * `typography.heading.heading2`.
 */
@Immutable
class PaystackTypography(
    val body: BodyStyles = BodyStyles(),
    val heading: HeadingStyles = HeadingStyles(),
)

/**
 * Each body size has a fixed line height (12sp on 16sp, 14sp on 20sp, 16sp on 24sp) in regular and
 * medium weights; smallTextM is 10sp on 14sp and comes in medium only.
 */
@Immutable
class BodyStyles(
    val smallTextM: TextStyle = TextStyle(fontSize = 10.sp, lineHeight = 14.sp, fontWeight = FontWeight.Medium),
    val body12R: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal),
    val body12M: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val body14R: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal),
    val body14M: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val body16R: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal),
    val body16M: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium),
)

/**
 * Every heading is bold and they step down 4sp at a time from 24sp, each with a line height 8sp
 * above its size.
 */
@Immutable
class HeadingStyles(
    val heading1: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.Bold),
    val heading2: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold),
    val heading3: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
)
