package com.norbedor.android.ui.models

import androidx.annotation.DrawableRes
import com.norbedor.android.core.api.models.PaymentChannel

/**
 * One row of the channel menu: the channel, the provider it opens with, and its label and icon.
 */
data class PaymentChannelMenuItem(
    val name: String,
    @DrawableRes val iconRes: Int,
    val paymentChannel: PaymentChannel,
    val providerKey: String,
)
