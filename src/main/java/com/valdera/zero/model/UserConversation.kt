package com.valdera.zero.model

import com.google.firebase.database.IgnoreExtraProperties

/**
 * A message sent to another user or a channel, as written to the database. Every parameter has a
 * default so a no-argument constructor exists for database deserialization.
 */
@IgnoreExtraProperties
data class UserConversation(
    var conversationID: String = "",
    var senderID: String = "",
    var senderName: String = "",
    var senderSurname: String = "",
    var senderHandler: String = "",
    var recipientID: String = "",
    var recipientName: String = "",
    var recipientSurname: String = "",
    var recipientHandler: String = "",
    var content: String = "",
    var type: String = "",
    var status: String = "",
    var contentType: String = "",
    var contentUri: String = ""
) {
    /** The message in the fields the chat stores and reads (sendConversationDualWrite), in the two users' room. */
    fun toChatData(): Map<String, Any> = mapOf("conversationID" to conversationID,
        "chatRoomID" to listOf(senderID, recipientID).sorted().joinToString("_"),
        "authorID" to senderID, "authorName" to senderName, "authorSurname" to senderSurname, "authorHandler" to senderHandler,
        "receiverID" to recipientID, "receiverName" to recipientName, "receiverSurname" to recipientSurname,
        "receiverHandler" to recipientHandler, "message" to content, "action" to type, "status" to status,
        "type" to contentType, "mediaDescription" to contentUri, "timestamp" to System.currentTimeMillis().toString())
}
