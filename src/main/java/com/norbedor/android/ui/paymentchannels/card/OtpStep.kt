/*
 * Drives the one-time-code step of a card payment: it keeps an OtpAuthState in a StateFlow for the
 * UI and sends the entered code for authentication. Typing, instruction changes, resend requests
 * and a one-second countdown all write into that same state. submit marks the state as submitting,
 * awaits authenticateWithOtp, hands the result to the host and then clears the flag. The countdown
 * starts when the step is built and starts again after every resend request.
 */
package com.norbedor.android.ui.paymentchannels.card

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.paymentchannels.card.auth.otp.OtpAuthState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class OtpStep(
    instruction: String?,
    private val transactionAccessData: AccessCodeData,
    private val transactionRepository: TransactionRepository,
    private val host: CardStepHost,
    private val scope: CoroutineScope,
) : CardStep {

    private val _state = MutableStateFlow(OtpAuthState(instruction = instruction))
    val state: StateFlow<OtpAuthState> = _state.asStateFlow()

    private var resendCountdown: Job? = null

    init {
        startResendDelayCountdown()
    }

    fun onOtpChanged(otp: String) {
        _state.update { it.copy(otp = otp) }
    }

    /**
     * Only counts the attempt and restarts the countdown; this method sends no request of its own.
     */
    fun requestResendOtp() {
        scope.launch {
            _state.update {
                it.copy(
                    otpResendAttempts = it.otpResendAttempts + 1,
                )
            }
            startResendDelayCountdown()
        }
    }

    fun submit() {
        scope.launch {
            _state.update { it.copy(isSubmitting = true) }

            val result = transactionRepository.authenticateWithOtp(
                accessCode = transactionAccessData.accessCode,
                otp = _state.value.otp,
            )

            host.onChargeResult(result)

            _state.update { it.copy(isSubmitting = false) }
        }
    }

    fun updateInstruction(instruction: String?) {
        _state.update { it.copy(instruction = instruction) }
    }

    private fun startResendDelayCountdown() {
        // Starting a countdown cancels the one held in resendCountdown, so a resend never leaves
        // two timers writing the delay.
        resendCountdown?.cancel()
        resendCountdown = scope.launch {
            var remaining = OTP_RESEND_DELAY_MILLIS
            while (remaining > 0) {
                // With 60_000 and 1_000, the state shows 60000, 59000 and so on down to 1000, each
                // for about one second, over 60 passes.
                _state.update { it.copy(otpResendDelayMillis = remaining) }
                delay(COUNTDOWN_INTERVAL_MILLIS)
                remaining -= COUNTDOWN_INTERVAL_MILLIS
            }
            // The loop stops before it writes zero, so this line publishes the final 0.
            _state.update { it.copy(otpResendDelayMillis = 0L) }
        }
    }

    companion object {
        const val OTP_RESEND_DELAY_MILLIS: Long = 60_000
        const val COUNTDOWN_INTERVAL_MILLIS: Long = 1_000
    }
}
