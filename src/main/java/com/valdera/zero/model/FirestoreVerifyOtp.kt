/*
 * Delegates OTP verification for an email to the Firestore repository.
 */
package com.valdera.zero.model

internal suspend fun SignupModel.firestoreVerifyOtp(email: String, code: String): Result<Boolean> =
    firestoreRepo.verifyOtp(email, code)
