package com.valdera.zero.model

// Função "deferred" para buscar relacionamentos SQL de forma assíncrona
internal suspend fun PublicationsModel.fetchRelationshipsSqlDeferred(userId: String) = sqlRepo.fetchRelationships(userId)
