/*
 * Holds one video post as a flat record of author details, reaction and sharing counters, content
 * metadata, a timestamp and sponsored-campaign settings, and every property has a default value.
 */
package com.valdera.zero.model

/**
 * As a data class, equality and copy() cover every field. A new instance's comments list holds one
 * FirebaseComment of six empty strings, and its size is kept apart from commentsCount.
 */
data class FirebaseVideoPublication (

    val publicationID: String= "",
    var authorID: String = "",
    val accountHandler: String = "",

    // sender's info
    val name: String = "",
    val surname: String = "",
    val sex : String = "",
    val profileImage: String = "",
    val accountType: String = "",
    var isMyFriend: Boolean = false,

    //reactions
    var likesCount: Int = 0,
    var dislikesCount: Int = 0,
    var reactions: MutableMap<String, String> = mutableMapOf(),

    // interaction
    var sharesCount: Int = 0,
    var commentsCount: Int = 0,
    val comments: MutableList<FirebaseComment> = mutableListOf( FirebaseComment("", "", "", "", "", "") ),

    // publication info
    var publicationType: String = "video",
    var content: String = "",
    var category: String = "",
    var title: String = "",
    var description: String = "",
    var thumbnail: String ="",
    var subtitles: String ="",

    // timestamp
    var timestamp: String = "",

    // campaign info
    val dailyBudget: Double = 0.0,
    val campaignDurationStarts: String = "",
    val campaignDurationEnds: String = "",
    val targetGeographicalArea: String = "",
    val sponsored: Boolean = false,
    val views: Int = 0,
    val link: String = "",
)
