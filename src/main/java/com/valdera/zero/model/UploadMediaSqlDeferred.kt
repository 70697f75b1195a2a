/*
 * Uploads media by delegating straight to sqlRepo.uploadMedia, with no timeout, returning its
 * Result.
 */
package com.valdera.zero.model

import java.io.File

public suspend fun PublicationsModel.uploadMediaSqlDeferred(
    mediaId: String,
    mediaFile: File,
    mediaType: String,
  ): Result<String> =
    sqlRepo.uploadMedia(mediaId, mediaFile, mediaType)
