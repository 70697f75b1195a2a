package com.norbedor.android.ui.components.views.inputs

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Border and text colours of the PIN/OTP cells, focused and not; see pinInputFieldColors(). */
@Immutable
data class PinInputFieldColors(
    val focusedContainerColor: Color,
    val unfocusedContainerColor: Color,
    val focusedTextColor: Color,
    val unfocusedTextColor: Color,
)
