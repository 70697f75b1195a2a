package com.valdera.zero.model

import com.google.firebase.firestore.DocumentId

/**
 * A chat record of the "conversations" collection as the chat room observer reads it. Every
 * property has a default, so the Firestore mapper finds a no-argument constructor; id is the
 * document id.
 */
data class ConversationMessage(
    @DocumentId
    var id: String = "",
    var conversationID: String = "",
    var chatRoomID: String = "",
    var authorID: String = "",
    var authorName: String = "",
    var authorSurname: String = "",
    var authorHandler: String = "",
    var receiverID: String = "",
    var receiverName: String = "",
    var receiverSurname: String = "",
    var receiverHandler: String = "",
    var message: String = "",
    var action: String = "",
    var status: String = "",
    var type: String = "",
    var mediaDescription: String = "",
    var timestamp: String = ""
)
