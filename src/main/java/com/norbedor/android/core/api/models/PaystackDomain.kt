package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a charge ran against the merchant's test or live keys.
 */
@Serializable
enum class PaystackDomain {
    @SerialName("test") TEST,
    @SerialName("live") LIVE,
}
