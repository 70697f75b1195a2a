package com.valdera.zero.model

import com.valdera.zero.data.RelationshipsFetchResponse

// Função "deferred" para buscar relacionamentos SQL de forma assíncrona
internal suspend fun PublicationsModel.fetchRelationshipsSqlDeferred(userId: String) = sqlRepo.fetchRelationships(userId)

suspend fun UserModel.fetchRelationshipsSqlDeferred(
	userId: String
): Result<RelationshipsFetchResponse>{
	// The sqlRepo Result is passed through unchanged, with failures included.
	return sqlRepo.fetchRelationships(
		userId
	)
}
