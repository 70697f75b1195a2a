package com.valdera.zero.model

import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

// Delegate: Send Conversation to Firebase, limited to 15 seconds
internal suspend fun PublicationsModel.sendConversationFbDeferred(convoId: String, chatData: Map<String, Any>) =
    withTimeout(15.seconds) {
        // Past 15 seconds the sync is cancelled and TimeoutCancellationException is thrown to the
        // caller.
        syncConversationFbBlock(convoId, chatData)
    }
