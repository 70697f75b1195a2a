/*
 * Uploads a job banner through firestoreRepo's profile-image upload and cancels with
 * TimeoutCancellationException if it runs past sixty seconds.
 */
package com.valdera.zero.model

import kotlinx.coroutines.withTimeout
import java.io.File
import kotlin.time.Duration.Companion.seconds

suspend fun PublicationsModel.uploadJobBannerFirestore(jobId: String, imageFile: File): Result<String> =
    withTimeout(60.seconds) {
        firestoreRepo.uploadProfileImage(jobId, imageFile)
    }
