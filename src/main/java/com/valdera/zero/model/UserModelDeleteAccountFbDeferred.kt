/*
 * Passes account deletion straight to the Firestore repository and returns its result.
 */
package com.valdera.zero.model

internal suspend fun UserModel.deleteAccountFbDeferred(userId: String, email: String, subDomain: String, signupData: Map<String, Any>) =
    firestoreRepo.deleteAccount(userId, email, subDomain, signupData)
