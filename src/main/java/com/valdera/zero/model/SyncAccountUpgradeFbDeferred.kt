/*
 * Sends upgrade data for an order key to firestoreRepo, which must finish within five seconds.
 */
package com.valdera.zero.model

import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

suspend fun UserModel.syncAccountUpgradeFbDeferred(orderKey: String, upgradeData: Map<String, Any>): Result<Unit> {
    // Exceeding the limit throws TimeoutCancellationException instead of returning a failed
    // Result.
    return withTimeout(5.seconds) {
        firestoreRepo.syncAccountUpgrade(orderKey, upgradeData)
    }
}
