/*
 * Result of a favorite songs fetch: success flag and a nullable song list.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseMusicSong

data class MusicFavoritesFetchResponse(
    val success: Boolean,
    val favorites: List<FirebaseMusicSong>?
)
