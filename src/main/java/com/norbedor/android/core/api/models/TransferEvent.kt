/*
 * Serializable envelope with a required status; message, data and errors default to null when
 * absent.
 */
package com.norbedor.android.core.api.models

import kotlinx.serialization.Serializable

@Serializable
data class TransferEvent(
    val status: String,
    val message: String? = null,
    val data: TransferEventData? = null,
    val errors: List<String>? = null
)
