package com.valdera.zero.model

suspend fun UserModel.fetchRelationshipsSqlDeferred(
	userId: String
): Result<List<SqlUserRelationship>>{
	// The sqlRepo Result is passed through unchanged, with failures included.
	return sqlRepo.fetchRelationships(
		userId
	)
}
