package com.norbedor.android.ui.components.views.inputs

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.views.inputs.textfield.StackTextField

/**
 * The card number field: digits only, at most [maxLength]. Once [maxLength] digits are in and the
 * number is not [isValid] (16 digits are enough for the longer schemes), it shows the card number error.
 */
@Composable
fun CardNumberInputField(
    value: String,
    maxLength: Int,
    onValueChange: (String) -> Unit,
    isValid: Boolean,
    modifier: Modifier = Modifier,
) {
    val showError = !isValid && value.count { it.isDigit() } >= minOf(maxLength, 16)
    StackTextField(
        value = value,
        onValueChange = { onValueChange(it.filter { c -> c.isDigit() }.take(maxLength)) },
        modifier = modifier,
        label = { Text(stringResource(R.string.pstk_card_payment_card_number_label)) },
        placeholder = { Text(stringResource(R.string.pstk_card_payment_card_number_placeholder)) },
        isError = showError,
        supportingText = if (showError) {
            { Text(stringResource(R.string.pstk_card_payment_card_number_error)) }
        } else {
            null
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
}
