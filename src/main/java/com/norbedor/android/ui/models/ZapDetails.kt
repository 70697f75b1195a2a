package com.norbedor.android.ui.models

/**
 * A Zap mandate: where the buyer pays, its QR image, and the event channel its outcome is pushed on.
 */
data class ZapDetails(
    val paymentUrl: String,
    val qrImage: String,
    val eventChannel: String,
)
