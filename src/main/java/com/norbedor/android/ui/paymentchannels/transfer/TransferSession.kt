/*
 * Runs one bank-transfer payment as a state machine published through state. It provisions a
 * virtual account, collects transfer events for that account's channel, then moves through
 * confirming, taking-longer, refund, error or completion states. Control starts in init at
 * provisionVirtualAccount, whose success starts listenForEvents. Each event passes through
 * processEvent, which either changes state or starts verifyAndCompleteIfSuccessful, and that hands
 * a successful charge to host.onCharged. Four job fields track the provisioning, event, countdown
 * and requery coroutines, all launched in the given scope; cancelTimers and cancelAll stop subsets
 * of them before the state changes.
 */
package com.norbedor.android.ui.paymentchannels.transfer

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.PaystackError
import com.norbedor.android.core.api.models.TransactionStatus
import com.norbedor.android.core.api.models.TransferEvent
import com.norbedor.android.core.logging.Logger
import com.norbedor.android.ui.PaymentSessionHost
import com.norbedor.android.ui.R
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.models.Charge
import com.norbedor.android.ui.models.TransferDetails
import com.norbedor.android.ui.paymentchannels.transfer.TransferPaymentState.ConfirmingPhase
import com.norbedor.android.ui.utilities.CountdownTimer
import com.norbedor.android.ui.utilities.CurrencyFormatter
import com.norbedor.android.ui.utilities.PaystackErrorExtKt.isFatal
import com.norbedor.android.ui.utilities.StringProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch

/**
 * Bank-transfer session: provisions a virtual account, listens for transfer
 * events, runs the confirmation countdown and verifies the charge before
 * completing.
 */
internal class TransferSession(
    private val accessCodeData: AccessCodeData,
    private val transactionRepository: TransactionRepository,
    private val stringProvider: StringProvider,
    private val host: PaymentSessionHost,
    private val scope: CoroutineScope,
    private val countdownDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * The default-argument form as SheetDependencies (Java) calls it: bit 32 of [defaults] (or a
     * null dispatcher) takes the default timer dispatcher.
     */
    constructor(
        accessCodeData: AccessCodeData,
        transactionRepository: TransactionRepository,
        stringProvider: StringProvider,
        host: PaymentSessionHost,
        scope: CoroutineScope,
        countdownDispatcher: CoroutineDispatcher?,
        defaults: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        accessCodeData, transactionRepository, stringProvider, host, scope,
        if (defaults and 32 != 0 || countdownDispatcher == null) Dispatchers.Default else countdownDispatcher,
    )


    /**
     * The first Loading has no message; provisionVirtualAccount replaces it straight away with one
     * that carries the fetching text.
     */
    private val _state = MutableStateFlow<TransferPaymentState>(TransferPaymentState.Loading())
    val state: StateFlow<TransferPaymentState> = _state

    private val transactionId: Long = accessCodeData.id.toLong()
    /**
     * A missing channel-settings or bank-transfer branch counts as false.
     */
    private val fulfilLateNotification: Boolean =
        accessCodeData.merchantChannelSettings?.bankTransfer?.fulfilLateNotification ?: false

    private var provisionJob: Job? = null
    private var eventJob: Job? = null
    private var confirmationTimerJob: Job? = null
    private var requeryJob: Job? = null

    /**
     * A null bank list from the access code becomes an empty list.
     */
    val availableBanks: List<String> = accessCodeData.channelOptions.bankTransfer ?: emptyList()

    /** Resolved once from the session currency. */
    val provider: BankTransferProvider = BankTransferProvider.resolve(accessCodeData.currency)

    init {
        // Provisioning starts as soon as the session is constructed, so no call is needed before
        // state begins to change.
        provisionVirtualAccount(preferredProvider = null)
    }

    private fun provisionVirtualAccount(preferredProvider: String?) {
        // Stops the previous account's event listener, countdown and requery, so stale events
        // cannot move the new account's state; provisionJob is not covered by cancelAll and is
        // cancelled separately below.
        cancelAll()
        _state.value = TransferPaymentState.Loading(
            stringProvider.getString(R.string.pstk_transfer_getting_account_details),
        )
        provisionJob?.cancel()
        // If this coroutine is cancelled while the charge call runs, for example by a later bank
        // selection, the isActive checks keep its result from overwriting the newer attempt's
        // state.
        provisionJob = scope.launch {
            transactionRepository.chargeWithTransfer(
                transactionId,
                fulfilLateNotification,
                preferredProvider,
            ).onSuccess { details ->
                if (!isActive) return@onSuccess
                _state.value = TransferPaymentState.AwaitingPayment(details)
                // Listening can only start here, because the event channel name comes from the
                // provisioned details.
                listenForEvents(details.eventChannel)
            }.onFailure { if (isActive) handleFailure(it) }
        }
    }

    private fun listenForEvents(channelName: String) {
        eventJob?.cancel()
        eventJob = scope.launch {
            // An error in the flow goes to handleFailure and ends collection, so no further events
            // arrive until an account is provisioned again.
            transactionRepository.observeTransferEvents(channelName)
                .catch { handleFailure(it) }
                .collect(::processEvent)
        }
    }

    private fun processEvent(event: TransferEvent) {
        // Example: after CreditRequestReceived sets TransferOnTheWay, a later Pending maps to
        // WaitingForCredit and is dropped by the regression check in transitionToConfirming.
        when (TransferStatus.from(event.status)) {
            TransferStatus.Success -> verifyAndCompleteIfSuccessful()
            TransferStatus.Pending,
            TransferStatus.CreditRequestPending,
            -> transitionToConfirming(ConfirmingPhase.WaitingForCredit)

            TransferStatus.CreditRequestReceived ->
                transitionToConfirming(ConfirmingPhase.TransferOnTheWay)

            TransferStatus.CreditRequestRejected,
            TransferStatus.IncorrectAmountSent,
            -> showRefundInitiated(event.message)

            // Requery is handled the same as Success: the charge status from the server decides
            // whether the session completes.
            TransferStatus.Requery -> verifyAndCompleteIfSuccessful()
            TransferStatus.Failed -> {
                // Timers stop, but the event listener keeps running.
                cancelTimers()
                _state.value = TransferPaymentState.Error(
                    event.message ?: stringProvider.getString(R.string.pstk_generic_error_msg),
                )
            }
            // Unknown statuses are only logged and leave the state unchanged.
            TransferStatus.Unknown -> {
                Logger.error(
                    IllegalStateException("Unexpected transfer status: ${event.status}"),
                )
            }
        }
    }

    /** Moves to confirming and re-verifies the charge, completing only on success. */
    fun userTappedIveSentTheMoney() {
        // Setting the state first means the countdown starts even if the requery finds the charge
        // still pending; in that case the session simply stays confirming.
        transitionToConfirming(ConfirmingPhase.WaitingForCredit)
        verifyAndCompleteIfSuccessful()
    }

    /**
     * Moves a session that is still confirming to TakingLonger once the
     * confirmation window has run out.
     */
    private fun startConfirmationCountdown() {
        confirmationTimerJob = scope.launch(countdownDispatcher) {
            // Only the emission with zero seconds remaining changes anything.
            CountdownTimer().start(CONFIRMATION_WINDOW_MS).collect { remainingSeconds ->
                // The timer runs off the main thread: a state set there meanwhile is not overwritten.
                val current = _state.value
                if (remainingSeconds == 0 && current is TransferPaymentState.ConfirmingPayment) {
                    // If another path replaced the state between the read and this call, the swap
                    // fails and the newer state stands.
                    _state.compareAndSet(current, TransferPaymentState.TakingLonger(current.details))
                }
            }
        }
    }

    fun userTappedGetHelp() {
        val state = _state.value
        if (state is TransferPaymentState.TakingLonger) {
            // The details carry over unchanged, and the countdown is not restarted.
            _state.value = TransferPaymentState.DelayedConfirmation(state.details)
        }
    }

    fun userTappedKeepWaiting() {
        val state = _state.value
        if (state is TransferPaymentState.DelayedConfirmation) {
            _state.value = TransferPaymentState.TakingLonger(state.details)
        }
    }

    fun userSelectedBank(bank: String) {
        // Discards the current account and provisions a new one with the chosen bank as the
        // preferred provider.
        provisionVirtualAccount(bank)
    }

    fun userTappedChangePaymentMethod() {
        cancelAll()
        host.onChangeChannel()
    }

    fun userTappedBackToAccountNumber() {
        // From Loading or Error there are no details, so the tap does nothing.
        val details = currentDetails() ?: return
        // This also nulls confirmationTimerJob, so a later confirming event starts a fresh full
        // countdown.
        cancelTimers()
        _state.value = TransferPaymentState.AwaitingPayment(details)
    }

    private fun showRefundInitiated(message: String?) {
        cancelTimers()
        val details = currentDetails()
        // Without details, for example when the event arrives while the state is Error, the refund
        // message is shown as an Error instead.
        _state.value = if (details != null) {
            TransferPaymentState.RefundInitiated(
                details,
                message
                    ?: stringProvider.getString(R.string.pstk_transfer_refund_initiated_message),
            )
        } else {
            TransferPaymentState.Error(
                message
                    ?: stringProvider.getString(R.string.pstk_transfer_refund_initiated_message),
            )
        }
    }

    private fun transitionToConfirming(phase: ConfirmingPhase) {
        val current = _state.value
        // A transfer already on its way never falls back to waiting for credit,
        // and the countdown is only started once.
        val phaseRegression = current is TransferPaymentState.ConfirmingPayment &&
            current.phase == ConfirmingPhase.TransferOnTheWay &&
            phase == ConfirmingPhase.WaitingForCredit
        // Example: ConfirmingPayment with TransferOnTheWay followed by WaitingForCredit returns
        // here, while WaitingForCredit followed by TransferOnTheWay proceeds.
        if (phaseRegression) return

        // States without details, Loading or Error, skip the transition entirely, including the
        // countdown.
        currentDetails()?.let { details ->
            _state.value = TransferPaymentState.ConfirmingPayment(details, phase)
            if (confirmationTimerJob == null) startConfirmationCountdown()
        }
    }

    private fun verifyAndCompleteIfSuccessful() {
        // Cancelling the earlier requery means only the latest check can complete the session.
        requeryJob?.cancel()
        requeryJob = scope.launch {
            transactionRepository.checkPendingCharge(accessCodeData.accessCode)
                .onSuccess { pendingCharge ->
                    if (pendingCharge.status == TransactionStatus.Success) {
                        // Any other status is ignored, and the session stays in its current state.
                        completeWith(pendingCharge)
                    }
                }
                .onFailure { Logger.error(it, it.message ?: "") }
        }
    }

    private fun completeWith(charge: Charge) {
        // Jobs are stopped before the host callback, so no event or timer can change state after
        // completion.
        cancelAll()
        host.onCharged(charge)
    }

    /**
     * Non-fatal Paystack errors are shown in place; anything else shows a
     * generic error and is reported to the host.
     */
    private fun handleFailure(e: Throwable) {
        Logger.error(e, e.message ?: "")
        cancelTimers()
        // isFatal decides whether a Paystack error's own message is shown in place.
        if (e is PaystackError && !isFatal(e)) {
            _state.value = TransferPaymentState.Error(e.message)
        } else {
            _state.value = TransferPaymentState.Error(
                stringProvider.getString(R.string.pstk_generic_error_msg),
            )
            // Only fatal Paystack errors and non-Paystack failures are reported to the host.
            host.onSessionError(e)
        }
    }

    fun retry() {
        // Retrying provisions again without a bank preference, even if a bank was chosen before.
        provisionVirtualAccount(preferredProvider = null)
    }

    /**
     * Only states that carry transfer details return them; Loading and Error give null.
     */
    private fun currentDetails(): TransferDetails? = when (val state = _state.value) {
        is TransferPaymentState.AwaitingPayment -> state.details
        is TransferPaymentState.ConfirmingPayment -> state.details
        is TransferPaymentState.TakingLonger -> state.details
        is TransferPaymentState.DelayedConfirmation -> state.details
        is TransferPaymentState.RefundInitiated -> state.details
        else -> null
    }

    fun getAmount(): String = CurrencyFormatter.format(accessCodeData.amount, accessCodeData.currency)

    fun getCurrentBankSlug(): String? = currentDetails()?.bankSlug

    fun getMerchantName(): String = accessCodeData.merchantName

    private fun cancelTimers() {
        // Nulling the field matters because transitionToConfirming starts a countdown only when it
        // is null.
        confirmationTimerJob?.cancel(); confirmationTimerJob = null
        requeryJob?.cancel(); requeryJob = null
    }

    private fun cancelAll() {
        cancelTimers()
        // The provisioning job is left alone here.
        eventJob?.cancel(); eventJob = null
    }

    companion object {
        /**
         * 600,000 ms is ten minutes of confirmation time before TakingLonger is shown.
         */
        private const val CONFIRMATION_WINDOW_MS = 600_000
    }
}
