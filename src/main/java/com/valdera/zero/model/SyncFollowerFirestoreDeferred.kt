package com.valdera.zero.model

// Função "deferred" para sincronizar seguidor no Firestore de forma assíncrona
internal suspend fun PublicationsModel.syncFollowerFirestoreDeferred(relationshipId: String, followerData: Map<String, Any>) =
    firestoreRepo.syncFollower(relationshipId, followerData)
