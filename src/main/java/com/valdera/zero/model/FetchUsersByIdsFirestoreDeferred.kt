package com.valdera.zero.model

// Função "deferred" para buscar usuários por IDs do Firestore de forma assíncrona
internal suspend fun PublicationsModel.fetchUsersByIdsFirestoreDeferred(cleanIds: List<String>) = firestoreRepo.fetchUsersByIds(cleanIds)
