package com.norbedor.android.ui.models

/**
 * The account a bank transfer is paid into, and the event channel its outcome is pushed on.
 */
data class TransferDetails(
    val accountName: String,
    val accountNumber: String,
    val bankName: String,
    val bankSlug: String?,
    val accountExpiresAt: String?,
    val eventChannel: String,
)
