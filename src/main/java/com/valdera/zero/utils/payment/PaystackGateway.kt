/*
 * Runs a Paystack checkout. launch makes sure a Paystack instance exists, picks an endpoint from
 * AppInfo by request type and currency, and POSTs the amount and customer details on an IO thread
 * to get an access code. A valid code opens the PaymentSheet, whose result comes back through
 * handleSheetResult; any failure before that point is reported to onOutcome as Failed instead.
 */
package com.valdera.zero.utils.payment

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.norbedor.android.core.Paystack
import com.norbedor.android.ui.paymentsheet.PaymentSheet
import com.norbedor.android.ui.paymentsheet.PaymentSheetResult
import com.valdera.zero.model.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.TimeUnit

internal class PaystackGateway(
    private val activity: ComponentActivity,
    private val onOutcome: (PaymentOutcome) -> Unit,
) {
    /**
     * Both stay unset until configure gets a non-blank key; a later blank key leaves the earlier
     * values in place.
     */
    private var paystackInstance: Paystack? = null
    private var publicKey: String = ""
    /**
     * Built when the gateway is constructed, with handleSheetResult as the one place sheet results
     * arrive.
     */
    private val paymentSheet = PaymentSheet(activity, ::handleSheetResult)
    /**
     * Lazy, so the client with its 25-second timeouts is first built inside fetchAccessCode on the
     * IO dispatcher.
     */
    private val httpClient: OkHttpClient by lazy { createHttpClient() }

    fun configure(publicKey: String, enableLogging: Boolean = false) {
        val trimmed = publicKey.trim()
        if (trimmed.isEmpty()) return
        this.publicKey = trimmed
        paystackInstance = Paystack.builder()
            .setPublicKey(trimmed)
            .setLoggingEnabled(enableLogging)
            .build()
    }

    fun launch(request: PaymentRequest, info: AppInfo) {
        // Falls back to the key carried in AppInfo only when configure has not yet succeeded, so a
        // key set earlier is not replaced.
        if (paystackInstance == null && info.paystackPk.isNotBlank()) {
            configure(info.paystackPk)
        }
        val paystack = paystackInstance
        if (paystack == null || publicKey.isBlank()) {
            onOutcome(PaymentOutcome.Failed("Payment gateway is not configured yet. Please try again."))
            return
        }

        val gatewayUrl = resolveGatewayUrl(request, info)
        if (gatewayUrl.isBlank()) {
            onOutcome(PaymentOutcome.Failed("Payment gateway unavailable."))
            return
        }

        // The request runs in lifecycleScope, so if the activity is destroyed mid-request the
        // coroutine is cancelled and neither the sheet nor onOutcome is reached; the blocking call
        // is moved to Dispatchers.IO.
        activity.lifecycleScope.launch {
            val accessCodeResult = withContext(Dispatchers.IO) {
                fetchAccessCode(gatewayUrl, request)
            }
            accessCodeResult.fold(
                onSuccess = { accessCode ->
                    paymentSheet.launch(
                        paystack,
                        accessCode,
                    )
                },
                onFailure = { error ->
                    Log.e(TAG, "Failed to initialize Paystack transaction: ${error.message}", error)
                    onOutcome(PaymentOutcome.Failed(error.message ?: "Connection error!", cause = error))
                },
            )
        }
    }

    private fun resolveGatewayUrl(request: PaymentRequest, info: AppInfo): String {
        // Only marketplace orders are routed by currency; every other request type uses
        // paystackSkZar.
        return when (request) {
            is PaymentRequest.MarketplaceOrder -> {
                // Unmatched codes fall back to ZAR: "usd" selects paystackSkUsd, while "EUR"
                // selects paystackSkZar.
                val currency = CurrencyOption.entries.firstOrNull { option ->
                    option.code.equals(request.currency, ignoreCase = true)
                } ?: CurrencyOption.ZAR
                when (currency) {
                    CurrencyOption.ZAR -> info.paystackSkZar
                    CurrencyOption.USD -> info.paystackSkUsd
                    CurrencyOption.NGN -> info.paystackSkNaira
                    CurrencyOption.GHS -> info.paystackSkCedi
                    CurrencyOption.KES -> info.paystackSkShilling
                }
            }
            else -> info.paystackSkZar
        }
    }

    // Gateway-reported failures are returned as-is; only thrown exceptions get the "Connection error" prefix.
    private fun fetchAccessCode(url: String, request: PaymentRequest): Result<String> = try {
        // Amount and email are always sent; phone and name are added only for marketplace orders
        // and only when non-blank.
        val formBody = FormBody.Builder().apply {
            add("amount", request.amountInSmallestUnit.toString())
            add("email", request.email)
            if (request is PaymentRequest.MarketplaceOrder) {
                if (request.phone.isNotBlank()) {
                    add("phone", request.phone)
                }
                if (request.customerName.isNotBlank()) {
                    add("name", request.customerName)
                }
            }
        }.build()
        val payRequest = Request.Builder()
            .url(url)
            .method("POST", formBody)
            .build()
        // use closes the response whether the body parses or throws; the body is read once into a
        // string.
        httpClient.newCall(payRequest).execute().use { response ->
            val responseBody = response.body?.string().orEmpty()
            // A non-2xx code or empty body becomes a failure carrying the HTTP code, such as
            // "Connection error (HTTP 500)".
            if (!response.isSuccessful || responseBody.isBlank()) {
                Result.failure(Exception("Connection error (HTTP ${response.code})"))
            } else {
                // A body that is not valid JSON throws here and is turned into a "Connection
                // error: …" failure by the catch below.
                val responseJson = JSONObject(responseBody)
                // A missing status field counts as false, so the gateway's message, or
                // "Transaction failed." when blank, becomes the error.
                if (responseJson.optBoolean("status", false)) {
                    val accessCode = responseJson.optJSONObject("data")
                        ?.optString("access_code")
                        .orEmpty()
                    if (accessCode.isNotBlank()) {
                        Result.success(accessCode)
                    } else {
                        Result.failure(Exception("Invalid payment access code received."))
                    }
                } else {
                    Result.failure(Exception(responseJson.optString("message").ifBlank { "Transaction failed." }))
                }
            }
        }
    } catch (error: Exception) {
        Result.failure(Exception("Connection error: ${error.message ?: "Unable to reach payment gateway."}"))
    }

    private fun handleSheetResult(result: PaymentSheetResult) {
        when (result) {
            PaymentSheetResult.Cancelled -> onOutcome(PaymentOutcome.Cancelled)
            is PaymentSheetResult.Failed -> {
                val error = result.error
                Log.e(TAG, "PaymentSheet failed: ${error.javaClass.simpleName}: ${error.message}", error)
                // The cause's message is appended only when present and different: message
                // "Declined" with cause "Insufficient funds" gives "Declined (Insufficient
                // funds)", while a blank message with no cause gives "Payment failed!".
                val baseMessage = error.message?.takeIf { it.isNotBlank() } ?: "Payment failed!"
                val causeMessage = error.cause?.message?.takeIf { it.isNotBlank() && it != error.message }
                val message = if (causeMessage != null) "$baseMessage ($causeMessage)" else baseMessage
                onOutcome(PaymentOutcome.Failed(message, cause = error))
            }
            is PaymentSheetResult.Completed -> {
                // Only the reference is passed on, tagged with PAYSTACK as the provider.
                val reference = result.paymentCompletionDetails.reference
                onOutcome(
                    PaymentOutcome.Completed(
                        reference = reference,
                        provider = PaymentProvider.PAYSTACK,
                    ),
                )
            }
        }
    }

    companion object {
        private const val TAG = "PaystackGateway"

        private fun createHttpClient(): OkHttpClient =
            OkHttpClient.Builder()
                .connectTimeout(25, TimeUnit.SECONDS)
                .readTimeout(25, TimeUnit.SECONDS)
                .writeTimeout(25, TimeUnit.SECONDS)
                .build()
    }
}
