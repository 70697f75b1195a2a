/*
 * Suspending helper that returns the model's banned publication IDs as they are.
 */
package com.valdera.zero.model

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchFeedsDualRead2BannedDeferred1(
    model: PublicationsModel,
): Set<String> = model.fetchBannedPublicationIds()
