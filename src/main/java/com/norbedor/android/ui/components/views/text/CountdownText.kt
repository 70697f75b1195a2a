/*
 * Renders a one-line countdown as two colour spans and formats the time itself from milliseconds.
 */
package com.norbedor.android.ui.components.views.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.norbedor.android.ui.theme.PaystackTheme
import java.util.Locale

/**
 * "[label] mm:ss": the label in [textColor] and the time left, [timeLeftMs] rounded down to
 * seconds, in [countdownColor].
 */
@JvmName("CountdownText_eaDK9VM")
@Composable
fun CountdownText(
    timeLeftMs: Long,
    label: String,
    countdownColor: Color,
    textColor: Color,
) {
    // Negative times show as 00:00, and integer division drops partial seconds: 61999 ms gives 61
    // seconds, which prints as 01:01.
    val seconds = (timeLeftMs.coerceAtLeast(0L) / 1000L)
    // Locale.US keeps the digits ASCII. Minutes are not capped, so 6000000 ms prints 100:00.
    val time = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = textColor)) { append(label) }
            append(" ")
            withStyle(SpanStyle(color = countdownColor)) { append(time) }
        },
        style = PaystackTheme.typography.body.body14M,
    )
}
