/*
 * Bank entry decoded from JSON and parcelable for passing between Android components.
 */
package com.norbedor.android.core.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; any other missing key decodes as null.
 */
@Serializable
@Parcelize
data class SupportedBank(
    @SerialName("id")
    val id: Int,
    @SerialName("name")
    val name: String? = null,
    @SerialName("slug")
    val slug: String? = null,
    @SerialName("gateway")
    val gateway: String? = null,
    @SerialName("code")
    val code: String? = null,
) : Parcelable
