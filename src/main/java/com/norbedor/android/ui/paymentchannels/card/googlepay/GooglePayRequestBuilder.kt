package com.norbedor.android.ui.paymentchannels.card.googlepay

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.GooglePaySettings
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the JSON request bodies the Google Play Services Wallet API consumes -
 * `isReadyToPay`, the `allowedPaymentMethods` snapshot, and the `PaymentDataRequest` handed to
 * `loadPaymentData`. The methods are pure transformations of the access-code data.
 */
internal object GooglePayRequestBuilder {

    private const val PAYMENT_METHOD_TYPE_CARD = "CARD"
    private const val TOTAL_PRICE_STATUS_FINAL = "FINAL"
    private const val BILLING_ADDRESS_REQUIRED = true
    private const val ASSURANCE_DETAILS_REQUIRED = true

    /** The `isReadyToPay` body, built from the access code's Google Pay settings. */
    fun isReadyToPayJson(googlePay: GooglePaySettings, existingPaymentMethodRequired: Boolean = true): String {
        // Uses the card method without tokenization or assurance details, which the readiness
        // check does not need. With the default, only a device holding a saved card reports ready.
        return baseRequest(googlePay)
            .put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod(googlePay)))
            .put("existingPaymentMethodRequired", existingPaymentMethodRequired)
            .toString()
    }

    /**
     * The `allowedPaymentMethods` snapshot for the wallet launcher, or null when the tokenization
     * specification is missing or lacks a gateway merchant id; the coordinator treats a null
     * snapshot as unavailability.
     */
    fun allowedPaymentMethodsJson(googlePay: GooglePaySettings): String? {
        // Null when cardPaymentMethod rejects the tokenization specification.
        val cardPaymentMethod = cardPaymentMethod(googlePay) ?: return null
        return JSONArray().put(cardPaymentMethod).toString()
    }

    /**
     * The `loadPaymentData` body, or null when the access code's channel settings carry no Google
     * Pay object or its tokenization specification is unusable (see
     * [GooglePayCoordinator.paymentDataRequestJson]). The payment method reuses
     * [cardPaymentMethod], which also requests assurance details.
     */
    fun paymentDataRequestJson(accessCodeData: AccessCodeData): String? {
        // Unusable settings yield null rather than an exception; the caller decides what to show.
        val googlePay = accessCodeData.channelSettings?.googlePay ?: return null
        val cardPaymentMethod = cardPaymentMethod(googlePay) ?: return null
        return baseRequest(googlePay)
            .put(
                "allowedPaymentMethods",
                JSONArray().put(cardPaymentMethod)
            )
            .put(
                "transactionInfo",
                JSONObject()
                    .put(
                        "totalPrice",
                        GooglePayAmount.INSTANCE.toTotalPrice(
                            accessCodeData.amount,
                            accessCodeData.currency
                        )
                    )
                    .put("totalPriceStatus", TOTAL_PRICE_STATUS_FINAL)
                    .put("currencyCode", accessCodeData.currency.uppercase())
            )
            .put("merchantInfo", merchantInfo(googlePay, accessCodeData))
            .toString()
    }

    private fun baseRequest(googlePay: GooglePaySettings): JSONObject =
        JSONObject()
            .put("apiVersion", googlePay.apiVersion.major)
            .put("apiVersionMinor", googlePay.apiVersion.minor)

    private fun baseCardPaymentMethod(googlePay: GooglePaySettings): JSONObject =
        JSONObject()
            .put("type", PAYMENT_METHOD_TYPE_CARD)
            .put("parameters", cardParameters(googlePay))

    // The shared core of every CARD payment method JSON this builder emits: which cards the
    // merchant accepts and the billing data shape required from the user.
    private fun cardParameters(googlePay: GooglePaySettings): JSONObject =
        JSONObject()
            .put("allowedAuthMethods", JSONArray(googlePay.getEffectiveAuthMethods()))
            .put("allowedCardNetworks", JSONArray(googlePay.getEffectiveCardNetworks()))
            .put("billingAddressRequired", BILLING_ADDRESS_REQUIRED)
            .put(
                "billingAddressParameters",
                JSONObject()
                    .put("format", googlePay.billingAddressParameters.format)
                    .put("phoneNumberRequired", googlePay.billingAddressParameters.phoneNumberRequired)
            )

    // Returns null when tokenizationSpecification is absent or its parameters lack
    // gatewayMerchantId.
    private fun cardPaymentMethod(googlePay: GooglePaySettings): JSONObject? {
        // Only the presence of the key is checked, not its value.
        val tokenization = googlePay.tokenizationSpecification
            ?.takeIf { it.parameters.containsKey("gatewayMerchantId") }
            ?: return null

        // Copy every backend-provided tokenization parameter.
        val tokenizationParametersJson = JSONObject()
        // Every backend parameter is passed through unchanged, so gateway keys beyond
        // gatewayMerchantId reach the wallet without code changes here.
        tokenization.parameters.forEach { (key, value) ->
            tokenizationParametersJson.put(key, value)
        }

        val tokenizationObject = JSONObject()
            .put("type", tokenization.type)
            .put("parameters", tokenizationParametersJson)

        // cardParameters builds a fresh object on each call, so adding assuranceDetailsRequired
        // here never leaks into the isReadyToPay body.
        return JSONObject()
            .put("type", PAYMENT_METHOD_TYPE_CARD)
            .put(
                "parameters",
                cardParameters(googlePay).put(
                    "assuranceDetailsRequired",
                    ASSURANCE_DETAILS_REQUIRED
                )
            )
            .put("tokenizationSpecification", tokenizationObject)
    }

    /**
     * The settings' merchant name wins; the access code's merchantName is used when merchantInfo
     * or its name is null.
     */
    private fun merchantInfo(googlePay: GooglePaySettings, accessCodeData: AccessCodeData): JSONObject =
        JSONObject()
            .put("merchantName", googlePay.merchantInfo?.merchantName ?: accessCodeData.merchantName)
            .apply {
                // Added only when present, so a missing merchantId leaves the key out of the
                // request entirely.
                googlePay.merchantInfo?.merchantId?.let { put("merchantId", it) }
            }
}
