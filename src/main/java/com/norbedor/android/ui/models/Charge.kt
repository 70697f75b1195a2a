package com.norbedor.android.ui.models

import com.norbedor.android.core.api.models.TransactionStatus

/**
 * A charge as the sheet's screens see it: its status and the texts and link the gateway sent.
 */
data class Charge(
    val status: TransactionStatus,
    val amount: Long,
    val currency: String,
    val reference: String,
    val authUrl: String?,
    val displayText: String?,
    val message: String?,
    val countryCode: String?,
)
