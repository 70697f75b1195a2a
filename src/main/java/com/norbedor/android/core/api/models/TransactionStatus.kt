package com.norbedor.android.core.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A charge's state as the gateway reports it, and the next step it asks for.
 */
@Serializable(with = TransactionStatusSerializer::class)
enum class TransactionStatus(val value: String) {
    Success("success"),
    Failed("failed"),
    Pending("pending"),
    Timeout("timeout"),
    Requery("requery"),
    OpenUrl("open_url"),
    SendPin("send_pin"),
    SentOtp("send_otp"),
    SendPhone("send_phone"),
    SendBirthday("send_birthday"),
    SendAddress("send_address"),
}

/**
 * Reads the gateway's status string; one it doesn't know counts as failed.
 */
object TransactionStatusSerializer : KSerializer<TransactionStatus> {
    override val descriptor = PrimitiveSerialDescriptor("TransactionStatus", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TransactionStatus {
        val value = decoder.decodeString()
        return TransactionStatus.entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
            ?: TransactionStatus.Failed
    }

    override fun serialize(encoder: Encoder, value: TransactionStatus) = encoder.encodeString(value.value)
}
