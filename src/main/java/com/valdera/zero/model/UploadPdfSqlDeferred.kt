/*
 * Uploads a PDF by delegating directly to sqlRepo.uploadDocument, with no timeout.
 */
package com.valdera.zero.model

import java.io.File

internal suspend fun PublicationsModel.uploadPdfSqlDeferred(
    docId: String,
    pdfFile: File,
  ): Result<String> =
    sqlRepo.uploadDocument(docId, pdfFile)
