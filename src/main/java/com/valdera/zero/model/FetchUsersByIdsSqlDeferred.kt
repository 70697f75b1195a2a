package com.valdera.zero.model

// Função "deferred" para buscar usuários por IDs do SQL de forma assíncrona
internal suspend fun PublicationsModel.fetchUsersByIdsSqlDeferred(cleanIds: List<String>) = sqlRepo.fetchUsersByIds(cleanIds)

suspend fun UserModel.fetchUsersByIdsSqlDeferred(
	userIds: List<String>
): Result<List<FirebaseFriends>>{
	// Ids reach sqlRepo as given; empty or duplicate ids are not filtered here.
	return sqlRepo.fetchUsersByIds(
		userIds
	)
}
