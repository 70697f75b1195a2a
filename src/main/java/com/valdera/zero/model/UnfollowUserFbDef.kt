package com.valdera.zero.model

import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

/**
 * Unfollow User (Firebase Repository Path), limited to 5 seconds.
 */
internal suspend fun PublicationsModel.unfollowUserFbDef(relationshipId: String): Result<Unit> =
    withTimeout(5.seconds) { deleteFollowerResult(relationshipId) }
