/*
 * Loads a feed page from the model's firestoreRepo, passing country, limit and lastTsLong
 * unchanged and returning its Result.
 */
package com.valdera.zero.model

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchFeedsDualRead2FbDeferred1(
    model: PublicationsModel,
    country: String,
    limit: Int,
    lastTsLong: Long,
): Result<List<FirebaseBasePublication>> = model.firestoreRepo.fetchFeeds(
    country,
    limit,
    lastTsLong,
)
