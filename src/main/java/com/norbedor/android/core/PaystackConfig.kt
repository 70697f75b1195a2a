package com.norbedor.android.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the sheet needs from the merchant's setup: the public key its API calls carry, and whether
 * it logs.
 */
@Parcelize
data class PaystackConfig(
    val publicKey: String,
    val loggingEnabled: Boolean = false,
) : Parcelable
