package com.norbedor.android.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norbedor.android.ui.theme.dimensions.PaystackDimensions

/** Side of a QR code image. */
val PaystackDimensions.qrImageSize: Dp
    @JvmName("getQrImageSize") get() = 200.dp

/** Start and end padding inside a badge. */
val PaystackDimensions.badgeHorizontalPadding: Dp
    @JvmName("getBadgeHorizontalPadding") get() = spacing.single

/** Width of one cell of the PIN/OTP field. */
val PaystackDimensions.pinInputFieldCellWidth: Dp
    @JvmName("getPinInputFieldCellWidth") get() = 48.dp

/** Height of one cell of the PIN/OTP field. */
val PaystackDimensions.pinInputFieldCellHeight: Dp
    @JvmName("getPinInputFieldCellHeight") get() = 56.dp

/** Gap above a screen's title. */
val PaystackTheme.titleTopPadding: Dp
    @Composable @ReadOnlyComposable get() = dimensions.spacing.triple
