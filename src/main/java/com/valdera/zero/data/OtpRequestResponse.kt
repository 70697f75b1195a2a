/*
 * Result of a one-time code request; Gson maps otp_code and expires_at, and every field except
 * success may be null.
 */
package com.valdera.zero.data

import com.google.gson.annotations.SerializedName

data class OtpRequestResponse(
    val success: Boolean,
    val message: String?,
    @SerializedName("otp_code")
    val otpCode: String?,
    @SerializedName("expires_at")
    val expiresAt: Long?
)
