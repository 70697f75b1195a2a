package com.valdera.zero.model

// Delegate SQL search
internal suspend fun PublicationsModel.searchUsersSqlDeferred(query: String) = sqlRepo.searchUsers(query)
