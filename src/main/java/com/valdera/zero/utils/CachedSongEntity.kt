/*
 * Cached song record; cachedAt defaults to creation time in epoch milliseconds, so each new
 * instance stamps itself unless given a value.
 */
package com.valdera.zero.utils

data class CachedSongEntity(
    val publicationID: String,
    var id: Int,
    var songMP3URL: String,
    var lyrics: String = "",
    var title: String = "",
    var artist: String = "",
    var genre: String = "",
    var isLiked: Boolean,
    var albumArtUrl: String,
    var isDownloaded: Boolean,
    val cachedAt: Long = System.currentTimeMillis()
)
