/*
 * Request body pairing an access code with optional encrypted card data, serialized under the keys
 * access_code and card.
 */
package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChargeRequest(
    @SerialName("access_code")
    val accessCode: String,
    @SerialName("card")
    val encryptedCardData: String?,
)
