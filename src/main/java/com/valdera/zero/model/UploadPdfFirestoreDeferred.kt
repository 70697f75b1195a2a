/*
 * Uploads a PDF through firestoreRepo.uploadDocument, bounded by a timeout.
 */
package com.valdera.zero.model

import java.io.File
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withTimeout

internal suspend fun PublicationsModel.uploadPdfFirestoreDeferred(
    docId: String,
    pdfFile: File,
  ): Result<String> =
    withTimeout(120_000.milliseconds) {
      firestoreRepo.uploadDocument(docId, pdfFile)
    }
