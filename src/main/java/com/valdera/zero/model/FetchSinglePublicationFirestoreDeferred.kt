package com.valdera.zero.model

// Função "deferred" para buscar uma única publicação do Firestore de forma assíncrona
internal suspend fun PublicationsModel.fetchSinglePublicationFirestoreDeferred(publicationId: String) = firestoreRepo.fetchSinglePublication(publicationId)
