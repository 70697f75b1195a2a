/*
 * Turns the gateway's channel list into menu rows, keeping the input order and leaving out any
 * channel it has no row for. Each row gets a localized label from the StringProvider, an icon and
 * a provider key that the chosen channel is later opened with. The QR row's label, icon and key
 * come from whichever QR variant the channel options select.
 */
package com.norbedor.android.ui.paymentchannels

import com.norbedor.android.core.api.models.ChannelOptions
import com.norbedor.android.core.api.models.PaymentChannel
import com.norbedor.android.ui.R
import com.norbedor.android.ui.models.PaymentChannelMenuItem
import com.norbedor.android.ui.paymentchannels.qr.QRVariant
import com.norbedor.android.ui.utilities.StringProvider

/**
 * Builds the channel menu: one row per channel, in the order given, with the provider key each
 * row opens with.
 */
internal class PaymentChannelMenuBuilder(
    private val stringProvider: StringProvider,
) {
    /**
     * mapNotNull drops the else branch's null, so [CARD, an unhandled channel, ZAP] gives two rows
     * in that order.
     */
    fun build(
        channels: List<PaymentChannel>,
        channelOptions: ChannelOptions,
        currency: String,
    ): List<PaymentChannelMenuItem> =
        channels.mapNotNull { channel ->
            when (channel) {
                PaymentChannel.CARD -> item(R.string.pstk_card, R.drawable.pstk_ic_channel_card, channel, "CARD")
                PaymentChannel.MOBILE_MONEY ->
                    item(R.string.pstk_mobile_money, R.drawable.pstk_ic_mpesa, channel, "MOBILE_MONEY")
                PaymentChannel.BANK_TRANSFER ->
                    item(R.string.pstk_bank_transfer, R.drawable.pstk_ic_channel_bank_transfer, channel, "BANK_TRANSFER")
                PaymentChannel.QR -> {
                    // Picks the first QRVariant in declaration order whose provider key appears in
                    // the qr options, ignoring case. With null options, empty options or no match,
                    // it falls back to SCAN_TO_PAY.
                    val variant = QRVariant.entries.firstOrNull { variant ->
                        channelOptions.qr.orEmpty().any { it.equals(variant.providerKey, ignoreCase = true) }
                    } ?: QRVariant.SCAN_TO_PAY
                    item(variant.titleRes, variant.logoRes, channel, variant.providerKey)
                }
                PaymentChannel.CAPITEC_PAY ->
                    item(R.string.pstk_capitec_pay, R.drawable.pstk_ic_capitec_pay, channel, "CAPITEC_PAY")
                PaymentChannel.ZAP -> item(R.string.pstk_zap, R.drawable.pstk_ic_channel_zap, channel, "ZAP")
                else -> null
            }
        }

    /**
     * The label is resolved to text here, so each row carries a plain string rather than a
     * resource id.
     */
    private fun item(nameRes: Int, iconRes: Int, channel: PaymentChannel, providerKey: String) =
        PaymentChannelMenuItem(stringProvider.getString(nameRes), iconRes, channel, providerKey)
}
