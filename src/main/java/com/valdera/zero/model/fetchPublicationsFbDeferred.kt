/*
 * Forwards authorId to firestoreRepo.fetchPublications and returns its Result unchanged.
 */
package com.valdera.zero.model

suspend fun UserModel.fetchPublicationsFbDeferred(
	authorId: String
): Result<List<FirebaseBasePublication>>{
	return firestoreRepo.fetchPublications(
		authorId
	)
}
