/*
 * Returns job vacancies from firestoreRepo, passing its Result through unchanged.
 */
package com.valdera.zero.model

internal suspend fun PublicationsModel.fetchFirestoreJobVacancies(): Result<List<FirebaseJobVacanciesData>> =
    firestoreRepo.fetchJobVacancies()
