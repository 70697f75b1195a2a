/*
 * Result of a song fetch; Gson maps oldest_timestamp, a nullable string, beside the nullable song
 * list.
 */
package com.valdera.zero.data

import com.google.gson.annotations.SerializedName
import com.valdera.zero.model.FirebaseMusicSong

data class MusicSongsFetchResponse(
    val success: Boolean,
    val songs: List<FirebaseMusicSong>?,
    @SerializedName("oldest_timestamp")
    val oldestTimestamp: String?
)
