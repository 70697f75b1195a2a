package com.norbedor.android.ui.models

/**
 * A generated QR code: its image, the reference a scan-to-pay app opens with, and the event
 * channel its outcome is pushed on.
 */
data class QRDetails(
    val imageUrl: String,
    val reference: String?,
    val eventChannel: String,
)
