/*
 * Holds the address step's country, the address states of that country and a submitting flag as
 * read-only flows, and sends the entered address for the transaction's access code. States load
 * once at construction and again on each change of country. Each load cancels the one before it,
 * so only the latest country's answer lands. A submit runs in the given scope, and its result goes
 * to the parent host, which decides what happens next.
 */
package com.norbedor.android.ui.paymentchannels.card

import com.norbedor.android.core.api.models.AccessCodeData
import com.norbedor.android.core.api.models.AddressState
import com.norbedor.android.ui.data.transaction.TransactionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The address step of the card flow: the states of the card's country, and the address sent.
 */
internal class AddressStep(
    countryCode: String,
    private val transactionAccessData: AccessCodeData,
    private val transactionRepository: TransactionRepository,
    private val parentHost: CardStepHost,
    private val scope: CoroutineScope,
) : CardStep {

    private val _countryCode = MutableStateFlow(countryCode)
    val countryCode: StateFlow<String> = _countryCode.asStateFlow()

    private val _states = MutableStateFlow<List<AddressState>>(emptyList())
    val states: StateFlow<List<AddressState>> = _states.asStateFlow()

    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = _isSubmitting.asStateFlow()

    private var statesJob: Job? = null

    init {
        loadStates()
    }

    fun updateCountryCode(countryCode: String) {
        // Setting the same code again returns here, so no reload starts and the current list
        // stays.
        if (_countryCode.value == countryCode) return
        _countryCode.value = countryCode
        loadStates()
    }

    fun submit(address: String, city: String, state: String, zipCode: String) {
        scope.launch {
            _isSubmitting.value = true
            val result =
                transactionRepository.authenticateWithAddress(
                    transactionAccessData.accessCode,
                    address,
                    city,
                    state,
                    zipCode,
                )
            parentHost.onChargeResult(result)
            _isSubmitting.value = false
        }
    }

    private fun loadStates() {
        val country = _countryCode.value
        // With an empty code, nothing is cleared or cancelled.
        if (country.isEmpty()) return
        statesJob?.cancel()
        // The list is emptied before loading so the old country's states are not offered while the
        // new ones arrive. A failed load leaves it empty, since only onSuccess writes to it.
        _states.value = emptyList()
        statesJob = scope.launch {
            transactionRepository.getAddressStateList(country).onSuccess { _states.value = it }
        }
    }
}
