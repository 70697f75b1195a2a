package com.valdera.zero.model

// Função "deferred" para buscar IDs de publicações banidas de forma assíncrona
internal suspend fun PublicationsModel.bannedPublicationIdsDeferred() = fetchBannedPublicationIds()
