/*
 * A Google Pay charge status with a hand-written string serializer that matches the gateway's text
 * without regard to case and falls back to Failed.
 */
package com.norbedor.android.core.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The status of a Google Pay charge; one the sheet doesn't know reads as failed.
 */
internal enum class GooglePayChargeStatus(val value: String) {
    Success("success"),
    Pending("pending"),
    Failed("failed");

    object GooglePayChargeStatusSerializer : KSerializer<GooglePayChargeStatus> {
        override val descriptor = PrimitiveSerialDescriptor("GooglePayChargeStatus", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): GooglePayChargeStatus {
            val value = decoder.decodeString()
            // For example, "SUCCESS" maps to Success, while "processing" maps to Failed, so an
            // unknown status never throws.
            return entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Failed
        }

        /**
         * Writes the lower-case value, the reverse of reading.
         */
        override fun serialize(encoder: Encoder, value: GooglePayChargeStatus) = encoder.encodeString(value.value)
    }
}
