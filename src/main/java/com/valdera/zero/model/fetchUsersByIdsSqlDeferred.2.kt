package com.valdera.zero.model

suspend fun UserModel.fetchUsersByIdsSqlDeferred(
	userIds: List<String>
): Result<List<SqlUser>>{
	// Ids reach sqlRepo as given; empty or duplicate ids are not filtered here.
	return sqlRepo.fetchUsersByIds(
		userIds
	)
}
