package com.valdera.zero.model

/**
 * A video as the video lists show and play it; category is "long" or "short". Every property has
 * a default, so Kotlin also generates a no-argument constructor for the database mappers.
 */
data class FirebaseVideoClip(
    var id: String = "",
    var videoMP4URL: String = "",
    var thumbnailUrl: String = "",
    var subtitles: String = "",
    var title: String = "",
    var description: String = "",
    var artist: String = "",
    var artistID: String = "",
    var category: String = "",
    var isLiked: Boolean = false,
    var isDownloaded: Boolean = false
)
