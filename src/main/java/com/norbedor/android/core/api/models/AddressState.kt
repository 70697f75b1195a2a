package com.norbedor.android.core.api.models

import kotlinx.serialization.Serializable

/**
 * A state or province the address check offers for a country.
 */
@Serializable
data class AddressState(
    val name: String,
    val slug: String = "",
    val abbreviation: String = "",
)
