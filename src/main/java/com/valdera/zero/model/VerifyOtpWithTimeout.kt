/*
 * Runs Firestore OTP verification with a three-second limit, turning the timeout and any other
 * exception into a failed Result.
 */
package com.valdera.zero.model

import kotlinx.coroutines.withTimeout

internal suspend fun SignupModel.verifyOtpWithTimeout(email: String, code: String): Result<Boolean> {
    return try {
        withTimeout(3000L) {
            firestoreVerifyOtp(email, code)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
