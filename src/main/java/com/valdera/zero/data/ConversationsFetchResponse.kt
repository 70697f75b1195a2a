/*
 * Pairs a success flag with a nullable FirebaseUserConversation list that callers must null-check.
 */
package com.valdera.zero.data

import com.valdera.zero.model.FirebaseUserConversation

data class ConversationsFetchResponse(
    val success: Boolean,
    val conversations: List<FirebaseUserConversation>?,
)
