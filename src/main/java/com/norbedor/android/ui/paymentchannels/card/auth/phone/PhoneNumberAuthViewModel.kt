/*
 * Holds the phone-number entry screen's state and sends the typed number, with the transaction's
 * access code, to the repository for authentication. Text changes update state, and submit raises
 * isSubmitting around the call and publishes its result.
 */
package com.norbedor.android.ui.paymentchannels.card.auth.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.ui.data.transaction.TransactionRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PhoneNumberAuthViewModel(
    private val transactionAccessData: AccessCodeData,
    private val transactionRepository: TransactionRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(PhoneNumberAuthState())
    val state = _state.asStateFlow()

    /**
     * Null until the first submit completes; each later submit replaces it.
     */
    private val _result = MutableStateFlow<Result<*>?>(null)
    val result = _result.asStateFlow()

    fun onPhoneNumberChanged(phoneNumber: String) {
        _state.update { it.copy(phoneNumber = phoneNumber) }
    }

    fun submit() {
        viewModelScope.launch {
            _state.update { it.copy(isSubmitting = true) }
            // Uses the number held in state when the coroutine reaches this call.
            _result.value = transactionRepository.authenticateWithPhone(
                accessCode = transactionAccessData.accessCode,
                phone = state.value.phoneNumber,
            )
            _state.update { it.copy(isSubmitting = false) }
        }
    }
}
