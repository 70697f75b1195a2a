/*
 * Drives a card payment as a state machine and publishes the current screen through state as a
 * CardStep. Charge and 3DS results from the steps, the Google Pay coordinator and the
 * pending-charge poll all go through processCardChargeResponse or process3dsResponse.
 * parseTransaction then maps each TransactionStatus to a step, an error or a callback on the host.
 * Each interactive step runs in its own child Job from newStepScope, which cancels the previous
 * step's Job so that only the latest step's coroutines stay alive. Successful charges and
 * unrecoverable failures are handed to the PaymentSessionHost.
 */
package com.norbedor.android.ui.paymentchannels.card

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.PaystackError
import com.norbedor.android.core.api.models.TransactionStatus
import com.norbedor.android.core.logging.Logger
import com.norbedor.android.ui.PaymentSessionHost
import com.norbedor.android.ui.R
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.models.Charge
import com.norbedor.android.ui.paymentchannels.card.googlepay.GooglePayClient
import com.norbedor.android.ui.paymentchannels.card.googlepay.GooglePayCoordinator
import com.norbedor.android.ui.utilities.StringProvider
import com.norbedor.android.ui.utilities.PaystackErrorExtKt.isFatal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * A session that orchestrates a card payment and manages the card step
 * to be shown to the user, think of this as a flow object for card payment.
 */
internal class CardSession(
    private val transactionAccessData: AccessCodeData,
    private val transactionRepository: TransactionRepository,
    private val stringProvider: StringProvider,
    client: GooglePayClient,
    private val host: PaymentSessionHost,
    private val scope: CoroutineScope,
) : CardStepHost {

    /**
     * Job of the step now shown. It must be declared before _state, because _state's initializer
     * calls newStepScope, and a later initializer of this field would overwrite the stored Job
     * with null.
     */
    private var stepJob: Job? = null

    /**
     * Cancels the outgoing step's work and returns a scope whose Job is a child of the session's
     * Job. Cancelling the session therefore also cancels the step, while cancelling the step
     * leaves the session running.
     */
    private fun newStepScope(): CoroutineScope {
        stepJob?.cancel()
        val parentJob = scope.coroutineContext.job
        val newJob = Job(parent = parentJob)
        stepJob = newJob
        return CoroutineScope(scope.coroutineContext + newJob)
    }

    /**
     * Coordinator for Google Pay payments within this card session.
     */
    val googlePayCoordinator = GooglePayCoordinator(
        transactionAccessData = transactionAccessData,
        transactionRepository = transactionRepository,
        googlePayClient = client,
        stringProvider = stringProvider,
        host = this,
        scope = scope,
    ).also { it.checkReadiness() }

    /**
     * Represent the current state of the card flow for the UI.
     */
    private val _state = MutableStateFlow<CardStep>(
        CardDetailsStep(
            transactionAccessData = transactionAccessData,
            transactionRepository = transactionRepository,
            parentHost = this,
            scope = newStepScope(),
        ),
    )
    val state = _state.asStateFlow()

    val isTestTransaction: Boolean
        get() = transactionAccessData.isTestTransaction

    /**
     * Checks the pending charge after a delay and processes the response.
     */
    private fun checkPendingCharge() {
        // Runs in the session scope rather than a step scope, so the cancel in showDataOnly, which
        // handlePending calls just before this, does not stop the check.
        scope.launch {
            // give it a couple seconds before we check the status of the charge transaction
            delay(CardSession.CHECK_PENDING_DELAY_MILLIS)

            // The result goes back into processCardChargeResponse, so a charge still reported as
            // Pending shows the loader again and schedules another check, polling every 5000 ms
            // until some other status arrives.
            val response = transactionRepository.checkPendingCharge(transactionAccessData.accessCode)
            processCardChargeResponse(response)
        }
    }

    fun onDateOfBirthAuth() {
        val currentStep = _state.value as? DateOfBirthStep
        // An existing DateOfBirthStep is kept as is so the values already entered survive;
        // otherwise a new one is created with a fresh step scope.
        val updatedStep = currentStep ?: DateOfBirthStep(
            scope = newStepScope(),
        )
        _state.value = updatedStep
    }

    private fun handleAddressAuth(charge: Charge) {
        val countryCode = charge.countryCode.orEmpty()
        val currentStep = _state.value as? AddressStep
        // An AddressStep that is already showing is reused and only its country code changes; a
        // null country code from the charge becomes an empty string.
        val updatedStep = currentStep?.apply { updateCountryCode(countryCode) } ?: AddressStep(
            countryCode,
            transactionAccessData,
            transactionRepository,
            parentHost = this,
            scope = newStepScope(),
        )
        _state.value = updatedStep
    }

    private fun handleFailure(error: Throwable) {
        Logger.error(error, error.message.orEmpty())

        // filter whether the error should be
        // presented to the user or if the exception should be thrown to the merchant

        if (error is PaystackError && !isFatal(error)) {
            // A non-fatal PaystackError is shown with its own message as a recoverable error, and
            // the host is not told.
            showDataOnly(CardStep.Error(error.message, true))
            return
        }

        // now handle fatal and unknown errors
        val genericError = stringProvider.getString(R.string.pstk_generic_error_msg)
        // A fatal PaystackError or any other Throwable shows the generic message as a
        // non-recoverable error and is then passed to the host.
        showDataOnly(CardStep.Error(genericError))

        // and then report the error to the host
        host.onSessionError(error)
    }

    private fun handleOtpAuth(charge: Charge) {
        val text = charge.displayText
        val currentStep = _state.value as? OtpStep
        // An OtpStep already on screen keeps its state and only takes the new instruction from the
        // charge's displayText.
        val updatedStep = currentStep?.apply { updateInstruction(text) } ?: OtpStep(
            instruction = text,
            transactionAccessData = transactionAccessData,
            transactionRepository = transactionRepository,
            host = this,
            scope = newStepScope(),
        )
        _state.value = updatedStep
    }

    private fun handlePending() {
        showDataOnly(CardStep.Pending)
        checkPendingCharge()
    }

    private fun handlePhoneAuth() {
        val currentStep = _state.value as? PhoneStep
        val updatedStep = currentStep ?: PhoneStep(
            transactionAccessData = transactionAccessData,
            transactionRepository = transactionRepository,
            host = this,
            scope = newStepScope(),
        )
        _state.value = updatedStep
    }

    private fun handleRedirect(charge: Charge) {
        // check the auth url
        val errorMessage = stringProvider.getString(R.string.pstk_generic_error_msg)
        val authUrl = charge.authUrl
        // A redirect without an authUrl cannot be shown, so it is reported as a non-recoverable
        // error, both on screen and to the host.
        if (authUrl == null) {
            showDataOnly(CardStep.Error(errorMessage))

            // throw error to host as well
            val exception = IllegalStateException("No auth url found")
            val error = PaystackError(exception)
            Logger.error(error)
            host.onSessionError(error)
            return
        }

        val currentStep = _state.value as? RedirectStep
        val updatedStep = currentStep?.apply { updateAuthUrl(authUrl) } ?: RedirectStep(
            authUrl = authUrl,
            transactionData = transactionAccessData,
            transactionRepository = transactionRepository,
            host = this,
            scope = newStepScope(),
        )
        _state.value = updatedStep
    }

    private fun handleTimeout(charge: Charge) {
        val errorMessage = charge.displayText ?: stringProvider.getString(
            R.string.pstk_transaction_timed_out,
        )
        // A timeout is shown as non-recoverable and, unlike a Failed status, is also reported to
        // the host.
        showDataOnly(CardStep.Error(errorMessage, isRecoverable = false))

        // notify the session host
        val exception = PaystackError(errorMessage)
        host.onSessionError(exception)
    }

    /**
     * Steps report through CardStepHost, and these overrides forward to the same handlers that the
     * pending poll uses.
     */
    override fun onChargeResult(response: Result<Charge>) = processCardChargeResponse(response)

    override fun on3dsResult(response: Result<TransactionStatus>) = process3dsResponse(response)

    fun onPinAuth() {
        val currentStep = _state.value as? PinStep
        val updatedStep = currentStep ?: PinStep(
            transactionAccessData = transactionAccessData,
            transactionRepository = transactionRepository,
            host = this,
            scope = newStepScope(),
        )
        _state.value = updatedStep
    }

    private fun parseTransaction(charge: Charge) {
        // Success goes straight to the host without changing state, while Failed stays in the flow
        // as a recoverable error that the host never sees.
        when (charge.status) {
            TransactionStatus.Success -> host.onCharged(charge)
            TransactionStatus.Failed -> {
                val errorMsg = charge.message
                    ?: stringProvider.getString(R.string.pstk_generic_error_msg)
                showDataOnly(CardStep.Error(errorMsg, true))
            }

            TransactionStatus.SendPin -> onPinAuth()

            TransactionStatus.SentOtp -> handleOtpAuth(charge)

            TransactionStatus.OpenUrl -> handleRedirect(charge)

            TransactionStatus.SendPhone -> handlePhoneAuth()

            TransactionStatus.SendBirthday -> onDateOfBirthAuth()

            TransactionStatus.Pending -> handlePending()

            TransactionStatus.SendAddress -> handleAddressAuth(charge)

            // Requery leaves the current step and state untouched.
            TransactionStatus.Requery -> {
                // do nothing
            }

            TransactionStatus.Timeout -> handleTimeout(charge)
        }
    }

    /**
     * Pending and Error own no coroutines, so the step Job is cancelled here to stop the previous
     * step's work. stepJob keeps the cancelled Job, and cancelling it again later has no effect.
     */
    private fun showDataOnly(step: CardStep) {
        stepJob?.cancel()
        _state.value = step
    }

    /**
     * Whether the 3DS result succeeded or failed, the outcome is settled by polling the charge, so
     * a failure is only logged and never shown directly.
     */
    fun process3dsResponse(response: Result<TransactionStatus>) {
        // at this point the bank has done whatever they wanted to do
        // this could be setting a pin, otp validation etc.
        // now time to hide the webview and check our transaction
        response.exceptionOrNull()?.let { error -> Logger.error(error) }

        // now throw it to the pending handler to check the transaction
        handlePending()
    }

    /**
     * A Result is either a success or a failure, so exactly one of the two callbacks below runs.
     */
    fun processCardChargeResponse(response: Result<Charge>) {
        response.onSuccess { charge ->
            parseTransaction(charge)
        }
        response.onFailure { throwable ->
            handleFailure(throwable)
        }
    }

    fun restartCardPayment() {
        // Restarting while card details are already showing keeps that step; from any other step,
        // a fresh CardDetailsStep with a new step scope is created.
        val currentStep = _state.value as? CardDetailsStep
        val updateStep = currentStep ?: CardDetailsStep(
            transactionAccessData = transactionAccessData,
            transactionRepository = transactionRepository,
            parentHost = this,
            scope = newStepScope(),
        )
        _state.value = updateStep
    }

    companion object {
        /**
         * 5 * 1000L gives a 5000 ms wait before each pending-charge check.
         */
        private const val CHECK_PENDING_DELAY_MILLIS = 5 * 1000L
    }
}
