/*
 * Passes a job vacancy's id and data straight to the Firestore repository's job sync.
 */
package com.valdera.zero.model

internal suspend fun PublicationsModel.publishJobFbWrite(jobId: String, jobData: Map<String, Any>) =
    firestoreRepo.syncJobVacancy(jobId, jobData)
