/*
 * Runs one mobile money payment from number entry to a charged result or an error, and exposes its
 * progress to the UI as state flows. Each payment action launches a charge in the given scope, and
 * the charge's action decides the next state: number entry, an in-progress instruction with a
 * requery countdown, or offline paybill details. A transaction event or the end of the countdown
 * leads to a server status check, which either reports the charge to the host, requeries every few
 * seconds, or shows an error. A shared offline flag, set by each pay and retry method before the
 * charge, picks between offline and online error states.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.MobileMoneyChannelOption
import com.norbedor.android.core.api.models.PaystackError
import com.norbedor.android.core.api.models.TransactionEvent
import com.norbedor.android.core.api.models.TransactionStatus
import com.norbedor.android.core.logging.Logger
import com.norbedor.android.ui.PaymentSessionHost
import com.norbedor.android.ui.R
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.models.MobileMoneyCharge
import com.norbedor.android.ui.paymentchannels.mobilemoney.numberform.MobileMoneyNumberFormState
import com.norbedor.android.ui.utilities.CountdownTimer
import com.norbedor.android.ui.utilities.CurrencyFormatter
import com.norbedor.android.ui.utilities.StringProvider
import com.norbedor.android.ui.utilities.PaystackErrorExtKt.isFatal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the state and logic of a mobile money payment session.
 */
internal class MobileMoneySession(
    private val accessCodeData: AccessCodeData,
    private val providerKey: String,
    private val transactionRepository: TransactionRepository,
    private val stringProvider: StringProvider,
    private val host: PaymentSessionHost,
    /**
     * The [CoroutineScope] in which the session's coroutines are launched.
     */
    private val scope: CoroutineScope,
    /**
     * The [CoroutineDispatcher] to be used for timers.
     */
    private val countdownDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * The default-argument form as SheetDependencies (Java) calls it: bit 64 of [defaults] (or a
     * null dispatcher) takes the default timer dispatcher.
     */
    constructor(
        accessCodeData: AccessCodeData,
        providerKey: String,
        transactionRepository: TransactionRepository,
        stringProvider: StringProvider,
        host: PaymentSessionHost,
        scope: CoroutineScope,
        countdownDispatcher: CoroutineDispatcher?,
        defaults: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        accessCodeData, providerKey, transactionRepository, stringProvider, host, scope,
        if (defaults and 64 != 0 || countdownDispatcher == null) Dispatchers.Default else countdownDispatcher,
    )

    /**
     * An access code without mobile money options gives an empty list, so no provider is
     * preselected and payOnline does nothing until one is chosen.
     */
    private val providers: List<MobileMoneyChannelOption> =
        accessCodeData.channelOptions.mobileMoney ?: emptyList()
    /**
     * A session opened through the generic "MOBILE_MONEY" key, in any letter case, lets the user
     * pick a provider; any other key is taken as the fixed provider.
     */
    private val isGenericEntry = providerKey.equals("MOBILE_MONEY", ignoreCase = true)
    /**
     * The country is resolved once, from the keys of all offered providers, not from the selected
     * one.
     */
    private val country = MobileMoneyKeys.resolveCountryFromProviders(providers.map { provider -> provider.key })

    /**
     * State of the number form.
     *
     * The provider is preselected when the session is started through a specific provider, or when
     * a generic mobile money session has only one provider; otherwise no provider is preselected.
     */
    private val _numberFormUiState = MutableStateFlow(
        MobileMoneyNumberFormState(
            totalAmount = accessCodeData.amount,
            currencyCode = accessCodeData.currency,
            providers = providers,
            selectedProviderKey = if (!isGenericEntry) providerKey else {
                // Example: a generic session with exactly one provider preselects that provider's
                // key; with zero or two or more providers the selection stays null.
                if (providers.size == 1) providers.first().key else null
            },
            country = country,
            isGenericProviderSession = isGenericEntry
        )
    )

    /**
     * Read-only view of the form state; all changes go through the methods below.
     */
    val numberFormUiState = _numberFormUiState.asStateFlow()

    /**
     * Paybill and account numbers are kept from the last offline details action so
     * showOfflineDetails can show them again after other screens, such as the Lipa Na Mpesa steps.
     */
    private val paybillNumber = MutableStateFlow("")
    private val accountNumber = MutableStateFlow("")
    /**
     * Decides whether failures become OfflineError or Error; each pay, retry and switch method
     * sets it before anything can fail.
     */
    private val isOfflineState = MutableStateFlow(false)
    /**
     * Counts offline requeries; it only goes back to 0 when the maximum is reached.
     */
    private val offlineRequeryCounter = MutableStateFlow(OFFLINE_REQUERY_INIT_COUNT)

    /**
     * Current [MobileMoneyPaymentState] of the session, changed only from within the session.
     */
    private val _state = MutableStateFlow<MobileMoneyPaymentState>(MobileMoneyPaymentState.EnterNumber)

    /**
     * Current [MobileMoneyPaymentState] of the session, for the UI and ViewModel to observe.
     */
    val state: StateFlow<MobileMoneyPaymentState> = _state

    /**
     * Only an exact, case-sensitive "MPESA" selection offers offline payment; this also picks the
     * M-Pesa generic error text.
     */
    val supportsOfflinePayment: Boolean
        get() = _numberFormUiState.value.selectedProviderKey == "MPESA"

    /**
     * Both copy icons start visible and are hidden only while a copy countdown runs.
     */
    private val _showPaybillNumberCopyIcon = MutableStateFlow(true)
    val showPaybillNumberCopyIcon: StateFlow<Boolean> = _showPaybillNumberCopyIcon.asStateFlow()

    private val _showAccountNumberCopyIcon = MutableStateFlow(true)
    val showAccountNumberCopyIcon: StateFlow<Boolean> = _showAccountNumberCopyIcon.asStateFlow()

    /**
     * Updates the user's input phone number.
     *
     * @param phoneNumber The new phone number input as a [String].
     */
    fun onPhoneNumberChanged(phoneNumber: String) {
        // Only the raw input changes here; the international number is updated separately by
        // validatePhoneNumber.
        _numberFormUiState.update { numberFormUiState -> numberFormUiState.copy(phoneNumber = phoneNumber) }
    }

    /**
     * Selects the provider at [selectedProviderIndex], if there is one, and clears the international phone number.
     */
    fun onProviderSelected(selectedProviderIndex: Int) {
        // An index outside the provider list is ignored and leaves the selection unchanged.
        val providerKey = _numberFormUiState.value.providers.getOrNull(selectedProviderIndex)?.key ?: return
        // The international number is cleared along with the provider change, so it stays null
        // until validatePhoneNumber sets it again.
        _numberFormUiState.update { numberFormUiState ->
            numberFormUiState.copy(selectedProviderKey = providerKey, internationalPhoneNumber = null)
        }
    }

    /**
     * Shows a loading state and starts the offline payment flow.
     */
    fun payOffline() {
        // The loading text is set before the charge is launched, so the UI shows it while the
        // request runs.
        _state.value = MobileMoneyPaymentState.Loading(stringProvider.getString(R.string.pstk_mpesa_offline_switch_text))
        isOfflineState.value = true
        // Offline charges send no phone number and use the separate "MPESA_OFF" provider key.
        chargeMoney(
            phoneNumber = null,
            providerKey = "MPESA_OFF"
        )
    }

    /**
     * Starts a payment attempt with the selected provider and the formatted phone number.
     */
    fun payOnline() {
        // Without a selected provider nothing happens: the form is not marked submitted and no
        // charge starts.
        val providerKey = _numberFormUiState.value.selectedProviderKey ?: return
        // The form is marked submitted and validated first, so formattedPhoneNumber is read below
        // after both updates.
        _numberFormUiState.update { it.copy(isSubmitted = true) }
        validatePhoneNumber()
        isOfflineState.value = false
        chargeMoney(
            phoneNumber = _numberFormUiState.value.formattedPhoneNumber,
            providerKey = providerKey
        )
    }

    /**
     * Shows a loading state and starts the offline payment flow again.
     */
    fun retryPayOffline() {
        // Same as payOffline except for the loading text shown.
        _state.value =
            MobileMoneyPaymentState.Loading(stringProvider.getString(R.string.pstk_mpesa_offline_retry_payment_text))
        isOfflineState.value = true
        chargeMoney(
            phoneNumber = null,
            providerKey = "MPESA_OFF"
        )
    }

    /**
     * Starts a new payment attempt with the selected provider and the same formatted phone number.
     */
    fun retrySameNumber() {
        // Reuses the number already in the form; nothing is revalidated or marked submitted again.
        val providerKey = _numberFormUiState.value.selectedProviderKey ?: return
        _state.value = MobileMoneyPaymentState.Loading()
        isOfflineState.value = false
        chargeMoney(_numberFormUiState.value.formattedPhoneNumber, providerKey)
    }

    /**
     * Shows the offline payment details.
     */
    fun showOfflineDetails() {
        // Rebuilds the offline details state from the stored numbers without a new charge.
        _state.value = MobileMoneyPaymentState.ShowOfflineDetails(
            amount,
            paybillNumber = paybillNumber.value,
            accountNumber = accountNumber.value
        )
    }

    /**
     * Shows the steps of pay with Lipa Na Mpesa.
     */
    fun showPayWithLipaSteps() {
        _state.value = MobileMoneyPaymentState.ShowPayWithLipaSteps
    }

    /**
     * Hides the account number copy icon and shows it again when the countdown of
     * [TEXT_COPY_DURATION] ms ends while the offline details are shown.
     */
    fun startCopyAccountNumberCountdownTimer() {
        _showAccountNumberCopyIcon.value = false

        // If the state has left the offline details by the time the countdown reaches 0, the icon
        // is not restored and stays hidden.
        scope.launch(countdownDispatcher) {
            CountdownTimer().start(TEXT_COPY_DURATION).collect { remainingTime ->
                val currentState = state.value
                if (currentState is MobileMoneyPaymentState.ShowOfflineDetails && remainingTime == 0) {
                    _showAccountNumberCopyIcon.value = true
                }
            }
        }
    }

    /**
     * Hides the paybill number copy icon and shows it again when the countdown of
     * [TEXT_COPY_DURATION] ms ends while the offline details are shown.
     */
    fun startCopyPaybillNumberCountdownTimer() {
        _showPaybillNumberCopyIcon.value = false

        // Same pattern as the account number timer, for the paybill icon; each call launches its
        // own timer.
        scope.launch(countdownDispatcher) {
            CountdownTimer().start(TEXT_COPY_DURATION).collect { remainingTime ->
                val currentState = state.value
                if (currentState is MobileMoneyPaymentState.ShowOfflineDetails && remainingTime == 0) {
                    _showPaybillNumberCopyIcon.value = true
                }
            }
        }
    }

    /**
     * Checks the status of the offline payment.
     */
    fun checkOfflinePaymentStatus() {
        // Runs the same server status check that transaction events and the requery countdown use.
        checkPaymentStatus()
    }

    /**
     * Resets the number form and switches back to online payment.
     */
    fun switchToOnline() {
        // Clears the phone number and submitted flag but keeps the selected provider.
        resetNumberFormUiState()
        isOfflineState.value = false
        _state.value = MobileMoneyPaymentState.EnterNumber
    }

    /**
     * Stores the international phone number if the entered number is valid, else clears it.
     */
    fun validatePhoneNumber() {
        // The snapshot is taken before the update, so the validity and international number come
        // from the same form state.
        val uiState = _numberFormUiState.value

        _numberFormUiState.update {
            it.copy(internationalPhoneNumber = if (uiState.isPhoneNumberValid) uiState.internationalPhoneNumber else null)
        }
    }

    /**
     * Runs in the session scope; the repository's Result goes to processResult, which turns it
     * into a new state or a host call.
     */
    private fun chargeMoney(phoneNumber: String?, providerKey: String?) {
        scope.launch {
            processResult(
                transactionRepository.chargeMobileMoney(
                    accessCodeData.id,
                    providerKey,
                    phoneNumber
                )
            )
        }
    }

    /**
     * The amount payable, formatted for display.
     */
    val amount: String
        get() = CurrencyFormatter.format(accessCodeData.amount, accessCodeData.currency)

    /**
     * A Result is either success or failure, so exactly one handler runs.
     */
    private fun processResult(result: Result<MobileMoneyCharge>) {
        result.onSuccess { handleSuccessResult(it) }
        result.onFailure { handleFailure(it) }
    }

    private fun handleSuccessResult(charge: MobileMoneyCharge) {
        // A charge without an action changes nothing, so the state stays at whatever the caller
        // set, for example Loading.
        when (val action: MobileMoneyCharge.Action = charge.action ?: return) {
            MobileMoneyCharge.Action.EnterNumber -> {
                _state.value = MobileMoneyPaymentState.EnterNumber
            }

            is MobileMoneyCharge.Action.ShowInstruction -> {
                // The same delay starts both fields; for example, 30000 ms sets requeryDelayTimeMs
                // and timeRemainingMs to 30000, and only timeRemainingMs counts down.
                val timeRemainingMs = action.requeryDelayMs
                _state.value = MobileMoneyPaymentState.InProgress(
                    instruction = action.instruction,
                    phoneNumber = charge.phone.orEmpty(),
                    requeryDelayTimeMs = timeRemainingMs,
                    timeRemainingMs = timeRemainingMs
                )

                // The timer job is kept so an incoming event can cancel it; otherwise the
                // countdown could start a second status check when it reaches 0.
                val requeryTimeJob = startRequeryDelayTimer(timeRemainingMs)

                observeTransactionEvent(
                    channelName = charge.channelName,
                    onEvent = { event ->
                        // A successful event is only a hint, so the charge status is checked with the server.
                        if (event.status == TransactionStatus.Success) {
                            requeryTimeJob.cancel()
                            checkPaymentStatus()
                        } else {
                            requeryTimeJob.cancel()
                            handleTransactionEventFailure(event.message)
                        }
                    }
                )
            }

            is MobileMoneyCharge.Action.ShowOfflineDetails -> {
                // A missing number is stored as an empty string so the details state always gets
                // text.
                paybillNumber.value = action.paybillNumber.orEmpty()
                accountNumber.value = action.accountNumber.orEmpty()

                _state.value = MobileMoneyPaymentState.ShowOfflineDetails(
                    amount,
                    paybillNumber = paybillNumber.value,
                    accountNumber = accountNumber.value
                )

                // Offline payment starts no requery countdown; the status is checked only on an
                // event or through checkOfflinePaymentStatus.
                observeTransactionEvent(channelName = charge.channelName) { event ->
                    if (event.status == TransactionStatus.Success) {
                        checkPaymentStatus()
                    } else {
                        handleTransactionEventFailure(event.message)
                    }
                }
            }
        }
    }

    private fun handleFailure(e: Throwable) {
        // Every failure is logged, fatal or not.
        Logger.error(e, e.message.orEmpty())

        if (e is PaystackError && !isFatal(e)) {
            // Non-fatal errors are only shown in the session; the host is not notified.
            _state.update {
                if (isOfflineState.value) {
                    MobileMoneyPaymentState.OfflineError(message = e.message)
                } else {
                    MobileMoneyPaymentState.Error(message = e.message)
                }
            }
            return
        }

        // Fatal Paystack errors and any other throwable show a generic message instead of their
        // own text and are passed to the host.
        val message = stringProvider.getString(R.string.pstk_generic_error_msg)
        _state.update {
            if (isOfflineState.value) {
                MobileMoneyPaymentState.OfflineError(message = message)
            } else {
                MobileMoneyPaymentState.Error(message = message)
            }
        }
        host.onSessionError(e)
    }

    private fun handleTransactionEventFailure(message: String?) {
        // A missing event message falls back to the provider's generic text, chosen by
        // getGenericErrorMessageRes.
        val errorMessage = message ?: stringProvider.getString(getGenericErrorMessageRes())
        if (isOfflineState.value) {
            _state.value = MobileMoneyPaymentState.OfflineError(message = errorMessage)
        } else {
            _state.value = MobileMoneyPaymentState.Error(message = errorMessage)
        }
    }

    /**
     * Each call waits for one event on the given channel; a failure while waiting goes through
     * handleFailure and may reach the host.
     */
    private fun observeTransactionEvent(channelName: String?, onEvent: (TransactionEvent) -> Unit) {
        scope.launch {
            transactionRepository.awaitTransactionEvent(channelName)
                .onSuccess { onEvent(it) }
                .onFailure { handleFailure(it) }
        }
    }

    /**
     * Any selection other than "MPESA", including none, gets the Airtel generic message.
     */
    private fun getGenericErrorMessageRes(): Int =
        if (supportsOfflinePayment) {
            R.string.pstk_mpesa_payment_generic_error_message
        } else {
            R.string.pstk_airtel_payment_generic_error_message
        }

    /**
     * The countdown runs on countdownDispatcher and only touches the state while it is InProgress.
     */
    private fun startRequeryDelayTimer(requeryDelayMs: Int) = scope.launch(countdownDispatcher) {
        CountdownTimer().start(requeryDelayMs).collect { remainingTime ->
            val currentState = _state.value
            if (currentState is MobileMoneyPaymentState.InProgress) {
                // compareAndSet against the snapshot stops a tick from overwriting a state set in
                // between, such as VerifyingPayment after an event.
                val updated = _state.compareAndSet(
                    currentState,
                    currentState.copy(
                        timeRemainingMs = remainingTime
                    )
                )

                // The status is checked only when the final tick was written; for example, a 30000
                // ms countdown that reaches 0 while still InProgress starts one check.
                if (updated && remainingTime == 0) {
                    checkPaymentStatus()
                }
            }
        }
    }

    private fun checkPaymentStatus() {
        scope.launch {
            // VerifyingPayment is set before the request; startOfflineRequeryDelay depends on it
            // to decide whether to continue.
            _state.value = MobileMoneyPaymentState.VerifyingPayment
            transactionRepository.checkPendingCharge(accessCodeData.accessCode)
                .onFailure { handleFailure(it) }
                .onSuccess { charge ->
                    when (charge.status) {
                        TransactionStatus.Success -> host.onCharged(charge)
                        // A Requery answer starts the delayed requery loop, whichever flow made
                        // the charge.
                        TransactionStatus.Requery -> startOfflineRequeryDelay()

                        TransactionStatus.Failed -> {
                            // A failed charge shows the server message if there is one, else the
                            // provider's generic message.
                            val message =
                                charge.message ?: stringProvider.getString(getGenericErrorMessageRes())

                            if (isOfflineState.value) {
                                _state.update { currentState ->
                                    MobileMoneyPaymentState.OfflineError(
                                        message = message
                                    )
                                }
                            } else {
                                _state.update { currentState -> MobileMoneyPaymentState.Error(message = message) }
                            }
                        }

                        else -> {
                            // Any other status shows the generic message, without the server's
                            // text.
                            val message = stringProvider.getString(getGenericErrorMessageRes())

                            if (isOfflineState.value) {
                                _state.update { currentState ->
                                    MobileMoneyPaymentState.OfflineError(
                                        message = message
                                    )
                                }
                            } else {
                                _state.update { currentState -> MobileMoneyPaymentState.Error(message = message) }
                            }
                        }
                    }
                }
        }
    }

    private fun startOfflineRequeryDelay() {
        scope.launch {
            // After the delay, the loop continues only if nothing else has changed the state from
            // VerifyingPayment, for example switchToOnline.
            delay(OFFLINE_REQUERY_DELAY_MS)

            if (_state.value is MobileMoneyPaymentState.VerifyingPayment) {
                // Starting from 0, the 13th Requery answer in a row finds the counter at 12, so
                // the user waits through 13 delays of 5000 ms, 65 s, before this error.
                if (offlineRequeryCounter.value == OFFLINE_REQUERY_MAX_COUNT) {
                    _state.value = MobileMoneyPaymentState.OfflineError(
                        message = stringProvider.getString(R.string.pstk_mpesa_offline_requery_error_message),
                        showSwitchToOnline = true
                    )
                    // The counter is reset so a later offline attempt gets the full number of
                    // requeries again.
                    offlineRequeryCounter.value = 0
                } else {
                    // Each pass adds one and checks again, and that check sets VerifyingPayment so
                    // the next pass can continue.
                    offlineRequeryCounter.value += OFFLINE_REQUERY_COUNT_INCREMENTER
                    checkPaymentStatus()
                }
            }
        }
    }

    private fun resetNumberFormUiState() {
        // Keeps the provider and international number; only the input and submitted flag are
        // reset.
        _numberFormUiState.update { state ->
            state.copy(phoneNumber = "", isSubmitted = false)
        }
    }

    /**
     * Durations are in milliseconds: copy icons hide for 5000 ms, and offline requeries wait 5000
     * ms each, for up to 12 extra checks.
     */
    internal companion object {
        private const val TEXT_COPY_DURATION = 5000
        private const val OFFLINE_REQUERY_DELAY_MS = 5000L
        private const val OFFLINE_REQUERY_MAX_COUNT = 12
        private const val OFFLINE_REQUERY_COUNT_INCREMENTER = 1
        private const val OFFLINE_REQUERY_INIT_COUNT = 0
    }
}
