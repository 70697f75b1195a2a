/*
 * Defines each screen of the card flow. Objects carry no data, while data classes carry what their
 * screen needs, such as an OTP instruction or a redirect URL.
 */
package com.norbedor.android.ui.paymentchannels.card

internal sealed class CardPaymentsState {
    object CardDetails : CardPaymentsState()
    object Pending : CardPaymentsState()
    object PhoneNumberAuth: CardPaymentsState()
    object CardPin: CardPaymentsState()
    object DateOfBirthAuthentication: CardPaymentsState()
    data class OtpAuth(val instruction: String?): CardPaymentsState()
    data class AddressAuthentication(val countryCode: String): CardPaymentsState()
    data class RedirectAuth(val authUrl: String): CardPaymentsState()
    /**
     * The default is non-recoverable; the view model passes true for non-fatal errors and Failed
     * charges.
     */
    data class Error(val message: String, val isRecoverable: Boolean = false): CardPaymentsState()
}
