package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitPhoneRequest(
    val phone: String,
    @SerialName("access_code") val accessCode: String,
)
