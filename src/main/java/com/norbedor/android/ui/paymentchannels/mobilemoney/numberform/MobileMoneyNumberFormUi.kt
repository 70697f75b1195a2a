/*
 * Renders the mobile money payment form: an instruction line chosen by provider key, an optional
 * provider dropdown, a phone number field whose flag and placeholder depend on the country, a pay
 * button and an optional secondary button. Every value shown comes from
 * MobileMoneyNumberFormState, and every user action leaves through a callback, so the form keeps
 * no state of its own beyond a focus requester and never changes the selection or the number
 * itself. The caller must feed each change back in as a new state. MobileMoneyNumberFormUi is a
 * pass-through entry point, and two previews render sample Kenyan and Ghanaian states.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.numberform

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norbedor.android.core.api.models.MobileMoneyChannelOption
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.PaystackPreviewScaffold
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.buttons.SecondaryButton
import com.norbedor.android.ui.components.views.inputs.PrimaryDropDownMenu
import com.norbedor.android.ui.components.views.inputs.textfield.StackTextField
import com.norbedor.android.ui.theme.PaystackTheme

@Suppress("detekt:MagicNumber")
@Composable
internal fun MobileMoneyNumberForm(
    state: MobileMoneyNumberFormState,
    onPhoneNumberChanged: (String) -> Unit,
    onProviderChanged: (Int) -> Unit,
    onPayClicked: () -> Unit,
    onSecondaryClicked: () -> Unit,
    showSecondary: Boolean,
    modifier: Modifier = Modifier,
) {
    // Matching is case-insensitive because the country is uppercased first, so "gh" and "GH" both
    // give the Ghanaian resources. A null country or any other code, such as "NG", falls through
    // to the Kenyan flag and placeholder.
    val phoneField = when (state.country?.uppercase()) {
        "GH" -> CountryPhoneField(
            flagRes = R.drawable.pstk_ic_flag_gh_24dp,
            flagDescriptionRes = R.string.pstk_ghanaian_flag_description,
            placeholderRes = R.string.pstk_phone_number_placeholder_gh
        )
        else -> CountryPhoneField(
            flagRes = R.drawable.pstk_ic_flag_ke_24dp,
            flagDescriptionRes = R.string.pstk_kenyan_flag_description,
            placeholderRes = R.string.pstk_phone_number_placeholder_ke
        )
    }

    // This is read during composition so the pay click below can hide the soft keyboard. It can be
    // null when no controller is available, which is why the call site uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Auto focus once
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, the effect runs once when the form enters composition and not on later
    // recompositions. It focuses the phone field, which is the field the requester is attached to
    // through the focusRequester modifier.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // Instruction copy depends on the selected provider.
    val instructionRes = when (state.providerKey) {
        "ATL_KE" -> R.string.pstk_airtel_phone_number_instruction
        else -> R.string.pstk_mpesa_phone_number_instruction
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the exact key "ATL_KE" selects the Airtel copy. A null key or any other key,
        // including the "mpesa" and null keys used by the previews, shows the M-Pesa instruction.
        Text(
            text = stringResource(instructionRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = PaystackTheme.dimensions.spacing.double),
            textAlign = TextAlign.Center,
            style = PaystackTheme.typography.body.body14R,
        )

        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.triple))

        // Provider dropdown
        if (state.showProviderDropdown) {
            // The picked index is only reported through onProviderChanged. The highlighted entry
            // changes only once the caller returns a state whose selectedProviderIndex reflects
            // that pick.
            PrimaryDropDownMenu(
                items = state.providers.map {
                    // The dropdown shows each option's name rather than its value. The index sent
                    // to onProviderChanged and selectedItemIndex both count positions in
                    // state.providers, so the list order must stay the same between them.
                    it.name
                },
                onItemSelected = onProviderChanged,
                modifier = Modifier.fillMaxWidth(),
                selectedIndex = state.selectedProviderIndex,
                label = stringResource(R.string.pstk_mobile_money_provider_label),
            )
            // This gap sits inside the condition, so it disappears along with the dropdown and the
            // phone field moves up.
            Spacer(Modifier.height(PaystackTheme.dimensions.spacing.double))
        }

        // Phone number field
        StackTextField(
            value = state.phoneNumber,
            onValueChange = onPhoneNumberChanged,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            placeholder = {
                Text(text = stringResource(phoneField.placeholderRes))
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(phoneField.flagRes),
                    contentDescription = stringResource(phoneField.flagDescriptionRes),
                    modifier = Modifier.padding(end = PaystackTheme.dimensions.spacing.single),
                    tint = Color.Unspecified,
                )
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )

        // The pay button below hides the soft keyboard before calling onPayClicked. It stays
        // disabled until state.isPhoneNumberValid is true and shows its loading state while
        // state.isProcessing is set. Its label fills the format argument of the pay string with
        // state.amountText.
        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.double))
        // Pay button
        PrimaryButton(
            text = stringResource(R.string.pstk_component_pay_button_pay_amount, state.amountText),
            onClick = {
                keyboardController?.hide()
                onPayClicked()
            },
            enabled = state.isPhoneNumberValid,
            isLoading = state.isProcessing
        )

        // The caller decides whether the secondary action appears. Its label is always the M-Pesa
        // pay bill switch text, whatever the country or provider.
        if (showSecondary) {
            // The loading flag is fixed to false, so this button never shows a spinner, even while
            // the pay button is processing.
            SecondaryButton(
                text = stringResource(R.string.pstk_switch_to_mpesa_pay_bill),
                onClick = onSecondaryClicked,
                modifier = Modifier.fillMaxWidth(),
                isLoading = false,
                textColor = PaystackTheme.colors.primaryColors.navy01,
            )
        }
    }
}

/**
 * Takes the same parameters and default as MobileMoneyNumberForm and forwards each one unchanged,
 * so the two always render the same form.
 */
@Composable
internal fun MobileMoneyNumberFormUi(
    state: MobileMoneyNumberFormState,
    onPhoneNumberChanged: (String) -> Unit,
    onProviderChanged: (Int) -> Unit,
    onPayClicked: () -> Unit,
    onSecondaryClicked: () -> Unit,
    showSecondary: Boolean,
    modifier: Modifier = Modifier,
) {
    MobileMoneyNumberForm(
        state = state,
        onPhoneNumberChanged = onPhoneNumberChanged,
        onProviderChanged = onProviderChanged,
        onPayClicked = onPayClicked,
        onSecondaryClicked = onSecondaryClicked,
        showSecondary = showSecondary,
        modifier = modifier,
    )
}

/**
 * This preview is a Kenyan sample with a single M-Pesa option, a prefilled number and the
 * secondary button shown. Its "mpesa" key falls into the M-Pesa instruction branch.
 */
@Composable
@Preview
private fun MobileMoneyNumberFormPreview() {
    val providers = listOf(
        MobileMoneyChannelOption(value = "mpesa", name = "M-Pesa", shouldVoucher = false, serviceType = ""),
    )
    PaystackPreviewScaffold(padding = 16.dp) {
        MobileMoneyNumberForm(
            state = MobileMoneyNumberFormState(
                amount = 90000L,
                currency = "KES",
                providers = providers,
                providerKey = "mpesa",
                country = "KE",
                phoneNumber = "0712345678",
            ),
            onPhoneNumberChanged = {},
            onProviderChanged = {},
            onPayClicked = {},
            onSecondaryClicked = {},
            showSecondary = true,
        )
    }
}

/**
 * This preview is a Ghanaian sample with three providers and the dropdown switched on. The "GH"
 * country picks the Ghanaian flag and placeholder. Because providerKey is null, the instruction
 * still falls back to the M-Pesa copy, and the secondary button is hidden.
 */
@Composable
@Preview(name = "Mobile money number – GH (with dropdown)")
private fun MobileMoneyNumberFormWithProviderDropdownPreview() {
    val providers = listOf(
        MobileMoneyChannelOption(value = "MTN", name = "MTN", shouldVoucher = false, serviceType = ""),
        MobileMoneyChannelOption(value = "ATL", name = "AirtelTigo", shouldVoucher = false, serviceType = ""),
        MobileMoneyChannelOption(value = "VOD", name = "Telecel", shouldVoucher = false, serviceType = ""),
    )
    PaystackPreviewScaffold(padding = 16.dp) {
        MobileMoneyNumberForm(
            state = MobileMoneyNumberFormState(
                amount = 90000L,
                currency = "GHS",
                providers = providers,
                providerKey = null,
                country = "GH",
                showProviderDropdown = true,
            ),
            onPhoneNumberChanged = {},
            onProviderChanged = {},
            onPayClicked = {},
            onSecondaryClicked = {},
            showSecondary = false,
        )
    }
}

/** The flag, its description and the number placeholder shown for a country's phone field. */
private data class CountryPhoneField(
    @DrawableRes val flagRes: Int,
    @StringRes val flagDescriptionRes: Int,
    @StringRes val placeholderRes: Int,
)
