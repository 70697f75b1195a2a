/*
 * Loads a feed page from the model's sqlRepo, passing country, limit and lastTsLong unchanged and
 * returning its Result.
 */
package com.valdera.zero.model

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchFeedsDualRead2SqlDeferred1(
    model: PublicationsModel,
    country: String,
    limit: Int,
    lastTsLong: Long,
): Result<List<FirebaseBasePublication>> = model.sqlRepo.fetchFeeds(
    country,
    limit,
    lastTsLong,
)
