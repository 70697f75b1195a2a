/*
 * Wraps the Firestore publication write in a 15-second timeout, so a null result means the write
 * did not finish in time.
 */
package com.valdera.zero.model

import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun PublicationsModel.publishFeedFbDeferred(pubId: String, pubData: Map<String, Any>) =
    withTimeoutOrNull(15000L.milliseconds) {
        publishFeedFbWrite(pubId, pubData)
    }
