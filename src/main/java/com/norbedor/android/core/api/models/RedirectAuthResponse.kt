package com.norbedor.android.core.api.models

import kotlinx.serialization.Serializable

/**
 * A server-pushed result of a redirect (3DS), QR or Capitec Pay authorisation.
 */
@Serializable
data class RedirectAuthResponse(
    @Serializable(with = TransactionStatusSerializer::class)
    val status: TransactionStatus,
    val message: String? = null,
)
