/*
 * The gateway endpoints as a Retrofit interface, with paths relative to the configured base URL.
 * Most return the PaystackResponse envelope and so suit asApiRequest; the Google Pay, Zap and QR
 * calls return their own bodies. JSON calls send a serialized body, while the form-encoded ones
 * send fields. pollEvents returns plain strings.
 */
package com.norbedor.android.core.api.services.transactions

import com.norbedor.android.core.api.PaystackResponse
import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.AddressState
import com.norbedor.android.core.api.models.CapitecPayAuthRequest
import com.norbedor.android.core.api.models.CapitecPayResponse
import com.norbedor.android.core.api.models.ChargeRequest
import com.norbedor.android.core.api.models.ChargeResponse
import com.norbedor.android.core.api.models.GooglePayChargeResponse
import com.norbedor.android.core.api.models.MobileMoneyChargeRequest
import com.norbedor.android.core.api.models.MobileMoneyChargeResponse
import com.norbedor.android.core.api.models.QRGenerateRequest
import com.norbedor.android.core.api.models.QRGenerateResponse
import com.norbedor.android.core.api.models.SubmitAddressRequest
import com.norbedor.android.core.api.models.SubmitBirthdayRequest
import com.norbedor.android.core.api.models.SubmitOtpRequest
import com.norbedor.android.core.api.models.SubmitPhoneRequest
import com.norbedor.android.core.api.models.SubmitPinRequest
import com.norbedor.android.core.api.models.TransferChargeResponse
import com.norbedor.android.core.api.models.ZapMandateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The gateway's HTTP endpoints the sheet calls.
 */
internal interface TransactionApi {
    /**
     * Returns the transaction the access code opens, with its channels and encryption key.
     */
    @GET("checkout/verify_access_code/{access_code}")
    fun verifyAccessCode(@Path("access_code") accessCode: String): Call<PaystackResponse<AccessCodeData>>

    /**
     * Asks again for a charge's state; the answer is the same ChargeResponse a charge returns.
     */
    @GET("checkout/requery/{access_code}")
    fun checkPendingCharge(@Path("access_code") accessCode: String): Call<PaystackResponse<ChargeResponse>>

    /**
     * Starts a card charge; each submit_* endpoint below also answers with a ChargeResponse, so
     * every step yields a fresh status.
     */
    @POST("checkout/card/charge")
    fun charge(@Body request: ChargeRequest): Call<PaystackResponse<ChargeResponse>>

    @POST("checkout/card/submit_pin")
    fun submitPin(@Body request: SubmitPinRequest): Call<PaystackResponse<ChargeResponse>>

    @POST("checkout/card/submit_otp")
    fun submitOtp(@Body request: SubmitOtpRequest): Call<PaystackResponse<ChargeResponse>>

    @POST("checkout/card/submit_phone")
    fun submitPhone(@Body request: SubmitPhoneRequest): Call<PaystackResponse<ChargeResponse>>

    @POST("checkout/card/submit_birthday")
    fun submitBirthday(@Body request: SubmitBirthdayRequest): Call<PaystackResponse<ChargeResponse>>

    @POST("checkout/card/submit_address")
    fun submitAddress(@Body request: SubmitAddressRequest): Call<PaystackResponse<ChargeResponse>>

    /**
     * The country goes as a query parameter, for example ?country=ZA.
     */
    @GET("checkout/address_states")
    fun getAvsStates(@Query("country") country: String): Call<PaystackResponse<List<AddressState>>>

    /**
     * Form-encoded: access_code, payment_data and device are sent as fields, and the Kotlin
     * parameter named reference fills access_code.
     */
    @FormUrlEncoded
    @POST("checkout/google_pay/charge")
    fun googlePayCharge(
        @Field("access_code") reference: String,
        @Field("payment_data") googlePayJson: String,
        @Field("device") deviceId: String,
    ): Call<GooglePayChargeResponse>

    /**
     * Form-encoded; the three parameters fill bank_id, transaction and wallet in that order,
     * whatever their Kotlin names.
     */
    @FormUrlEncoded
    @POST("checkout/zap/mandate")
    fun zapMandate(
        @Field("bank_id") id: Int,
        @Field("transaction") point: Long,
        @Field("wallet") verificationId: String,
    ): Call<ZapMandateResponse>

    @POST("checkout/mobile_money/charge")
    fun chargeMobileMoney(@Body request: MobileMoneyChargeRequest): Call<PaystackResponse<MobileMoneyChargeResponse>>

    /**
     * The Boolean field is sent as its text, true or false, and Retrofit leaves out a null
     * provider from the form.
     */
    @FormUrlEncoded
    @POST("checkout/bank_transfer/charge")
    fun chargeTransfer(
        @Field("transaction") transactionId: Long,
        @Field("fulfil_late_notification") fulfilLateNotification: Boolean,
        @Field("provider") preferredProvider: String?,
    ): Call<PaystackResponse<TransferChargeResponse>>

    /**
     * Its answer has no envelope, which suits asBodyApiRequest.
     */
    @POST("checkout/qr/generate")
    fun generateQr(@Body request: QRGenerateRequest): Call<QRGenerateResponse>

    @POST("checkout/capitec_pay/authenticate")
    fun authenticateCapitecPay(@Body request: CapitecPayAuthRequest): Call<PaystackResponse<CapitecPayResponse>>

    /**
     * Requeries by the transaction reference rather than by the access code.
     */
    @GET("checkout/capitec_pay/requery/{reference}")
    fun requeryCapitecPay(@Path("reference") reference: String): Call<PaystackResponse<CapitecPayResponse>>

    /**
     * Both channel and event are path segments; the answer is a JSON array of strings.
     */
    @GET("checkout/events/{channel}/{event}")
    fun pollEvents(@Path("channel") channel: String, @Path("event") event: String): Call<List<String>>
}
