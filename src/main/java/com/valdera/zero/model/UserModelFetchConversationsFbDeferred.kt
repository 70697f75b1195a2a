/*
 * Forwards the conversation fetch to the Firestore repository and returns its result.
 */
package com.valdera.zero.model

internal suspend fun UserModel.fetchConversationsFbDeferred(userId: String, recipientId: String, isChannel: Boolean) =
    firestoreRepo.fetchConversations(userId, recipientId, isChannel)
