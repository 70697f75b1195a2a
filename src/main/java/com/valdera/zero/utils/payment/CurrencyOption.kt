package com.valdera.zero.utils.payment

/**
 * The currencies a marketplace order can be paid in; each has its own gateway entry in AppInfo.
 */
enum class CurrencyOption(val code: String) {
    ZAR("ZAR"),
    USD("USD"),
    NGN("NGN"),
    GHS("GHS"),
    KES("KES"),
    ;

    companion object {
        val supportedCurrencies: List<CurrencyOption> get() = entries
    }
}
