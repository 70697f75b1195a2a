/*
 * Wraps OutlinedTextField with a length cap and an optional error message, in the theme's body14R
 * text style.
 */
package com.norbedor.android.ui.components.views.inputs

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.norbedor.android.ui.theme.PaystackTheme

/** A labelled one-line field that keeps at most [maxLength] characters. */
@Composable
fun PrimaryTextInputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    maxLength: Int = Int.MAX_VALUE,
    keyboardType: KeyboardType = KeyboardType.Text,
    isError: Boolean = false,
    errorText: String? = null,
) {
    // Input is cut with take(maxLength), so pasted text past the cap is dropped; the default
    // Int.MAX_VALUE leaves it uncapped. An error with no errorText turns the field red but shows
    // no message.
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it.take(maxLength)) },
        modifier = modifier,
        label = { Text(label) },
        placeholder = placeholder?.let { { Text(it) } },
        isError = isError,
        supportingText = if (isError && errorText != null) ({ Text(errorText) }) else null,
        textStyle = PaystackTheme.typography.body.body14R,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
    )
}
