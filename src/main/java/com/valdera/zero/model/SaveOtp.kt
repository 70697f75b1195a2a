/*
 * Stores an email's OTP code and its expiry through the Firestore repository.
 */
package com.valdera.zero.model

internal suspend fun SignupModel.saveOtp(email: String, otpCode: String, expiresAt: Long): Result<Unit> =
    firestoreRepo.saveOtp(email, otpCode, expiresAt)
