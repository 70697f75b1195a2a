/*
 * Holds the OTP entry screen's state and submits the typed code together with the transaction's
 * access code. A resend-delay countdown starts when the view model is created and again on each
 * resend request. Each tick writes the remaining milliseconds into state, and the timer is cleared
 * in onCleared.
 */
package com.norbedor.android.ui.paymentchannels.card.auth.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.ui.data.transaction.TransactionRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class OtpFormViewModel(
    private val transactionAccessData: AccessCodeData,
    private val transactionRepository: TransactionRepository,
    private val otpCountdownTimer: OtpCountdownTimer,
) : ViewModel() {

    /**
     * Single source of UI state; every change goes through update, which copies the current value.
     */
    private val _state = MutableStateFlow(OtpAuthState())
    val state = _state.asStateFlow()

    /**
     * Stays null until a submit finishes, then holds the repository's result; a later submit
     * overwrites it.
     */
    private val _result = MutableStateFlow<Result<*>?>(null)
    val result = _result.asStateFlow()

    init {
        startResendDelayCountdown()
    }

    private fun startResendDelayCountdown() {
        // Each tick replaces otpResendDelayMillis with the time left.
        otpCountdownTimer.start { tick ->
            _state.update { it.copy(otpResendDelayMillis = tick) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        otpCountdownTimer.clear()
    }

    fun onOtpChanged(otp: String) {
        _state.update { it.copy(otp = otp) }
    }

    fun requestResendOtp() {
        viewModelScope.launch {
            // Counts resend requests; the count goes up before the countdown restarts.
            _state.update { it.copy(otpResendAttempts = it.otpResendAttempts + 1) }
            startResendDelayCountdown()
        }
    }

    fun submit() {
        viewModelScope.launch {
            _state.update { it.copy(isSubmitting = true) }
            // Sends the OTP held in state when the call runs. isSubmitting is cleared only after the
            // result is published.
            _result.value = transactionRepository.authenticateWithOtp(
                accessCode = transactionAccessData.accessCode,
                otp = state.value.otp,
            )
            _state.update { it.copy(isSubmitting = false) }
        }
    }
}
