/*
 * Bank decoded from JSON; slug, name and id have no defaults, so each must be present.
 */
package com.norbedor.android.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransferBank (
    @SerialName("slug")
    val slug: String,
    @SerialName("name")
    val name: String,
    @SerialName("id")
    val id: Int
)
