/*
 * Holds a success flag, nullable video clips, and the oldest timestamp as a string read from
 * oldest_timestamp.
 */
package com.valdera.zero.data

import com.google.gson.annotations.SerializedName
import com.valdera.zero.model.FirebaseVideoClip

data class VideosFetchResponse(
    val success: Boolean,
    val videos: List<FirebaseVideoClip>?,

    @SerializedName("oldest_timestamp")
    val oldestTimestamp: String?
)
