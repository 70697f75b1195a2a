/*
 * Both wrappers pass the user ID to the repository's fetchRelationships and return its result
 * unchanged, and the class's invoke ignores the scope it receives.
 */
package com.valdera.zero.model

import com.valdera.zero.data.RelationshipsFetchResponse
import kotlinx.coroutines.CoroutineScope

internal class FetchRelationshipsFbDeferred(private val model: PublicationsModel, private val userId: String) {
    @Suppress("UNUSED_PARAMETER")
    suspend fun invoke(scope: CoroutineScope) = model.firestoreRepo.fetchRelationships(userId)

}

suspend fun UserModel.fetchRelationshipsFbDeferred(
	userId: String
): Result<RelationshipsFetchResponse>{
	return firestoreRepo.fetchRelationships(
		userId
	)
}
