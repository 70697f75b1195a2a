/*
 * Passes enriched user data straight to firestoreRepo, with no timeout or string conversion.
 */
package com.valdera.zero.model

suspend fun UserModel.updateUserFbDeferred(userId: String, enrichedData: Map<String, Any>): Result<Unit> {
    return firestoreRepo.updateUser(userId, enrichedData)
}
