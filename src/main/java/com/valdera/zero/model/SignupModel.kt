package com.valdera.zero.model

import com.valdera.zero.data.SqlUserRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SignupModel(
    private val sqlRepo: SqlUserRepository
) {

    /**
     * Waits for the repository check; if it throws, coroutineScope rethrows the exception instead
     * of returning a failed Result.
     */
    suspend fun verifyOtp(email: String, code: String): Result<Unit> = coroutineScope {
        // The repository result is passed on unchanged
        val sqlVerify = async { sqlRepo.verifyOtp(email, code) }
        sqlVerify.await()
    }
}
