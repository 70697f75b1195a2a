package com.valdera.zero.model

// Função "deferred" para buscar usuários por IDs do SQL de forma assíncrona
internal suspend fun PublicationsModel.fetchUsersByIdsSqlDeferred(cleanIds: List<String>) = sqlRepo.fetchUsersByIds(cleanIds)
