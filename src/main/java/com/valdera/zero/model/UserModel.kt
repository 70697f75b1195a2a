package com.valdera.zero.model

import com.valdera.zero.data.SqlUserRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

class UserModel(private val sqlRepo: SqlUserRepository) {
    /**
     * Updates the user in both Firestore (Primary) and SQL (Secondary).
     * Implements "Dual-Write" pattern with Retry logic for SQL failures.
     *
     * Both writes run in parallel. The Firestore write is given 8 seconds;
     * the SQL write is retried once after 500 ms if it fails.
     */
    suspend fun updateUserDualWrite(
        updateData: Map<String, Any>,
        userId: String
    ): Result<Unit> = coroutineScope {
        // Any "id", "user_id" or "userId" already in updateData is overwritten with userId, so all
        // three keys always match.
        val finalData = updateData.toMutableMap().apply {
            put("id", userId)
            put("user_id", userId)
            put("userId", userId)
        }

        // Convert for SQL (Anything -> String)
        val updatedataforsql = finalData.mapValues { it.value.toString() }

        //---------- Firebase Update ----------
        // Yields null when the Firestore write does not finish in time
        val fbDeferred = async {
            // A timeout yields null instead of throwing, and is later reported as "Timeout".
            withTimeoutOrNull(8000.milliseconds) {
                firestoreUpdate(userId, finalData)
            }
        }

        //---------- SQL Update ----------
        val sqlDeferred = async {
            // At most two attempts. The second attempt's result is returned whether or not it
            // succeeds.
            var result = sqlRepo.updateUser(updatedataforsql)
            if (result.isFailure) {
                delay(500)
                result = sqlRepo.updateUser(updatedataforsql)
            }
            result
        }

        // Both writes were started before either await, so the total wait is roughly the slower of
        // the two.
        val fbResult = fbDeferred.await()
        val sqlResult = sqlDeferred.await()

        val fbSuccess = fbResult != null && fbResult.isSuccess
        val sqlSuccess = sqlResult.isSuccess

        // Each message names the side that succeeded.
        when {
            fbSuccess && sqlSuccess -> Result.success(Unit)
            fbSuccess && !sqlSuccess -> Result.failure(
                Exception(
                    "Firestore updated, but SQL update failed: " +
                        (sqlResult.exceptionOrNull()?.message ?: "Unknown error")
                )
            )
            !fbSuccess && sqlSuccess -> Result.failure(
                Exception(
                    "SQL updated, but Firestore update failed: " +
                        (fbResult?.exceptionOrNull()?.message ?: "Timeout")
                )
            )
            else -> Result.failure(Exception("Crash! SQL & Firebase both failed."))
        }
    }
}
