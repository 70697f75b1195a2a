package com.norbedor.android.ui.paymentchannels.card.googlepay

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.GooglePaySettings
import com.norbedor.android.core.api.models.PaystackError
import com.norbedor.android.core.logging.Logger
import com.norbedor.android.ui.R
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.paymentchannels.card.CardStepHost
import com.norbedor.android.ui.utilities.StringProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Orchestrator for the Google Pay branch of the card step: constructed with the state it needs
 * (the [AccessCodeData], the [TransactionRepository], a [GooglePayClient], a [StringProvider],
 * the [CardStepHost] renderer, and the [CoroutineScope] it launches onto), exposing the sealed
 * [GooglePayAvailability] state and the button's busy flag. The composable hosting the wallet
 * launcher reports back through [onPaymentData]/[onCancelled]/[onGooglePayError].
 *
 * Availability combines the server-side enablement flag read from
 * [AccessCodeData.isGooglePayEnabled] with a client-side readiness check (isReadyToPay).
 */
internal class GooglePayCoordinator(
    private val transactionAccessData: AccessCodeData,
    private val transactionRepository: TransactionRepository,
    private val googlePayClient: GooglePayClient,
    private val stringProvider: StringProvider,
    private val host: CardStepHost,
    private val scope: CoroutineScope
) {

    private val _availability =
        MutableStateFlow<GooglePayAvailability>(GooglePayAvailability.Unknown)
    val availability: StateFlow<GooglePayAvailability> = _availability.asStateFlow()

    private val _isCharging = MutableStateFlow(false)

    /** True while the Google Pay charge is in flight. */
    val isCharging: StateFlow<Boolean> = _isCharging.asStateFlow()

    /**
     * Decides once whether the Google Pay button may be offered. Does nothing when availability is
     * already known. Google Pay is unavailable when the backend has it disabled, the access code
     * carries no Google Pay settings, or the settings lack a gateway merchant id; otherwise the
     * device's readiness decides.
     */
    fun checkReadiness() {
        // One-shot: once a result of Available or Unavailable is published, later calls return at
        // once and never repeat the wallet request.
        if (_availability.value != GooglePayAvailability.Unknown) return
        val googlePaySettings = transactionAccessData.channelSettings?.googlePay
        // Built before the enablement check; null both when the settings are absent and when they
        // carry no gatewayMerchantId.
        val allowedPaymentMethods = googlePaySettings?.let { settings ->
            GooglePayRequestBuilder.allowedPaymentMethodsJson(settings)
        }
        // Checked before the null snapshot so the error below is logged only when the backend
        // enabled Google Pay and sent settings that are unusable.
        if (!transactionAccessData.isGooglePayEnabled || googlePaySettings == null) {
            // Backend off-switch, or no Google Pay settings on the access code.
            _availability.value = GooglePayAvailability.Unavailable
            return
        }
        if (allowedPaymentMethods == null) {
            // Backend enabled the branch yet the settings carry no gateway merchant id:
            // hide the button without an RPC and log the mismatch.
            Logger.error(
                IllegalStateException("Google Pay settings carry no gateway merchant id"),
                "Cannot offer Google Pay: tokenization specification is missing or incomplete"
            )
            _availability.value = GooglePayAvailability.Unavailable
            return
        }
        requestReadiness(googlePaySettings, allowedPaymentMethods)
    }

    /** Asks the wallet whether it can pay and publishes the resulting availability. */
    private fun requestReadiness(googlePaySettings: GooglePaySettings, allowedPaymentMethods: String) {
        // Test transactions drop the saved-card requirement so the button can appear on a device
        // with no card in its Wallet; live ones require a card.
        val isReadyToPayJson = GooglePayRequestBuilder.isReadyToPayJson(
            googlePay = googlePaySettings,
            existingPaymentMethodRequired = !transactionAccessData.isTestTransaction
        )
        scope.launch {
            // Any exception from the readiness call becomes a failed Result instead of escaping
            // the launched coroutine.
            val readiness = runCatching { googlePayClient.isReadyToPay(isReadyToPayJson) }
            readiness.exceptionOrNull()?.let { error ->
                Logger.error(error, "Google Pay readiness check failed")
            }
            // A failure counts as false, so every completed check leaves availability at Available
            // or Unavailable, never Unknown.
            _availability.value = if (readiness.getOrDefault(false)) {
                GooglePayAvailability.Available(allowedPaymentMethodsJson = allowedPaymentMethods)
            } else {
                GooglePayAvailability.Unavailable
            }
        }
    }

    /**
     * The `loadPaymentData` request for the wallet launcher, or null when the access code's
     * channel settings carry no usable Google Pay settings.
     */
    fun paymentDataRequestJson(): String? =
        GooglePayRequestBuilder.paymentDataRequestJson(transactionAccessData)

    /** Starts the wallet's `loadPaymentData` flow for the given request JSON. */
    fun loadPaymentData(paymentDataRequestJson: String): Task<PaymentData> =
        googlePayClient.loadPaymentData(paymentDataRequestJson)

    /** The wallet launcher's onResult for a returned payload: charges with the payment data. */
    fun onPaymentData(paymentDataJson: String) {
        // A second payload delivered before the first charge returns is dropped, so one payment is
        // never charged twice.
        if (_isCharging.value) return // a charge is already in flight
        _isCharging.update { true }
        scope.launch {
            val result = transactionRepository.chargeWithGooglePay(
                transactionAccessData,
                paymentDataJson
            )
            // Cleared before the host is told, so the host handles the result with the button
            // already idle.
            _isCharging.update { false }
            host.onChargeResult(result)
        }
    }

    /** The wallet sheet was dismissed without a payment: clears the transient busy flag. */
    fun onCancelled() {
        // No host callback: a dismissed sheet is not a failed charge and leaves the card step as
        // it was.
        _isCharging.update { false }
    }

    /**
     * The wallet launcher reported an error status: clears the busy flag, logs the status and
     * reports a failed charge to the card step host.
     */
    fun onGooglePayError(statusCode: Int, statusMessage: String?) {
        // The host only ever sees the localised generic error; the status code and message reach
        // the log alone, and a null message logs as empty.
        _isCharging.update { false }
        Logger.error(
            IllegalStateException("Google Pay returned status $statusCode"),
            "Google Pay failed with status $statusCode: ${statusMessage.orEmpty()}"
        )
        host.onChargeResult(
            Result.failure(
                PaystackError(stringProvider.getString(R.string.pstk_google_pay_error))
            )
        )
    }
}
