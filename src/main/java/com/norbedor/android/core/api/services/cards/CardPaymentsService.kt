/*
 * Declares the card payment calls: an initial charge, one follow-up per step the gateway can ask
 * for (PIN, OTP, phone, birthday, address), Google Pay, the address states list, and a callback
 * for the pushed 3DS result. The charge and PIN steps also take a public key.
 */
package com.norbedor.android.core.api.services.cards

import com.norbedor.android.core.api.ApiRequest
import com.norbedor.android.core.api.models.AddressState
import com.norbedor.android.core.api.models.CardParams
import com.norbedor.android.core.api.models.ChargeResponse
import com.norbedor.android.core.api.models.GooglePayChargeResponse
import com.norbedor.android.core.api.models.RedirectAuthResponse

internal interface CardPaymentsService {
    fun charge(reference: String, card: CardParams, publicKey: String): ApiRequest<ChargeResponse>

    fun authenticateWithPin(reference: String, pin: String, publicKey: String): ApiRequest<ChargeResponse>

    fun authenticateWithOtp(reference: String, otp: String): ApiRequest<ChargeResponse>

    fun authenticateWithPhone(reference: String, phone: String): ApiRequest<ChargeResponse>

    /**
     * The birth date comes in as separate day, month and year strings.
     */
    fun authenticateWithBirthday(reference: String, day: String, month: String, year: String): ApiRequest<ChargeResponse>

    fun authenticateWithAddress(
        reference: String,
        address: String,
        city: String,
        state: String,
        zipCode: String,
    ): ApiRequest<ChargeResponse>

    fun getAddressStateList(country: String): ApiRequest<List<AddressState>>

    fun chargeGooglePay(reference: String, googlePayJson: String): ApiRequest<GooglePayChargeResponse>

    /**
     * Results arrive through the listener rather than a returned request; onError gets the error
     * that ended the wait.
     */
    fun listenFor3dsResult(reference: String, listener: RedirectAuthResultListener)
}

/** Receives the pushed result of a 3DS redirect, or the error that stopped it. */
interface RedirectAuthResultListener {
    fun onResult(result: RedirectAuthResponse)

    fun onError(error: Throwable)
}
