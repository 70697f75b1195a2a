package com.valdera.zero.model

suspend fun UserModel.fetchRelationshipsFbDeferred(
	userId: String
): Result<List<FirebaseUserRelationship>>{
	// The firestoreRepo Result is passed through unchanged, with failures included.
	return firestoreRepo.fetchRelationships(
		userId
	)
}
