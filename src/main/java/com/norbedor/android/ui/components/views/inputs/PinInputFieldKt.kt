/*
 * Draws a PIN entry as a row of fixed-size bordered cells on top of a text field whose own text is
 * not drawn. PinInputField turns the current value into cells: one cell per entered character,
 * then empty placeholder cells up to length, and the first placeholder gets the focused colors.
 * Each PinCharCell shows its character briefly and then swaps it for a mask. PinCharBox draws the
 * border and the text, picking colors from a PinInputFieldColors value by focus.
 */
package com.norbedor.android.ui.components.views.inputs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.norbedor.android.ui.theme.PaystackTheme
import com.norbedor.android.ui.theme.pinInputFieldCellHeight
import com.norbedor.android.ui.theme.pinInputFieldCellWidth
import kotlinx.coroutines.delay

const val DEFAULT_PIN_LENGTH = 4

/**
 * How long, in milliseconds, a newly entered character stays readable before the mask replaces it.
 */
const val CHAR_PEEK_DELAY_MS = 250L

/**
 * Edits go straight to onValueChange with no filtering, so any limit on length or characters is
 * left to the caller. The modifier is applied to the row of cells, not to the text field.
 */
@Composable
fun PinInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    length: Int = DEFAULT_PIN_LENGTH,
    spacing: Dp = PaystackTheme.dimensions.spacing.single,
    cellWidth: Dp = PaystackTheme.dimensions.pinInputFieldCellWidth,
    cellHeight: Dp = PaystackTheme.dimensions.pinInputFieldCellHeight,
    shape: Shape = RoundedCornerShape(PaystackTheme.dimensions.borderRadius.small),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
) {
    // The decoration box ignores its inner text field argument, so the field draws no text or
    // cursor of its own and only the cells appear.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        decorationBox = { _ ->
            Row(
                horizontalArrangement =
                    Arrangement.spacedBy(
                        space = spacing,
                        alignment = Alignment.CenterHorizontally,
                    ),
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val dpSize = DpSize(cellWidth, cellHeight)

                // Cells for entered characters are never marked focused.
                for (char in value) {
                    PinCharCell(
                        char = char,
                        isFocused = false,
                        shape = shape,
                        size = dpSize,
                    )
                }

                // Example: value "12" with length 4 gives 2 placeholders, and the first of them
                // (the third cell) is focused. When value is as long as length or longer, the
                // count is zero or negative. repeat then runs no times, and no cell is focused.
                val remainingPlaceholders = length - value.length
                repeat(remainingPlaceholders) { index ->
                    PinCharCell(
                        char = ' ',
                        isFocused = index == 0,
                        shape = shape,
                        size = dpSize,
                    )
                }
            }
        },
    )
}

@Composable
fun PinCharCell(
    char: Char,
    isFocused: Boolean,
    shape: Shape,
    size: DpSize,
    modifier: Modifier = Modifier,
    mask: Char = '\u2022',
    colors: PinInputFieldColors = pinInputFieldColors(),
) {
    // Starts true, so a cell first shows its raw character. The value is remembered across
    // recompositions of the same cell.
    var peek by remember { mutableStateOf(true) }

    // Restarts whenever this cell's character changes. For an entered character, it waits
    // CHAR_PEEK_DELAY_MS and then clears peek, so the mask shows. The placeholder space never
    // passes the check, so it stays unmasked.
    LaunchedEffect(char) {
        if (char.isBlank()) {
            delay(CHAR_PEEK_DELAY_MS)
            peek = false
        }
    }

    // Peeked characters use the smaller body style, and the mask uses the larger heading style.
    val textStyle =
        if (peek) PaystackTheme.typography.body.body14R else PaystackTheme.typography.heading.heading2

    PinCharBox(
        char = if (peek) char else mask,
        isFocused = isFocused,
        textStyle = textStyle,
        shape = shape,
        size = size,
        modifier = modifier,
        colors = colors,
    )
}

@Composable
private fun PinCharBox(
    char: Char,
    isFocused: Boolean,
    textStyle: TextStyle,
    shape: Shape,
    size: DpSize,
    modifier: Modifier = Modifier,
    colors: PinInputFieldColors = pinInputFieldColors(),
) {
    // The container colors are used for the 1 dp border, not for a background fill.
    Box(
        modifier =
            modifier
                .size(size)
                .border(
                    1.dp,
                    if (isFocused) {
                        colors.focusedContainerColor
                    } else {
                        colors.unfocusedContainerColor
                    },
                    shape,
                ),
        contentAlignment = Alignment.Center,
    ) {
        // The text color follows focus the same way the border color does.
        Text(
            text = char.toString(),
            modifier = Modifier,
            style = textStyle,
            color =
                if (isFocused) {
                    colors.focusedTextColor
                } else {
                    colors.unfocusedTextColor
                },
        )
    }
}

// True for a cell that holds an entered character rather than the empty placeholder.
private fun Char.isBlank(): Boolean = this != ' '

/**
 * By default the focused border color differs from the unfocused one, so the focused cell stands out.
 */
@Composable
fun pinInputFieldColors(
    focusedContainerColor: Color =
        PaystackTheme.colors.primaryColors.stackBlue,
    unfocusedContainerColor:
        Color =
        PaystackTheme.colors.neutralColors.pinInputBorder,
    focusedTextColor: Color =
        PaystackTheme.colors.secondaryColors.stackGreen,
    unfocusedTextColor: Color =
        PaystackTheme.colors.neutralColors.pinInputBorder,
): PinInputFieldColors =
    PinInputFieldColors(
        focusedContainerColor = focusedContainerColor,
        unfocusedContainerColor = unfocusedContainerColor,
        focusedTextColor = focusedTextColor,
        unfocusedTextColor = unfocusedTextColor,
    )

/**
 * With an empty value, the preview shows four placeholder cells with the first one focused, in
 * both light and dark themes.
 */
@PreviewLightDark
@Composable
fun PinInputFieldPreview() {
    MaterialTheme {
        PinInputField(
            value = "",
            onValueChange = {},
            length = DEFAULT_PIN_LENGTH,
        )
    }
}
