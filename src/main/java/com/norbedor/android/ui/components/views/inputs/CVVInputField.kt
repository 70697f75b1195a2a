/*
 * Wraps StackTextField as a CVV entry field that cleans every edit before passing it up.
 */
package com.norbedor.android.ui.components.views.inputs

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.views.inputs.textfield.StackTextField

/** The CVV field: digits only, at most [maxLength], masked. */
@Composable
fun CVVInputField(
    value: String,
    maxLength: Int,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each edit is filtered to digits and then cut to maxLength: pasting 12a34 with maxLength 3
    // reports 123. The mask only changes what is drawn; the reported value is the plain digits.
    // maxLength must not be negative, since take throws for a negative count.
    StackTextField(
        value = value,
        onValueChange = { onValueChange(it.filter { c -> c.isDigit() }.take(maxLength)) },
        modifier = modifier,
        label = { Text(stringResource(R.string.pstk_card_payment_card_cvv_label)) },
        placeholder = { Text(stringResource(R.string.pstk_card_payment_card_cvv_placeholder)) },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    )
}
