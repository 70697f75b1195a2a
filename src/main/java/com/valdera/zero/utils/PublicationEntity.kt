/*
 * Holds one publication as a single immutable-reference record, combining author profile fields,
 * reaction and comment counts with their lists, the content, and sponsored-campaign settings.
 */
package com.valdera.zero.utils

import com.valdera.zero.model.FirebaseComment

/**
 * Equality and hashing cover every property, including the mutable reactions map and comments
 * list, so changing those contents alters equality. Views and link have defaults, so constructor
 * calls may leave them out.
 */
data class PublicationEntity(
    val publicationID: String,
    val authorID: String,
    val subDomain: String,
    val name: String,
    val surname: String,
    val sex: String,
    val profileImage: String,
    val accountType: String,
    val isMyFriend: Boolean,
    val likesCount: Int,
    val dislikesCount: Int,
    val reactions: MutableMap<String, String>,
    val sharesCount: Int,
    val commentsCount: Int,
    val comments: MutableList<FirebaseComment>,
    val publicationType: String,
    val content: String,
    val extraJson: String?, // nullable
    val timestamp: String,
    val dailyBudget: Double,
    val campaignDurationStarts: String,
    val campaignDurationEnds: String,
    val targetGeographicalArea: String,
    val sponsored: Boolean,
    val views: Int = 0, // View count
    val link: String = ""
)
