package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MobileMoneyChargeRequest(
    val transaction: Long,
    val provider: String?,
    val phone: String?,
)

/**
 * The gateway's answer to a mobile money charge: the next step ("send_number", "pay_offline" or
 * an instruction), and the channel the outcome is pushed on.
 */
@Serializable
data class MobileMoneyChargeResponse(
    val status: String = "",
    val message: String? = null,
    @SerialName("display_text") val displayText: String? = null,
    val phone: String? = null,
    @SerialName("channel_name") val channelName: String? = null,
    @SerialName("requery_delay") val requeryDelaySeconds: Int = 60,
    @SerialName("paybill_number") val paybillNumber: String? = null,
    @SerialName("account_number") val accountNumber: String? = null,
)
