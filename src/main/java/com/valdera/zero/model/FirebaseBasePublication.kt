/*
 * Holds one publication as a flat set of values: author details, counters, reactions, comments,
 * sponsored-campaign settings, and media or song details. Fields for different kinds of
 * publication sit side by side, and a record leaves the ones it does not use at their defaults.
 */
package com.valdera.zero.model

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Any field
 * left out gets an empty string, zero, false or an empty collection.
 */
data class FirebaseBasePublication(
    val publicationID: String = "",
    val authorID: String = "",
    val accountHandler: String = "",
    val name: String = "",
    val surname: String = "",
    val sex: String = "",
    val profileImage: String = "",
    val accountType: String = "",
    val isMyFriend: Boolean = false,
    val likesCount: Int = 0,
    val dislikesCount: Int = 0,
    val reactions: Map<String, String> = mutableMapOf(),
    val sharesCount: Int = 0,
    val commentsCount: Int = 0,
    val comments: List<FirebaseComment> = emptyList(),
    val publicationType: String = "",
    val content: String = "",
    val timestamp: String = "",
    val dailyBudget: Double = 0.0,
    val campaignDurationStarts: String = "",
    val campaignDurationEnds: String = "",
    val targetGeographicalArea: String = "",
    val sponsored: Boolean = false,
    val views: Int = 0,
    val link: String = "",
    val category: String = "",
    val title: String = "",
    val songTitle: String = "",
    val description: String = "",
    val thumbnail: String = "",
    val subtitles: String = "",
    val songAlbumArt: String = "",
    val artistName: String = "",
    val songGenre: String = "",
    val songLyrics: String = ""
)
