/*
 * Forwards authorId to sqlRepo.fetchPublications, returning its Result without unwrapping it.
 */
package com.valdera.zero.model

suspend fun UserModel.fetchPublicationsSqlDeferred(
	authorId: String
): Result<List<FirebaseBasePublication>>{
	return sqlRepo.fetchPublications(
		authorId
	)
}
