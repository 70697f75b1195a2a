package com.norbedor.android.ui.models

import java.io.Serializable

/**
 * What the host learns of a completed payment: the transaction reference.
 */
data class PaymentCompletionDetails(
    val reference: String,
) : Serializable
