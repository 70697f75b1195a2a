package com.norbedor.android.ui.utilities

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats an amount in its currency's smallest unit (kobo, cents) for display, e.g. 500000 NGN as
 * "NGN 5,000.00".
 */
object CurrencyFormatter {
    @JvmStatic
    fun format(amount: Long, currencyCode: String): String {
        val major = BigDecimal.valueOf(amount).movePointLeft(2)
        val pattern = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US))
        return "${currencyCode.uppercase()} ${pattern.format(major)}"
    }
}
