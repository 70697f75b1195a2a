/*
 * Forwards its arguments to Material3 OutlinedTextField and fixes only the text style, to the
 * theme's body14R. Unlike PrimaryTextInputField, it takes composable slots for label and
 * placeholder rather than strings, and CVVInputField builds on it.
 */
package com.norbedor.android.ui.components.views.inputs.textfield

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * The sheet's outlined text field; [supportingText] shows under it (the error message when
 * [isError]).
 */
@Composable
fun StackTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
) {
    // onValueChange goes through unchanged, so any filtering or length limit is the caller's job,
    // as CVVInputField does. singleLine defaults to true here, so a multi-line field must ask for
    // it. The colours stay at OutlinedTextField's defaults because none are passed.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = PaystackTheme.typography.body.body14R,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        supportingText = supportingText,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
    )
}
