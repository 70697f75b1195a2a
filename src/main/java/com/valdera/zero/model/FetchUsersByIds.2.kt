package com.valdera.zero.model

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// --- MAGIC EYE (FETCH ALL DETAILS) ---
// Uses 'coroutineScope' to run both lookups, and accepts a list of IDs.
suspend fun UserModel.fetchUsersByIds(userIds: List<String>): List<FirebaseFriends> = coroutineScope {
    if (userIds.isEmpty()) return@coroutineScope emptyList()

    // 🌟 RUN BOTH QUERIES AT THE SAME TIME
    val sqlDeferred = async { fetchUsersByIdsSqlDeferred(userIds) }
    // Started before SQL is awaited; coroutineScope still waits for this lookup even when the SQL
    // result is returned.
    val fbDeferred = async { fetchUsersByIdsFbDeferred(userIds) }

    // If SQL succeeded AND actually found people, use it.
    val sqlResult = sqlDeferred.await()
    // A successful but empty SQL result counts as a miss.
    if (sqlResult.isSuccess && !sqlResult.getOrNull().isNullOrEmpty()) {
        return@coroutineScope sqlResult.getOrDefault(emptyList())
    }

    // If SQL failed or returned empty, fall back to Firestore; empty list if that failed too.
    val fbResult = fbDeferred.await()
    fbResult.getOrDefault(emptyList())
}
