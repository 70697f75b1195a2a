package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ways a transaction can be paid, as the gateway names them.
 */
@Serializable
enum class PaymentChannel {
    @SerialName("card") CARD,
    @SerialName("bank") BANK,
    @SerialName("ussd") USSD,
    @SerialName("qr") QR,
    @SerialName("mobile_money") MOBILE_MONEY,
    @SerialName("bank_transfer") BANK_TRANSFER,
    @SerialName("capitec_pay") CAPITEC_PAY,
    @SerialName("zap") ZAP,
}
