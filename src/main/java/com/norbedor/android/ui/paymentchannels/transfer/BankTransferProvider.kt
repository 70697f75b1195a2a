package com.norbedor.android.ui.paymentchannels.transfer

import java.util.Locale

/**
 * Provider used for a bank transfer, chosen from the payment's currency code by Companion.resolve.
 */
enum class BankTransferProvider {
    STANDARD,
    PESALINK;

    companion object {
        var pesalinkCurrencyCodes: Set<String> = setOf("KES")

        /**
         * Matching ignores case: "kes" and "KES" both give PESALINK. Any code not in the set gives
         * STANDARD.
         */
        fun resolve(currencyCode: String): BankTransferProvider {
            val set = pesalinkCurrencyCodes
            val upperCase = currencyCode.uppercase(Locale.ROOT)
            return if (set.contains(upperCase)) PESALINK else STANDARD
        }
    }
}
