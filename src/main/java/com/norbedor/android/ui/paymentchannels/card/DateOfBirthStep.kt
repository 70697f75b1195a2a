/*
 * Holds the input state of a date-of-birth card step: a month picked from a list, a day and a year
 * typed as text, and whether authorization may be submitted. Each setter stores its value and then
 * revalidates. submitData turns isSubmitting on for SAMPLE_DEMO_DELAY milliseconds and then sets
 * result to true.
 */
package com.norbedor.android.ui.paymentchannels.card

import com.norbedor.android.ui.utilities.ExtensionsKt.capitaliseFirst
import java.time.Month
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class DateOfBirthStep(
    private val scope: CoroutineScope,
) : CardStep {

    private val _selectedMonthIndex = MutableStateFlow<Int?>(null)
    val selectedMonthIndex = _selectedMonthIndex.asStateFlow()

    private val _monthList = MutableStateFlow(listOf(""))
    val monthList = _monthList.asStateFlow()

    /**
     * This init block runs before the properties declared below it are initialised, so
     * populateMonthList may only touch _monthList, which is declared above it.
     */
    init {
        populateMonthList()
    }

    private fun populateMonthList() {
        // Month.values() yields the twelve months in calendar order, so index 0 is JANUARY,
        // matching the index passed to setSelectedMonthIndex.
        _monthList.value = Month.values().map {
            capitaliseFirst(it.name)
        }
    }

    private val _dayText = MutableStateFlow("")
    val dayText = _dayText.asStateFlow()

    private val _yearText = MutableStateFlow("")
    val yearText = _yearText.asStateFlow()

    private fun validateDateInfo() {
        // The button is enabled only when all three hold: a month index is set, the day is exactly
        // 2 characters and the year exactly 4; a 1-character day keeps it false.
        val isEnabled = selectedMonthIndex.value != null &&
            dayText.value.length == DAY_INPUT_LENGTH &&
            yearText.value.length == YEAR_INPUT_LENGTH
        _isAuthorizeButtonEnabled.value = isEnabled
    }

    fun setDay(day: String) {
        _dayText.value = day
        validateDateInfo()
    }

    fun setBirthYear(year: String) {
        _yearText.value = year
        validateDateInfo()
    }

    fun setSelectedMonthIndex(index: Int) {
        _selectedMonthIndex.value = index
        validateDateInfo()
    }

    private val _isAuthorizeButtonEnabled = MutableStateFlow(false)
    val isAuthorizationButtonEnabled = _isAuthorizeButtonEnabled.asStateFlow()

    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting = _isSubmitting.asStateFlow()

    private val _result = MutableStateFlow(false)
    val result = _result.asStateFlow()

    fun submitData() {
        // Runs in the step scope that CardSession supplies, so replacing this step cancels a
        // submission that is still waiting, and result then stays false.
        scope.launch {
            _isSubmitting.value = true

            delay(SAMPLE_DEMO_DELAY)

            _isSubmitting.value = false
            _result.value = true
        }
    }

    companion object {

        private const val DAY_INPUT_LENGTH = 2

        private const val YEAR_INPUT_LENGTH = 4

        private const val SAMPLE_DEMO_DELAY = 3000L
    }
}
