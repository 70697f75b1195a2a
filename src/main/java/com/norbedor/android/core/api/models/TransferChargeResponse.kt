package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The account a bank transfer is paid into, as the gateway sends it.
 */
@Serializable
data class TransferChargeResponse(
    @SerialName("account_name") val accountName: String = "",
    @SerialName("account_number") val accountNumber: String = "",
    val bank: TransferBank? = null,
    @SerialName("account_expires_at") val accountExpiresAt: String? = null,
    @SerialName("event_channel") val eventChannel: String = "",
)
