/*
 * Sends a delete action with the relationship id to sqlRepo.syncFollower and returns its result.
 */
package com.valdera.zero.model

suspend fun PublicationsModel.syncUnfollowSql(relationshipId: String): Result<Any> {
    val data = mapOf(
        "action" to "delete",
        "id" to relationshipId
    )
    return sqlRepo.syncFollower(data)
}
