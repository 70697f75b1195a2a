/*
 * Renders the Capitec Pay form where the payer picks an identifier type from a dropdown, types its
 * value and presses Pay. All state arrives as a CapitecPayPaymentState.IdentifierEntry and every
 * user action leaves through a callback, so the caller owns updates and recomposes the form with a
 * new entry. fieldSpec maps the chosen identifier to its title, prompt and placeholder strings and
 * its keyboard type, so switching type changes the copy and the input mode together. The private
 * preview functions render the form for each identifier inside the theme.
 */
package com.norbedor.android.ui.paymentchannels.capitecpay.identifierform

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norbedor.android.core.api.models.CapitecPayIdentifier
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.InfoBanner
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.views.inputs.PrimaryDropDownMenu
import com.norbedor.android.ui.components.views.inputs.textfield.StackTextField
import com.norbedor.android.ui.paymentchannels.capitecpay.CapitecPayPaymentState
import com.norbedor.android.ui.paymentchannels.transfer.components.ChangePaymentMethodFooter
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * Stateless UI for the Capitec Pay identifier-capture step: a chooser
 * of identifier types plus a single text field; Pay is enabled once the
 * chosen identifier's value is valid.
 * Every piece of state and every callback flows in as a parameter.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
internal fun CapitecPayIdentifierFormUi(
    entry: CapitecPayPaymentState.IdentifierEntry,
    identifierValue: String,
    onIdentifierSelected: (CapitecPayIdentifier) -> Unit,
    onIdentifierValueChanged: (String) -> Unit,
    onPrimaryButtonClicked: () -> Unit,
    onChangePaymentMethod: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The dropdown labels are built from this same list in the same order, so a dropdown index i
    // maps back to capitecIdentifiers[i]. For example, index 1 sends the second enum entry to
    // onIdentifierSelected.
    val capitecIdentifiers = CapitecPayIdentifier.entries
    val identifierLabels = capitecIdentifiers.map { identifier ->
        stringResource(fieldSpec(identifier).titleRes)
    }
    // This spec drives the prompt, the placeholder and the keyboard type, so all three follow
    // entry.identifier on every recomposition.
    val spec = fieldSpec(entry.identifier)

    // This can be null when no software keyboard controller is available, which is why the click
    // handler calls hide through ?.
    val keyboardController = LocalSoftwareKeyboardController.current
    // remember keeps one FocusRequester across recompositions, so the effect below and the text
    // field's focusRequester modifier always refer to the same instance.
    val identifierFocusRequester = remember { FocusRequester() }

    // Move focus to the input whenever the identifier type changes
    LaunchedEffect(entry.identifier) {
        // The effect also runs when the form first enters composition, so the field is focused as
        // soon as the form appears, not only after a type change.
        identifierFocusRequester.requestFocus()
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The logo's height is fixed to the quad spacing token. ContentScale.Fit scales it within
        // that box without cropping.
        Image(
            painter = painterResource(R.drawable.pstk_ic_capitec_pay),
            contentDescription = stringResource(R.string.pstk_capitec_pay),
            modifier = Modifier
                .fillMaxWidth()
                .height(PaystackTheme.dimensions.spacing.quad),
            contentScale = ContentScale.Fit,
        )

        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.triple))

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = PaystackTheme.dimensions.spacing.triple),
            text = stringResource(spec.promptRes),
            style = PaystackTheme.textStyles.titleLarge,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.standard))

        // selectedIndex comes from indexOf on the enum entries, so it always points at the current
        // identifier. Selection is reported back only through the callback and is not stored here.
        PrimaryDropDownMenu(
            items = identifierLabels,
            onItemSelected = { index ->
                onIdentifierSelected(capitecIdentifiers[index])
            },
            modifier = Modifier.fillMaxWidth(),
            selectedIndex = capitecIdentifiers.indexOf(entry.identifier),
            label = stringResource(R.string.pstk_capitec_pay_identifier_label),
        )

        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.triple))

        // The field shows entry.identifierValue, not the identifierValue parameter. Each keystroke
        // goes straight to the caller, which must feed the new text back through entry or the
        // field will not change.
        StackTextField(
            value = entry.identifierValue,
            onValueChange = onIdentifierValueChanged,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(identifierFocusRequester),
            placeholder = { Text(text = stringResource(spec.placeholderRes)) },
            trailingIcon = if (entry.identifier == CapitecPayIdentifier.CELLPHONE) {
                { Icon(imageVector = Icons.Default.Phone, contentDescription = null) }
            } else {
                // Only CELLPHONE gets a phone icon. A null trailingIcon leaves that slot empty for
                // the other types.
                null
            },
            keyboardOptions = KeyboardOptions(keyboardType = spec.keyboardType),
            singleLine = true,
        )

        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.triple))

        // The identifierValue parameter is formatted into the pay label, and the preview passes an
        // amount such as "R 100.00". The button is enabled only while entry.isIdentifierValid() is
        // true. The keyboard is hidden before the caller's handler runs.
        PrimaryButton(
            text = stringResource(R.string.pstk_component_pay_button_pay_amount, identifierValue),
            onClick = {
                keyboardController?.hide()
                onPrimaryButtonClicked()
            },
            enabled = entry.isIdentifierValid(),
            isLoading = entry.isProcessing,
        )

        // Selecting a different payment method is left entirely to the caller through
        // onChangePaymentMethod.
        ChangePaymentMethodFooter(
            onClick = onChangePaymentMethod,
        )

        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.triple))

        // The banner sits at the bottom of the column, below the footer.
        InfoBanner(stringResource(R.string.pstk_capitec_pay_info_banner))
    }
}

/** Per-identifier label/hint/input config for converting the chooser into UI copy. */
private class IdentifierFieldSpec(
    val titleRes: Int,
    val promptRes: Int,
    val placeholderRes: Int,
    val keyboardType: KeyboardType,
)

/**
 * The when covers each CapitecPayIdentifier case with no else branch, so adding an enum entry
 * stops compilation until its spec is added. Each call builds a new instance, one per dropdown
 * label plus one for the current identifier on every composition. Account and ID numbers use the
 * Number keyboard, and cellphone uses Phone.
 */
private fun fieldSpec(identifier: CapitecPayIdentifier): IdentifierFieldSpec =
    when (identifier) {
        CapitecPayIdentifier.ACCOUNT_NUMBER -> IdentifierFieldSpec(
            titleRes = R.string.pstk_capitec_pay_account_number,
            promptRes = R.string.pstk_capitec_pay_account_number_prompt,
            placeholderRes = R.string.pstk_capitec_pay_account_number_placeholder,
            keyboardType = KeyboardType.Number,
        )
        CapitecPayIdentifier.CELLPHONE -> IdentifierFieldSpec(
            titleRes = R.string.pstk_capitec_pay_cellphone,
            promptRes = R.string.pstk_capitec_pay_cellphone_prompt,
            placeholderRes = R.string.pstk_capitec_pay_cellphone_placeholder,
            keyboardType = KeyboardType.Phone,
        )
        CapitecPayIdentifier.ID_NUMBER -> IdentifierFieldSpec(
            titleRes = R.string.pstk_capitec_pay_id_number,
            promptRes = R.string.pstk_capitec_pay_id_number_prompt,
            placeholderRes = R.string.pstk_capitec_pay_id_number_placeholder,
            keyboardType = KeyboardType.Number,
        )
    }

/**
 * Shared preview wrapper that applies the theme, a white surface and 16dp padding. It supplies
 * no-op callbacks and a fixed pay amount, so only the entry differs between previews.
 */
@Composable
private fun IdentifierFormPreviewScaffold(
    entry: CapitecPayPaymentState.IdentifierEntry,
) {
    PaystackTheme {
        Surface(color = Color.White) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
            ) {
                CapitecPayIdentifierFormUi(
                    entry = entry,
                    identifierValue = "R 100.00",
                    onIdentifierSelected = {},
                    onIdentifierValueChanged = {},
                    onPrimaryButtonClicked = {},
                    onChangePaymentMethod = {},
                )
            }
        }
    }
}

@Preview
@Composable
private fun CapitecPayAccountNumberFormProcessingPreview() {
    // Unlike the other previews, this one passes a third constructor argument of true.
    IdentifierFormPreviewScaffold(
        entry = CapitecPayPaymentState.IdentifierEntry(CapitecPayIdentifier.ACCOUNT_NUMBER, "1234567890", true),
    )
}

@Preview
@Composable
private fun CapitecPayCellphoneFormPreview() {
    IdentifierFormPreviewScaffold(
        entry = CapitecPayPaymentState.IdentifierEntry(CapitecPayIdentifier.CELLPHONE, "0821234567"),
    )
}

@Preview
@Composable
private fun CapitecPayIdNumberFormPreview() {
    IdentifierFormPreviewScaffold(
        entry = CapitecPayPaymentState.IdentifierEntry(CapitecPayIdentifier.ID_NUMBER, "920220"),
    )
}
