/*
 * Drives a phone-number step of a card payment: it keeps a PhoneNumberAuthState in a StateFlow and
 * posts the entered number for authentication. Input only edits the state; submit does the
 * repository call and hands its result to the host.
 */
package com.norbedor.android.ui.paymentchannels.card

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.paymentchannels.card.auth.phone.PhoneNumberAuthState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PhoneStep(
    private val transactionAccessData: AccessCodeData,
    private val transactionRepository: TransactionRepository,
    private val host: CardStepHost,
    private val scope: CoroutineScope,
) : CardStep {

    private val _state = MutableStateFlow(PhoneNumberAuthState())
    val state: StateFlow<PhoneNumberAuthState> = _state.asStateFlow()

    fun onPhoneNumberChanged(phoneNumber: String) {
        _state.update { it.copy(phoneNumber = phoneNumber) }
    }

    fun submit() {
        // The isSubmitting flag is raised before the call and lowered only after the host has the
        // result. submit does not check the flag, so each call starts its own request.
        scope.launch {
            _state.update { it.copy(isSubmitting = true) }

            val result = transactionRepository.authenticateWithPhone(
                accessCode = transactionAccessData.accessCode,
                phone = state.value.phoneNumber,
            )

            host.onChargeResult(result)

            _state.update { it.copy(isSubmitting = false) }
        }
    }
}
