/*
 * Serializable payload of nullable strings, each defaulting to null so missing keys still decode;
 * three use snake_case serial names through SerialName, and the rest keep their property names as
 * keys.
 */
package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransferEventData(
    @SerialName("message_type")
    val messageType: String? = null,
    @SerialName("transaction_id")
    val transactionId: String? = null,
    @SerialName("reference_id")
    val referenceId: String? = null,
    val reference: String? = null,
    val trxref: String? = null,
    val trans: String? = null,
    val response: String? = null,

    val redirecturl: String? = null
)
