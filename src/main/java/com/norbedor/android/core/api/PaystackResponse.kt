package com.norbedor.android.core.api

import kotlinx.serialization.Serializable

/**
 * The gateway's envelope around an answer: whether the call went through, its message, and the
 * data.
 */
@Serializable
data class PaystackResponse<T>(
    val status: Boolean = false,
    val message: String? = null,
    val data: T? = null,
)
