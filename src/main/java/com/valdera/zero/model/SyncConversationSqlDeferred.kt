package com.valdera.zero.model

/**
 * Writes the incoming chat data to the local SQL repository,
 * with every value converted to a string.
 *
 * @param chatData The map representing our Conversations table columns.
 */
suspend fun UserModel.syncConversationSqlDeferred(chatData: Map<String, Any>): Result<Unit> {
    // Nested maps or lists arrive as their toString text, not as structure.
    val safeMap = chatData.mapValues { it.value.toString() }
    return sqlRepo.syncConversation(safeMap)
}
