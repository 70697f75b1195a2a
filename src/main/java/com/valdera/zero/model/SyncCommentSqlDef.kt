package com.valdera.zero.model

// Delegate: Send sync comment to SQL; values are sent as strings
internal suspend fun PublicationsModel.syncCommentSqlDef(commentData: Map<String, Any>) =
    sqlRepo.syncComment(commentData.mapValues { it.value.toString() })
