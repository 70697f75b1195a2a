/*
 * Keeps the card step's form in one state flow, seeded from the transaction's currency, amount and
 * test flag, and changes it through small setters. Each setter rewrites one field with update, so
 * a change never drops another field written in between. submitCardDetails picks either the typed
 * card or the selected test card and charges it in the given scope. It marks the state as
 * submitting until the answer comes, then passes that answer to the parent host.
 */
package com.norbedor.android.ui.paymentchannels.card

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.ui.data.transaction.TransactionRepository
import com.norbedor.android.ui.paymentchannels.card.cardform.views.CardDetailsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The card details step: the form (or a test card) and the charge it starts.
 */
internal class CardDetailsStep(
    private val transactionAccessData: AccessCodeData,
    private val transactionRepository: TransactionRepository,
    private val parentHost: CardStepHost,
    private val scope: CoroutineScope,
) : CardStep {

    private val _state =
        MutableStateFlow(
            CardDetailsState(
                currency = transactionAccessData.currency,
                amount = transactionAccessData.amount,
                isTestTransaction = transactionAccessData.isTestTransaction,
            ),
        )
    val state: StateFlow<CardDetailsState> = _state.asStateFlow()

    fun setCardNumber(cardNumber: String) {
        _state.update { it.copy(cardData = it.cardData.copy(cardNumber = cardNumber)) }
    }

    fun setCardExpiry(expiry: String) {
        _state.update { it.copy(cardData = it.cardData.copy(cardExpiry = expiry)) }
    }

    fun setCardCVV(cvv: String) {
        _state.update { it.copy(cardData = it.cardData.copy(cardCVV = cvv)) }
    }

    fun toggleShowTestCards() {
        _state.update { it.copy(showTestCards = !it.showTestCards) }
    }

    fun setSelectedTestCard(index: Int) {
        _state.update { it.copy(selectedTestCardIndex = index) }
    }

    fun submitCardDetails() {
        val current = _state.value
        // Guards read one snapshot: a disabled pay button or a charge already running ends the
        // call before anything launches.
        if (!current.payButtonEnabled || current.isSubmitting) return
        // While test cards are shown, the typed fields are ignored, and having no selected test
        // card ends the call.
        val card = if (current.showTestCards) current.selectedTestCard?.formData ?: return else current.cardData
        scope.launch {
            _state.update { it.copy(isSubmitting = true) }
            val result = transactionRepository.chargeCard(transactionAccessData, card.toCardParams())
            // The flag is cleared before the host is told, so whatever the host does next sees a
            // state that is no longer submitting.
            _state.update { it.copy(isSubmitting = false) }
            parentHost.onChargeResult(result)
        }
    }
}
