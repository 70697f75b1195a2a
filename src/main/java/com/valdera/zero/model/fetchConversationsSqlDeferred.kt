/*
 * Forwards userId, recipientId and isChannel to sqlRepo.fetchConversations, returning its Result
 * unchanged.
 */
package com.valdera.zero.model

suspend fun UserModel.fetchConversationsSqlDeferred(
	userId: String,
	recipientId: String,
	isChannel: Boolean
): Result<List<FirebaseUserConversation>> {
	return sqlRepo.fetchConversations(
		userId,
		recipientId,
		isChannel
	)
}
