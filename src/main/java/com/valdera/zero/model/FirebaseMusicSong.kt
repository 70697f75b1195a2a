package com.valdera.zero.model

/**
 * A song as the music screen lists, plays and caches it. Every property has a default, so Kotlin
 * also generates a no-argument constructor for the database mappers.
 */
data class FirebaseMusicSong(
    var id: Int = 0,
    var songMP3URL: String = "",
    var lyrics: String = "",
    var title: String = "",
    var artist: String = "",
    var genre: String = "",
    var isLiked: Boolean = false,
    var albumArtUrl: String = "",
    var isDownloaded: Boolean = false,
    var publicationID: String = ""
)
