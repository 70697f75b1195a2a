package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitOtpRequest(
    @SerialName("access_code") val accessCode: String,
    val otp: String
)
