/*
 * Forwards the userIds list to firestoreRepo.fetchUsersByIds, returning its Result unchanged.
 */
package com.valdera.zero.model

suspend fun UserModel.fetchUsersByIdsFbDeferred(
	userIds: List<String>
): Result<List<FirebaseFriends>>{
	return firestoreRepo.fetchUsersByIds(
		userIds
	)
}
