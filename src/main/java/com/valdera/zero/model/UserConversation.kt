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
)
