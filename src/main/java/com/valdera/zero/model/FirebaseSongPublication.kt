/*
 * Holds one audio publication record with its author details, reaction and comment counters, song
 * metadata, sponsorship campaign settings and a link; every property is a mutable var with a
 * default, so an instance can be built with no arguments and filled in field by field afterward.
 */
package com.valdera.zero.model

/**
 * The counters such as likesCount and commentsCount are stored separately from the reactions map
 * and comments list, and nothing here keeps them in step; publicationType starts as "audio", and
 * equality compares every field, including nested comments.
 */
data class FirebaseSongPublication(
    var publicationID: String = "",
    var authorID: String = "",
    var accountHandler: String = "",
    var name: String = "",
    var surname: String = "",
    var sex: String = "",
    var profileImage: String = "",
    var accountType: String = "",
    var isMyFriend: Boolean = false,
    var likesCount: Int = 0,
    var dislikesCount: Int = 0,
    var reactions: Map<String, String> = mutableMapOf(),
    var sharesCount: Int = 0,
    var commentsCount: Int = 0,
    var comments: List<FirebaseComment> = emptyList(),
    var publicationType: String = "audio",
    var content: String = "",
    var songAlbumArt: String = "",
    var songTitle: String = "",
    var artistName: String = "",
    var songGenre: String = "",
    var songLyrics: String = "",
    var timestamp: String = "",
    var dailyBudget: Double = 0.00,
    var campaignDurationStarts: String = "",
    var campaignDurationEnds: String = "",
    var targetGeographicalArea: String = "",
    var sponsored: Boolean = false,
    var views: Int = 0,
    var link: String = ""
)
