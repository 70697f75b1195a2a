/*
 * Drives the PIN step of a card payment. The PIN and a submitting flag are kept as two separate
 * StateFlows. There is no submit method: entering a PIN of the right length sends it, together
 * with the access code and the transaction's encryption key, to authenticateWithPin, and the host
 * receives the result.
 */
package com.norbedor.android.ui.paymentchannels.card

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.ui.data.transaction.TransactionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PinStep(
    private val transactionAccessData: AccessCodeData,
    private val transactionRepository: TransactionRepository,
    private val host: CardStepHost,
    private val scope: CoroutineScope,
) : CardStep {

    private val _pin = MutableStateFlow("")
    val pin: StateFlow<String> = _pin.asStateFlow()

    private val _isSubmittingPin = MutableStateFlow(false)
    val isSubmittingPin: StateFlow<Boolean> = _isSubmittingPin.asStateFlow()

    fun onPinChanged(pin: String) {
        _pin.update { pin }
        // A complete 4-digit PIN is submitted right away
        if (pin.length == 4) {
            submitPin()
        }
    }

    private fun submitPin() {
        scope.launch {
            _isSubmittingPin.value = true

            val result = transactionRepository.authenticateWithPin(
                accessCode = transactionAccessData.accessCode,
                pin = _pin.value,
                encryptionKey = transactionAccessData.encryptionKey,
            )

            host.onChargeResult(result)

            // The flag is cleared only after the host has handled the result.
            _isSubmittingPin.value = false
        }
    }
}
