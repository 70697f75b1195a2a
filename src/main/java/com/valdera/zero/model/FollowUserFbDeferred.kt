/*
 * Runs the Firestore follower sync for one relationship under a 15-second limit, yielding null
 * instead of throwing when time runs out.
 */
package com.valdera.zero.model

import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun PublicationsModel.followUserFbDeferred(relationshipId: String, followerData: Map<String, Any>) =
    withTimeoutOrNull(15000L.milliseconds) {
        syncFollowerFirestoreDeferred(relationshipId, followerData)
    }
