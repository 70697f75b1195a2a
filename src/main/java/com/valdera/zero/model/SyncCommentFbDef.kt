package com.valdera.zero.model

// Delegate: Send sync comment to Firebase
internal suspend fun PublicationsModel.syncCommentFbDef(pubId: String, commentData: Map<String, Any>) =
    firestoreRepo.syncComment(pubId, commentData)
