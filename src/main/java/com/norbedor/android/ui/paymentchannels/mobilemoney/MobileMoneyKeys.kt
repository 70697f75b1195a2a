package com.norbedor.android.ui.paymentchannels.mobilemoney

/**
 * The mobile money provider keys the sheet knows, and the country each belongs to.
 */
internal object MobileMoneyKeys {
    private val countryByProvider =
        mapOf(
            "MPESA" to "KE",
            "MPESA_OFF" to "KE",
            "MTN" to "GH",
            "ATL" to "GH",
            "VOD" to "GH",
            "TGO" to "GH",
        )

    /**
     * The country of the first provider key that names one, in any letter case; null when none
     * does.
     */
    fun resolveCountryFromProviders(providers: List<String>): String? =
        providers.firstNotNullOfOrNull { key -> countryByProvider[key.uppercase()] }
}
