package com.valdera.zero.model

// Delegate: Separate block for SQL conversation; values are sent as strings
internal suspend fun PublicationsModel.sendConversationSqlDeferred(chatData: Map<String, Any>) =
    sqlRepo.syncConversation(chatData.mapValues { it.value.toString() })
