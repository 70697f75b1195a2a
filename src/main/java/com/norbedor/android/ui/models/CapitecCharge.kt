package com.norbedor.android.ui.models

/**
 * A Capitec Pay requery answer; [status] is read as a transfer status.
 */
data class CapitecCharge(
    val status: String,
    val message: String? = null,
)
