/*
 * Uploads media through uploadMediaAndGetUrl under a coroutine timeout, passing mediaType before
 * mediaId.
 */
package com.valdera.zero.model

import java.io.File
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withTimeout

public suspend fun PublicationsModel.uploadMediaFirestoreDeferred(
    mediaId: String,
    mediaFile: File,
    mediaType: String,
  ): Result<String> =
    withTimeout((15 * 60 * 1000).milliseconds) {
      uploadMediaAndGetUrl(mediaType, mediaId, mediaFile)
    }
