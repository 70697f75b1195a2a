/*
 * Models the JSON returned after a Google Pay charge, with a status decoded through its own
 * serializer and an optional message and data object that fall back to null when their keys are
 * absent.
 */
package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response to a Google Pay charge request: [status], optional [message] and nested [Data].
 */
@Serializable
internal data class GooglePayChargeResponse(
    @SerialName("status")
    @Serializable(with = GooglePayChargeStatus.GooglePayChargeStatusSerializer::class)
    val status: GooglePayChargeStatus,
    @SerialName("message")
    val message: String? = null,
    @SerialName("data")
    val data: Data? = null,
) {
    /**
     * Every field defaults to null, so a data object carrying any subset of these keys still
     * decodes.
     */
    @Serializable
    internal data class Data(
        @SerialName("reference")
        val reference: String? = null,
        @SerialName("trans")
        val trans: String? = null,
        @SerialName("trxref")
        val trxref: String? = null,
        @SerialName("auth")
        val auth: String? = null,
        @SerialName("redirectUrl")
        val redirectUrl: String? = null,
        @SerialName("transaction")
        val transaction: String? = null,
    )

    companion object {
        /**
         * Shared constant holding the 3DS auth-type label.
         */
        const val AUTH_TYPE_3DS = "3DS"
    }
}
