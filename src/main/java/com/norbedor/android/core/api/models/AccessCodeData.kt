package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The transaction an access code opens: what is paid, by whom, to which merchant, and the
 * channels and settings the merchant allows.
 */
@Serializable
data class AccessCodeData(
    val id: Long,
    val reference: String,
    @SerialName("access_code")
    val accessCode: String,
    val amount: Long,
    val currency: String,
    val email: String,
    val channels: List<PaymentChannel>,
    @SerialName("channel_options")
    val channelOptions: ChannelOptions = ChannelOptions(),
    @SerialName("merchant_name")
    val merchantName: String,
    @SerialName("is_test_transaction")
    val isTestTransaction: Boolean = false,
    @SerialName("encryption_key")
    val encryptionKey: String = "",
    @SerialName("google_pay_enabled")
    val isGooglePayEnabled: Boolean = false,
    @SerialName("channel_settings")
    val channelSettings: ChannelSettings? = null,
    @SerialName("merchant_channel_settings")
    val merchantChannelSettings: MerchantChannelSettings? = null,
    @SerialName("supported_banks")
    val supportedBanks: List<SupportedBank>? = null,
)

/**
 * The merchant's own settings per channel.
 */
@Serializable
data class MerchantChannelSettings(
    @SerialName("bank_transfer")
    val bankTransfer: BankTransferSettings? = null,
)

/**
 * Whether a transfer that arrives late still completes the payment.
 */
@Serializable
data class BankTransferSettings(
    @SerialName("fulfil_late_notification")
    val fulfilLateNotification: Boolean = false,
)
