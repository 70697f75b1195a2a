/*
 * Request body for QR generation; all three fields are required.
 */
package com.norbedor.android.core.api.models

import kotlinx.serialization.Serializable

@Serializable
data class QRGenerateRequest(
    val source: String,
    val reference: String,
    val channel: String
)
