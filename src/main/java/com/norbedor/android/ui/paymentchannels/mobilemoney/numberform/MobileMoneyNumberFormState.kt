package com.norbedor.android.ui.paymentchannels.mobilemoney.numberform

import com.norbedor.android.core.api.models.MobileMoneyChannelOption
import com.norbedor.android.ui.utilities.CurrencyFormatter

/**
 * What the mobile money number form shows and has been given.
 */
internal data class MobileMoneyNumberFormState(
    val totalAmount: Long,
    val currencyCode: String,
    val providers: List<MobileMoneyChannelOption>,
    val selectedProviderKey: String?,
    val country: String?,
    val isGenericProviderSession: Boolean = false,
    val phoneNumber: String = "",
    val internationalPhoneNumber: String? = null,
    val isSubmitted: Boolean = false,
) {
    /**
     * The form as the previews build it: the amount and currency, the selected provider's key and
     * whether the provider dropdown shows.
     */
    constructor(
        amount: Long,
        currency: String,
        providers: List<MobileMoneyChannelOption>,
        providerKey: String?,
        country: String?,
        phoneNumber: String = "",
        showProviderDropdown: Boolean = false,
    ) : this(
        totalAmount = amount,
        currencyCode = currency,
        providers = providers,
        selectedProviderKey = providerKey,
        country = country,
        isGenericProviderSession = showProviderDropdown,
        phoneNumber = phoneNumber,
    )

    /** The selected provider's key. */
    val providerKey: String? get() = selectedProviderKey

    val amountText: String get() = CurrencyFormatter.format(totalAmount, currencyCode)

    val showProviderDropdown: Boolean get() = isGenericProviderSession

    val selectedProviderIndex: Int? get() = providers.indexOfFirst { it.key == selectedProviderKey }.takeIf { it >= 0 }

    val isProcessing: Boolean get() = isSubmitted

    /** The entered digits: a local number with its leading 0 (10 digits) or without it (9). */
    private val localDigits: String get() = phoneNumber.filter { it.isDigit() }

    val isPhoneNumberValid: Boolean
        get() = phoneNumber.all { it.isDigit() || it == ' ' || it == '+' } &&
            (localDigits.length == 10 && localDigits.startsWith("0") || localDigits.length == 9 ||
                callingCode != null && localDigits.length == 9 + callingCode!!.length && localDigits.startsWith(callingCode!!))

    private val callingCode: String?
        get() = when (country?.uppercase()) {
            "KE" -> "254"
            "GH" -> "233"
            "ZA" -> "27"
            "CI" -> "225"
            else -> null
        }

    /** The number with its country calling code, when the country is known. */
    val formattedInternationalNumber: String?
        get() {
            val code = callingCode ?: return null
            val digits = localDigits
            return when {
                digits.startsWith(code) -> "+$digits"
                digits.startsWith("0") -> "+$code${digits.drop(1)}"
                else -> "+$code$digits"
            }
        }

    /** The number sent with a charge: the international form once validated, else as entered. */
    val formattedPhoneNumber: String get() = internationalPhoneNumber ?: formattedInternationalNumber ?: phoneNumber
}
