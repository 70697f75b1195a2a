/*
 * Uploads a job banner through sqlRepo's profile-image upload, keyed by job id.
 */
package com.valdera.zero.model

import java.io.File

suspend fun PublicationsModel.uploadJobBannerSql(jobId: String, imageFile: File): Result<String> {
    return sqlRepo.uploadProfileImage(jobId, imageFile)
}
