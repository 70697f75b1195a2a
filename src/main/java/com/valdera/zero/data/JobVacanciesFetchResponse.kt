/*
 * Result of a job vacancy fetch; Gson reads the nullable list from the job_vacancies key.
 */
package com.valdera.zero.data

import com.google.gson.annotations.SerializedName
import com.valdera.zero.model.FirebaseJobVacanciesData

data class JobVacanciesFetchResponse(
    val success: Boolean,
    @SerializedName("job_vacancies")
    val jobVacancies: List<FirebaseJobVacanciesData>?
)
