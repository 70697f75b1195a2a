/*
 * Limits the Firestore job vacancy write to 15 seconds, returning null rather than throwing when
 * time runs out.
 */
package com.valdera.zero.model

import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun PublicationsModel.publishJobFbDeferred(jobId: String, jobData: Map<String, Any>) =
    withTimeoutOrNull(15000L.milliseconds) {
        publishJobFbWrite(jobId, jobData)
    }
