package com.norbedor.android.core.api.utilities

import java.time.DateTimeException
import java.time.LocalDate

/** Whether year, month and day (as digits) name a real date. */
fun isDateValid(year: String, month: String, day: String): Boolean =
    try {
        LocalDate.of(year.toInt(), month.toInt(), day.toInt())
        true
    } catch (e: NumberFormatException) {
        false
    } catch (e: DateTimeException) {
        false
    }
