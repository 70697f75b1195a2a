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
 * The expiry field, "MM/YY": digits only, the slash put in after the month. Once four digits are
 * in and the date is not [isValid], it shows the expiry error.
 */
@Composable
fun CardExpiryInputField(
    value: String,
    isValid: Boolean,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val showError = !isValid && value.count { it.isDigit() } >= 4
    StackTextField(
        value = value,
        onValueChange = {
            val digits = it.filter { c -> c.isDigit() }.take(4)
            onValueChange(if (digits.length > 2) digits.take(2) + "/" + digits.drop(2) else digits)
        },
        modifier = modifier,
        label = { Text(stringResource(R.string.pstk_card_payment_card_expiry_label)) },
        placeholder = { Text(stringResource(R.string.pstk_card_payment_card_expiry_placeholder)) },
        isError = showError,
        supportingText = if (showError) {
            { Text(stringResource(R.string.pstk_card_payment_card_expiry_error)) }
        } else {
            null
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
}
