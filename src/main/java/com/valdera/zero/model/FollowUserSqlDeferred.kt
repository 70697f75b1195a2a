/*
 * Converts every follower value to text with toString, so nested maps or lists keep Kotlin's text
 * form rather than JSON, then syncs them to SQL.
 */
package com.valdera.zero.model

internal suspend fun PublicationsModel.followUserSqlDeferred(followerData: Map<String, Any>) =
    sqlRepo.syncFollower(followerData.mapValues { it.value.toString() })
