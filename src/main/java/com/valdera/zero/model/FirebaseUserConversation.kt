/*
 * Holds one conversation entry as stored in Firebase Realtime Database, with author and receiver
 * identity, message content and status strings. Each field defaults to an empty string, giving the
 * class a no-argument constructor for Firebase mapping.
 */
package com.valdera.zero.model

import com.google.firebase.database.IgnoreExtraProperties

/**
 * Keys in a database record that match no property here are ignored when the record is mapped to
 * this class.
 */
@IgnoreExtraProperties
data class FirebaseUserConversation(
    var conversationID: String = "",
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
    val modified: String = "",
    var timestamp: String = "",
    var questionID: String = ""
)
