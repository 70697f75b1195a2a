package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized with JSON keys "access_code" and "birthday"; renaming birthday would change its key.
 */
@Serializable
data class SubmitBirthdayRequest(
    @SerialName("access_code") val accessCode: String,
    val birthday: String
)
