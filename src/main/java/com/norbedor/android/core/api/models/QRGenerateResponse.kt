/*
 * QR generation reply envelope; each field defaults to null when its JSON key is absent.
 */
package com.norbedor.android.core.api.models

import kotlinx.serialization.Serializable

@Serializable
data class QRGenerateResponse(
    val status: Boolean? = null,
    val message: String? = null,
    val data: QRGenerateData? = null
)
