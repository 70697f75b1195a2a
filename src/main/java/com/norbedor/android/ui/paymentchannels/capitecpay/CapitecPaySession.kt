/*
 * Drives a Capitec Pay payment from identifier entry through approval to a final result, and
 * publishes each step as a CapitecPayPaymentState on a StateFlow. submitIdentifier authenticates
 * through the repository. On success the state moves to AwaitingApproval, and a countdown and a
 * realtime event listener start side by side. When the countdown reaches zero the state becomes
 * Requerying and a polling loop asks for the charge status. Events, polls and the user's
 * "approved" tap all lead into confirmAndComplete or showError, where the isResolved flag and
 * cancelAll stop later outcomes once the first one lands.
 */
package com.norbedor.android.ui.paymentchannels.capitecpay

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.CapitecPayIdentifier
import com.norbedor.android.core.api.models.PaystackError
import com.norbedor.android.core.api.models.RedirectAuthResponse
import com.norbedor.android.core.api.models.TransactionStatus
import com.norbedor.android.core.logging.Logger
import com.norbedor.android.ui.PaymentSessionHost
import com.norbedor.android.ui.R
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.models.CapitecCharge
import com.norbedor.android.ui.models.Charge
import com.norbedor.android.ui.paymentchannels.capitecpay.validation.getMaxLength
import com.norbedor.android.ui.paymentchannels.transfer.TransferStatus
import com.norbedor.android.ui.utilities.CountdownTimer
import com.norbedor.android.ui.utilities.CurrencyFormatter
import com.norbedor.android.ui.utilities.StringProvider
import com.norbedor.android.ui.utilities.PaystackErrorExtKt.isFatal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Orchestrates the Capitec Pay channel. */
internal class CapitecPaySession(
    private val accessCodeData: AccessCodeData,
    private val transactionRepository: TransactionRepository,
    private val stringProvider: StringProvider,
    private val host: PaymentSessionHost,
    private val scope: CoroutineScope,
) {
    /**
     * Starts as an empty IdentifierEntry; the public state exposes this flow read-only.
     */
    private val _state =
        MutableStateFlow<CapitecPayPaymentState>(CapitecPayPaymentState.IdentifierEntry())
    val state: StateFlow<CapitecPayPaymentState> = _state

    /**
     * Copy of the last submitted entry with isProcessing false, so retry brings back what the user
     * typed without a stuck processing flag.
     */
    private var lastEntry: CapitecPayPaymentState.IdentifierEntry =
        CapitecPayPaymentState.IdentifierEntry()

    /**
     * Set by completeWith or showError so later results are ignored; only retry and
     * userTappedChangePaymentMethod clear it.
     */
    private var isResolved = false

    /**
     * Each job is kept so that relaunching cancels the previous run and cancelAll can stop every
     * one of them.
     */
    private var authenticateJob: Job? = null
    private var countdownJob: Job? = null
    private var eventJob: Job? = null
    private var requeryLoopJob: Job? = null
    private var immediateRequeryJob: Job? = null
    private var verifyJob: Job? = null

    fun getAmount(): String =
        CurrencyFormatter.format(accessCodeData.amount, accessCodeData.currency)

    fun onIdentifierSelected(identifier: CapitecPayIdentifier) {
        // Selection is ignored unless the user is on the entry step.
        val current = _state.value as? CapitecPayPaymentState.IdentifierEntry ?: return
        if (current.identifier == identifier) return
        // The value is cleared because it was capped to the previous identifier type's maximum
        // length.
        _state.value = current.copy(identifier = identifier, identifierValue = "")
    }

    fun onIdentifierValueChanged(newValue: String) {
        val current = _state.value as? CapitecPayPaymentState.IdentifierEntry ?: return
        // Keeps only digits, then truncates; with a maximum of 4, "12a345" becomes "1234".
        val sanitised = newValue.filter { it.isDigit() }.take(current.identifier.getMaxLength())
        _state.value = current.copy(identifierValue = sanitised)
    }

    /**
     * Cancels all work and returns to the last submitted entry rather than a blank form.
     */
    fun retry() {
        cancelAll()
        isResolved = false
        _state.value = lastEntry
    }

    fun submitIdentifier() {
        val current = _state.value as? CapitecPayPaymentState.IdentifierEntry ?: return
        // Blocks invalid input and a second submit while a request is still in flight.
        if (!current.isIdentifierValid() || current.isProcessing) return

        lastEntry = current.copy(isProcessing = false)
        val processing = current.copy(isProcessing = true)
        _state.value = processing

        authenticateJob?.cancel()
        authenticateJob = scope.launch {
            transactionRepository.authenticateCapitecPay(
                identifierType = current.identifier,
                identifierValue = current.identifierValue,
                chargeId = accessCodeData.id,
                encryptionKey = accessCodeData.encryptionKey,
            ).onSuccess { details ->
                _state.value = CapitecPayPaymentState.AwaitingApproval(
                    details = details,
                    timeToLive = details.timeToLive,
                )
                // timeToLive is in seconds; startApprovalCountdown converts it to milliseconds.
                startApprovalCountdown(details.timeToLive)
                listenForEvents(details.eventChannel)
            }.onFailure { throwable ->
                handleFailure(throwable)
            }
        }
    }

    /**
     * Failures are only logged and non-terminal statuses change nothing, so the countdown and
     * events keep running.
     */
    fun userTappedApprovedThePayment() {
        immediateRequeryJob?.cancel()
        immediateRequeryJob = scope.launch {
            transactionRepository.requeryCapitecPay(accessCodeData.reference)
                .onFailure { Logger.error(it, it.message.orEmpty()) }
                .getOrNull()?.let { resolveIfTerminal(it) }
        }
    }

    /**
     * Resets to a blank entry, not lastEntry, before handing control back to the host.
     */
    fun userTappedChangePaymentMethod() {
        cancelAll()
        isResolved = false
        _state.value = CapitecPayPaymentState.IdentifierEntry()
        host.onChangeChannel()
    }

    // ---- approval lifecycle ----

    private fun startApprovalCountdown(timeToLiveSeconds: Int) {
        countdownJob?.cancel()
        countdownJob = scope.launch {
            // A timeToLive of 120 gives 120000 ms; each tick is shown in whole seconds, so 119500
            // ms displays as 119.
            CountdownTimer()
                .start(durationMillis = timeToLiveSeconds * MILLIS_PER_SECOND)
                .collectLatest { millisLeft ->
                    val current = _state.value
                    // Ticks stop updating once the state has left AwaitingApproval, for example
                    // after an error.
                    if (current !is CapitecPayPaymentState.AwaitingApproval) return@collectLatest
                    _state.value = current.copy(timeToLive = millisLeft / MILLIS_PER_SECOND)
                    // Expiry switches to polling instead of failing at once.
                    if (millisLeft == 0) {
                        _state.value = CapitecPayPaymentState.Requerying(current.details)
                        startRequeryLoop()
                    }
                }
        }
    }

    private fun startRequeryLoop() {
        requeryLoopJob?.cancel()
        requeryLoopJob = scope.launch {
            // Each attempt waits 10 s first, so polling lasts up to 18 × 10 s = 180 s after the
            // countdown ends.
            repeat(REQUERY_MAX_ATTEMPTS) {
                delay(REQUERY_INTERVAL_MS)
                val terminal =
                    transactionRepository.requeryCapitecPay(accessCodeData.reference)
                        .onFailure { Logger.error(it, it.message.orEmpty()) }
                        .getOrNull()
                        ?.let { resolveIfTerminal(it) } ?: false
                if (terminal) return@launch
            }
            // Reached only when no attempt gave a terminal status.
            reportUnconfirmed()
        }
    }

    /**
     * Success is terminal only if checkPendingCharge confirms it. Failed is always terminal and
     * shows the default unconfirmed message. Any other status returns false and polling goes on.
     */
    private suspend fun resolveIfTerminal(charge: CapitecCharge): Boolean =
        when (TransferStatus.from(charge.status)) {
            TransferStatus.Success -> {
                confirmAndComplete()
            }

            TransferStatus.Failed -> {
                showError(null)
                true
            }

            else -> {
                false
            }
        }

    private fun reportUnconfirmed() {
        // Skipped if a result or error has already been shown.
        if (isResolved) return
        val message = stringProvider.getString(R.string.pstk_capitec_pay_unconfirmed)
        showError(message)
        host.onSessionError(PaystackError(message))
    }

    // ---- realtime ----

    private fun listenForEvents(channelName: String) {
        eventJob?.cancel()
        // Flow errors are logged and end collection without changing state; approval still relies
        // on the countdown and polling.
        eventJob = scope.launch {
            transactionRepository.observeCapitecPayEvents(channelName)
                .catch { Logger.error(it, it.message.orEmpty()) }
                .collect { processEvent(it) }
        }
    }

    private fun processEvent(response: RedirectAuthResponse) {
        when (response.status) {
            // A Success event is not trusted on its own; completion waits for checkPendingCharge.
            TransactionStatus.Success -> verifyAndCompleteIfSuccessful()
            TransactionStatus.Failed -> showError(response.message)
            else -> Logger.info("Capitec Pay: non-terminal status ${response.status}")
        }
    }

    // ---- completion & error ----

    /**
     * Confirms the charge once via a single `checkPendingCharge` and closes the session on
     * `Success`. Returns whether the charge is now successful.
     */
    private suspend fun confirmAndComplete(): Boolean {
        // This call uses the access code, while the requery calls use the reference.
        val result = transactionRepository.checkPendingCharge(accessCodeData.accessCode)
            .onFailure { Logger.error(it, it.message.orEmpty()) }
            .getOrNull()
        // A failed call gives null, which counts as not successful.
        val isSuccess = result?.status == TransactionStatus.Success
        if (isSuccess) completeWith(result!!)
        return isSuccess
    }

    private fun verifyAndCompleteIfSuccessful() {
        verifyJob?.cancel()
        // The Boolean is discarded; if the charge is not yet successful, the session keeps waiting
        // on the countdown or polling.
        verifyJob = scope.launch { confirmAndComplete() }
    }

    private fun completeWith(charge: Charge) {
        if (isResolved) return
        isResolved = true
        // host.onCharged is a plain call, so it still runs even when cancelAll cancels the job
        // running this code.
        cancelAll()
        host.onCharged(charge)
    }

    private fun handleFailure(throwable: Throwable) {
        Logger.error(throwable, throwable.message.orEmpty())
        // A non-fatal PaystackError shows its own message and stays within the channel. Anything
        // else shows the generic message and is also reported to the host.
        if (throwable is PaystackError && !isFatal(throwable)) {
            showError(throwable.message)
        } else {
            showError(stringProvider.getString(R.string.pstk_generic_error_msg))
            host.onSessionError(throwable)
        }
    }

    private fun showError(message: String?) {
        if (isResolved) return
        isResolved = true
        cancelAll()
        // A null message, as from a Failed requery, falls back to the unconfirmed text.
        _state.value = CapitecPayPaymentState.Error(message = message
            ?: stringProvider.getString(R.string.pstk_capitec_pay_unconfirmed))
    }

    /**
     * References are nulled after cancelling so each later launch starts from a clean slate.
     */
    private fun cancelAll() {
        authenticateJob?.cancel()
        authenticateJob = null
        countdownJob?.cancel()
        countdownJob = null
        eventJob?.cancel()
        eventJob = null
        requeryLoopJob?.cancel()
        requeryLoopJob = null
        immediateRequeryJob?.cancel()
        immediateRequeryJob = null
        verifyJob?.cancel()
        verifyJob = null
    }

    private companion object {
        /**
         * Together with REQUERY_MAX_ATTEMPTS this bounds polling at 180 s.
         */
        const val REQUERY_INTERVAL_MS = 10_000L
        const val REQUERY_MAX_ATTEMPTS = 18
        const val MILLIS_PER_SECOND = 1_000
    }
}
