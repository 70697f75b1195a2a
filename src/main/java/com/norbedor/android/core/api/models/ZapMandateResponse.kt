package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The gateway's answer to a Zap mandate request: where the buyer pays, and the event channel the
 * outcome is pushed on.
 */
@Serializable
data class ZapMandateResponse(
    val status: Boolean = false,
    val message: String? = null,
    val data: Data? = null,
) {
    @Serializable
    data class Data(
        @SerialName("payment_url") val paymentUrl: String = "",
        @SerialName("qr_image") val qrImage: String = "",
        @SerialName("event_channel") val eventChannel: String = "",
    )
}
