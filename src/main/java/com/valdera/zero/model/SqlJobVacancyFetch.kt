/*
 * Returns job vacancies from sqlRepo, typed as FirebaseJobVacanciesData like the Firestore fetch.
 */
package com.valdera.zero.model

internal suspend fun PublicationsModel.fetchSqlJobVacancies(): Result<List<FirebaseJobVacanciesData>> =
    sqlRepo.fetchJobVacancies()
