/*
 * Runs one Zap payment attempt and publishes its progress as a StateFlow of ZapPaymentState.
 * Building the session starts a charge through the repository with the Zap bank entry. A good
 * charge starts a 300-second countdown and a listener on the returned event channel. Transfer
 * events move the state to Confirming or Error, and a Success event triggers a requery of the
 * pending charge, which hands a successful Charge to the host. The countdown, event and requery
 * jobs live in fields and are cancelled together on retry, expiry, completion or channel change.
 */
package com.norbedor.android.ui.paymentchannels.zap

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.PaystackError
import com.norbedor.android.core.api.models.TransactionStatus
import com.norbedor.android.core.api.models.TransferEvent
import com.norbedor.android.core.logging.Logger
import com.norbedor.android.ui.PaymentSessionHost
import com.norbedor.android.ui.R
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.models.Charge
import com.norbedor.android.ui.models.ZapDetails
import com.norbedor.android.ui.paymentchannels.transfer.TransferStatus
import com.norbedor.android.ui.paymentchannels.zap.ZapSupportKt.zapBankId
import com.norbedor.android.ui.utilities.CountdownTimer
import com.norbedor.android.ui.utilities.CurrencyFormatter
import com.norbedor.android.ui.utilities.StringProvider
import com.norbedor.android.ui.utilities.PaystackErrorExtKt.isFatal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch

internal class ZapSession(
    private val accessCodeData: AccessCodeData,
    private val transactionRepository: TransactionRepository,
    private val stringProvider: StringProvider,
    private val host: PaymentSessionHost,
    private val scope: CoroutineScope,
) {

    private val _state = MutableStateFlow<ZapPaymentState>(ZapPaymentState.Loading())

    /**
     * Sent with the charge request along with the bank id and wallet id.
     */
    private val transactionId: Long = accessCodeData.id.toLong()

    /**
     * The access code's email is what chargeWithZap receives as the wallet identifier.
     */
    private val walletId: String = accessCodeData.email

    /**
     * Null when the access code data has no Zap entry; provisionMandate then fails at once without
     * a network call.
     */
    private val zapBankId: Int? = zapBankId(accessCodeData)

    /**
     * Each job field holds at most one running job; cancelAll cancels and clears all three.
     */
    private var countdownJob: Job? = null

    private var eventJob: Job? = null

    private var requeryJob: Job? = null

    /** The transaction amount formatted in its currency. */
    val amount: String
        get() = CurrencyFormatter.format(accessCodeData.amount, accessCodeData.currency)

    /**
     * Provisioning starts as soon as the session is built, so the first collector may already see
     * a later state than the initial Loading.
     */
    init {
        provisionMandate()
    }

    val state: StateFlow<ZapPaymentState>
        get() = _state

    /**
     * Re-runs mandate provisioning.
     */
    fun retry() {
        provisionMandate()
    }

    /**
     * Cancels all running jobs and asks the host to change the payment channel.
     */
    fun userTappedChangePaymentMethod() {
        cancelAll()
        host.onChangeChannel()
    }

    private fun provisionMandate() {
        // Cancelling first keeps an older countdown or event stream from writing over the new
        // attempt's state on retry.
        cancelAll()

        val bankId = zapBankId
        if (bankId == null) {
            // An IllegalStateException is not a PaystackError, so this takes the generic-message
            // path and also reports to the host.
            handleFailure(IllegalStateException("No Zap entry in supported_banks"))
            return
        }

        _state.value =
            ZapPaymentState.Loading(stringProvider.getString(R.string.pstk_zap_getting_payment_details))
        scope.launch {
            transactionRepository.chargeWithZap(bankId, transactionId, walletId)
                .onSuccess { details ->
                    _state.value =
                        ZapPaymentState.AwaitingPayment(details, MANDATE_WINDOW_SECONDS)
                    startMandateCountdown()
                    listenForEvents(details.eventChannel)
                }
                .onFailure(::handleFailure)
        }
    }

    private fun startMandateCountdown() {
        countdownJob?.cancel()
        countdownJob = scope.launch {
            // The timer runs for 300 × 1000 = 300000 ms; each tick is floored to whole seconds, so
            // 299500 ms shows as 299.
            CountdownTimer().start(MANDATE_WINDOW_SECONDS * MILLIS_PER_SECOND).collect { ms ->
                val current = _state.value as? ZapPaymentState.AwaitingPayment ?: return@collect
                if (ms == 0) {
                    // This cancels the running countdown job itself, but cancellation is
                    // cooperative and the next assignment does not suspend, so SessionExpired is
                    // still set.
                    cancelAll()
                    _state.value = ZapPaymentState.SessionExpired
                } else {
                    _state.value = current.copy(remainingSeconds = ms / MILLIS_PER_SECOND)
                }
            }
        }
    }

    private fun listenForEvents(channelName: String) {
        eventJob?.cancel()
        eventJob = scope.launch {
            transactionRepository.observeZapEvents(channelName)
                .catch { throwable -> handleFailure(throwable) }
                .collect(::processEvent)
        }
    }

    private fun processEvent(event: TransferEvent) {
        // Statuses outside the listed cases are only logged, and the state stays unchanged.
        when (TransferStatus.from(event.status)) {
            TransferStatus.Pending,
            TransferStatus.CreditRequestPending,
            TransferStatus.CreditRequestReceived -> showConfirming()

            TransferStatus.Success -> verifyAndCompleteIfSuccessful()
            TransferStatus.Failed -> showError(event.message)
            else -> Logger.error(IllegalStateException("Unhandled Zap status: ${event.status}"))
        }
    }

    private fun verifyAndCompleteIfSuccessful() {
        // Stopping the countdown keeps expiry from firing during verification; the event listener
        // keeps running.
        countdownJob?.cancel()
        countdownJob = null
        requeryJob?.cancel()
        requeryJob = scope.launch {
            // If the charge comes back with any status other than Success, nothing changes and the
            // current screen stays.
            transactionRepository.checkPendingCharge(accessCodeData.accessCode)
                .onSuccess { charge ->
                    if (charge.status == TransactionStatus.Success) {
                        completeWith(charge)
                    }
                }
                .onFailure(::handleFailure)
        }
    }

    private fun showConfirming() {
        // Confirming needs the details from AwaitingPayment or Confirming, so events that arrive
        // after an error or expiry are ignored.
        val details = currentDetails() ?: return
        _state.value = ZapPaymentState.Confirming(details)
    }

    private fun showError(message: String?) {
        // Stops an in-flight verification so it cannot complete the charge after the error is
        // shown.
        cancelRequery()
        _state.value = ZapPaymentState.Error(
            message ?: stringProvider.getString(R.string.pstk_generic_error_msg)
        )
    }

    private fun currentDetails(): ZapDetails? = when (val state = _state.value) {
        is ZapPaymentState.AwaitingPayment -> state.details
        is ZapPaymentState.Confirming -> state.details
        is ZapPaymentState.Loading,
        ZapPaymentState.SessionExpired,
        is ZapPaymentState.Error -> null
    }

    private fun completeWith(charge: Charge) {
        // Jobs are cancelled before the host is told, so no later event or tick can change the
        // state.
        cancelAll()
        host.onCharged(charge)
    }

    /**
     * Routes a failure: non-fatal Paystack errors surface their own message in-screen; everything
     * else shows a generic error and is reported to the host.
     */
    private fun handleFailure(throwable: Throwable) {
        Logger.error(throwable, throwable.message.orEmpty())
        cancelRequery()
        // Only non-fatal PaystackErrors keep their own message; the host is not notified for them.
        if (throwable is PaystackError && !isFatal(throwable)) {
            _state.value = ZapPaymentState.Error(throwable.message)
        } else {
            _state.value = ZapPaymentState.Error(
                stringProvider.getString(R.string.pstk_generic_error_msg)
            )
            host.onSessionError(throwable)
        }
    }

    private fun cancelRequery() {
        requeryJob?.cancel()
        requeryJob = null
    }

    private fun cancelAll() {
        cancelRequery()
        countdownJob?.cancel()
        countdownJob = null
        eventJob?.cancel()
        eventJob = null
    }

    private companion object {
        const val MANDATE_WINDOW_SECONDS = 300
        const val MILLIS_PER_SECOND = 1000
    }
}
