/*
 * Transaction status update; status decodes through a custom serializer, and a missing message
 * becomes null.
 */
package com.norbedor.android.core.api.models

import kotlinx.serialization.Serializable

@Serializable
data class TransactionEvent(
    @Serializable(with = TransactionStatusSerializer::class)
    val status: TransactionStatus,
    val message: String? = null
)
