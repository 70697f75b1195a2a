/*
 * Request and answer bodies for Capitec Pay; the answer's event channel name and time to live take
 * defaults when the gateway leaves them out.
 */
package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of the authenticate call, keyed by the transaction id.
 */
@Serializable
data class CapitecPayAuthRequest(
    val transaction: Long,
    @SerialName("identifier_type") val identifierType: String,
    @SerialName("identifier_value") val identifierValue: String,
)

/**
 * The gateway's answer about a Capitec Pay request.
 */
@Serializable
data class CapitecPayResponse(
    val status: String = "",
    val message: String? = null,
    @SerialName("time_to_live") val timeToLive: Int = 0,
    @SerialName("event_channel") val eventChannel: String = "",
)
