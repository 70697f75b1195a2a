/*
 * Converts every job field to text with toString, nested values included, before syncing the
 * vacancy to SQL.
 */
package com.valdera.zero.model

internal suspend fun PublicationsModel.publishJobSqlDeferred(jobData: Map<String, Any>) =
    sqlRepo.syncJobVacancy(jobData.mapValues { it.value.toString() })
