package com.norbedor.android.core.api.models

/**
 * What a Capitec Pay buyer identifies with; the form offers them in this order.
 */
enum class CapitecPayIdentifier(val value: String) {
    ACCOUNT_NUMBER("account_number"),
    CELLPHONE("cellphone"),
    ID_NUMBER("id_number"),
}
