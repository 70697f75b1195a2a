/*
 * Reads and writes a single remembered notification in SQLite, always the row with id 1 that
 * NotificationConversationDatabase inserts when it creates the table. Saving overwrites that row,
 * reading returns its three values, and clearing writes 0 and empty strings back. Each call opens
 * the database and closes it before returning.
 */
package com.valdera.zero.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import kotlin.Triple

class NotificationConversationDAO(context: Context) {

    private val dbHelper = NotificationConversationDatabase(context)

    /**
     * Uses an UPDATE rather than an insert, so if row 1 were absent nothing would be stored.
     */
    fun saveNotificationConversation(notificationId: Int, authorId: String, messageId: String) {
        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put(NotificationConversationDatabase.COLUMN_NOTIFICATION_ID, notificationId)
            put(NotificationConversationDatabase.COLUMN_AUTHOR_ID, authorId)
            put(NotificationConversationDatabase.COLUMN_MESSAGE_ID, messageId)
        }
        db.update(
            NotificationConversationDatabase.TABLE_NAME,
            values,
            "${NotificationConversationDatabase.COLUMN_ID} = ?",
            arrayOf("1")
        )
        db.close()
    }

    /**
     * Returns (0, "", "") when row 1 is missing. These are the same values a cleared or
     * never-written row holds, so callers can't tell those cases apart.
     */
    fun getNotificationConversation(): Triple<Int, String, String> {
        val db = dbHelper.readableDatabase
        val cursor: Cursor = db.query(
            NotificationConversationDatabase.TABLE_NAME,
            arrayOf(
                NotificationConversationDatabase.COLUMN_NOTIFICATION_ID,
                NotificationConversationDatabase.COLUMN_AUTHOR_ID,
                NotificationConversationDatabase.COLUMN_MESSAGE_ID
            ),
            "${NotificationConversationDatabase.COLUMN_ID} = ?",
            arrayOf("1"),
            null, null, null
        )

        var notificationId = 0
        var authorId = ""
        var messageId = ""

        if (cursor.moveToFirst()) {
            notificationId = cursor.getInt(0)
            authorId = cursor.getString(1)
            messageId = cursor.getString(2)
        }

        cursor.close()
        db.close()

        return Triple(notificationId, authorId, messageId)
    }

    fun clearNotificationConversation() {
        saveNotificationConversation(0, "", "")
    }
}
