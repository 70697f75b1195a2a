package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized with keys "access_code" and "pin"; renaming pin would change the JSON key.
 */
@Serializable
data class SubmitPinRequest(
    @SerialName("access_code") val accessCode: String,
    val pin: String
)
