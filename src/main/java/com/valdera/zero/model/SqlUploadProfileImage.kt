/*
 * Uploads a profile image for a user id through the SQL repository.
 */
package com.valdera.zero.model

import java.io.File

internal suspend fun SignupModel.sqlUploadProfileImage(newUserId: String, imageFile: File): Result<String> =
    sqlRepo.uploadProfileImage(newUserId, imageFile)
