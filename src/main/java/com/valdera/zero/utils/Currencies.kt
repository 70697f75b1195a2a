/*
 * Matches a currency name case-insensitively against five supported currencies, falling back to
 * ZAR, and uses the match to convert amounts to minor units or pick one of five gateway URLs.
 */
package com.valdera.zero.utils

object Currencies {

    enum class Currency(val code: String, val multiplier: Int) {
        ZAR("ZAR", 100),
        USD("USD", 100),
        NGN("NGN", 100),
        GHS("GHS", 100),
        KES("KES", 100)
    }

    fun toSmallestUnit(amount: Double, currencyName: String): Int {
        // toInt truncates toward zero: 12.345 with multiplier 100 gives 1234.5, stored as 1234.
        return (amount * getCurrency(currencyName).multiplier).toInt()
    }

    fun getCurrency(currencyName: String): Currency {
        return Currency.entries
            .firstOrNull { it.code.equals(currencyName, ignoreCase = true) }
            ?: Currency.ZAR
    }

    fun resolveGatewayUrl(
        currencyName: String,
        zar: String,
        usd: String,
        ngn: String,
        kes: String,
        ghs: String
    ): String {
        return when (getCurrency(currencyName)) {
            Currency.ZAR -> zar
            Currency.USD -> usd
            Currency.NGN -> ngn
            Currency.KES -> kes
            Currency.GHS -> ghs
        }
    }
}
