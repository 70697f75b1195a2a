/*
 * The JSON body for submitting a card's billing address, sent with the access code rather than a
 * transaction id.
 */
package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitAddressRequest(
    @SerialName("access_code") val accessCode: String,
    val address: String,
    val city: String,
    val state: String,
    @SerialName("zip_code") val zipCode: String,
)
