/*
 * QR generation payload; every field has a default, so absent JSON keys decode to false or null.
 */
package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QRGenerateData(
    val errors: Boolean = false,
    val url: String? = null,
    @SerialName("qr_code") val qrCode: String? = null,
    val status: String? = null,
    val channel: String? = null
)
