package com.valdera.zero.model

// Delegate: Separate block for conversation sync
internal suspend fun PublicationsModel.syncConversationFbBlock(convoId: String, chatData: Map<String, Any>) =
    firestoreRepo.syncConversation(convoId, chatData)
