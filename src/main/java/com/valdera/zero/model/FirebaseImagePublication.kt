/*
 * Holds one publication record as a plain data class: the author's profile fields, engagement
 * counts, comments, content, sponsored-campaign settings, views and link.
 */
package com.valdera.zero.model

/**
 * Every property has a default except timestamp, so each caller must pass it. The counts are
 * stored apart from reactions and comments, so changing one never updates the other.
 */
data class FirebaseImagePublication(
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
    val comments: List<FirebaseComment>  = emptyList(),

    var publicationType: String = "text",

    var content: String = "",
    var timestamp: String,

    val dailyBudget: Double = 0.0,
    val campaignDurationStarts: String = "",
    val campaignDurationEnds: String = "",
    val targetGeographicalArea: String = "",
    val sponsored: Boolean = false,

    val views: Int = 0,

    val link: String = "",
)
