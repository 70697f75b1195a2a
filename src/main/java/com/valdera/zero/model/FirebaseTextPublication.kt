/*
 * Describes one text publication as a data class holding author profile fields, mutable reaction
 * and share counters, a comment list and sponsored-campaign settings.
 */
package com.valdera.zero.model

/**
 * Only timestamp lacks a default, so every construction must pass it; a comments list left unset
 * holds one comment of six empty strings, giving size 1 while commentsCount defaults to 0.
 */
data class FirebaseTextPublication(
    val publicationID: String = "",
    var authorID: String = "",
    val accountHandler: String = "",
    val name: String = "",
    val surname: String = "",
    val sex: String = "",
    val profileImage: String = "",
    val accountType: String = "",
    var isMyFriend: Boolean = false,
    var likesCount: Int = 0,
    var dislikesCount: Int = 0,
    var reactions: MutableMap<String, String> = mutableMapOf(),
    var sharesCount: Int = 0,
    var commentsCount: Int = 0,
    val comments: List<FirebaseComment> = listOf(
        FirebaseComment("", "", "", "", "", "")
    ),

    var publicationType: String = "text",

    var content: String = "",
    var timestamp: String,
    val dailyBudget: Double = 0.0,
    val campaignDurationStarts: String = "",
    val campaignDurationEnds: String = "",
    val targetGeographicalArea: String = "",
    val sponsored: Boolean = false,
    val views: Int = 0,
    val link: String = ""
)
