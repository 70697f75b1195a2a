package com.valdera.zero.model

// Função "deferred" para buscar uma única publicação SQL de forma assíncrona
internal suspend fun PublicationsModel.fetchSinglePublicationSqlDeferred(publicationId: String) = sqlRepo.fetchSingleVideoPublication(publicationId)
