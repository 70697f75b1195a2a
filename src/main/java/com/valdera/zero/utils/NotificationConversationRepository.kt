/*
 * Passes each call straight to its own NotificationConversationDAO without caching or checks.
 * Every instance creates a separate database helper.
 */
package com.valdera.zero.utils

import android.content.Context
import kotlin.Triple

class NotificationConversationRepository(context: Context) {

    private val dao = NotificationConversationDAO(context)

    fun saveNotificationConversation(
        notificationId: Int,
        authorId: String,
        messageId: String
    ) {
        dao.saveNotificationConversation(notificationId, authorId, messageId)
    }

    fun getNotificationConversation(): Triple<Int, String, String> {
        return dao.getNotificationConversation()
    }

    fun clearNotificationConversation() {
        dao.clearNotificationConversation()
    }
}
