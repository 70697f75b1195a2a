/*
 * Defines the SQLite schema behind NotificationConversationDAO: one table whose row 1 is inserted
 * at creation, so the DAO can always update that row instead of inserting.
 */
package com.valdera.zero.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class NotificationConversationDatabase(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val DATABASE_NAME = "notification_conversation.db"
        private const val DATABASE_VERSION = 1

        const val TABLE_NAME = "notification_conversations"
        const val COLUMN_ID = "id"
        const val COLUMN_NOTIFICATION_ID = "notification_id"
        const val COLUMN_AUTHOR_ID = "author_id"
        const val COLUMN_MESSAGE_ID = "message_id"
    }

    override fun onCreate(db: SQLiteDatabase) {
        val createTable = """
            CREATE TABLE $TABLE_NAME (
                $COLUMN_ID INTEGER PRIMARY KEY,
                $COLUMN_NOTIFICATION_ID INTEGER,
                $COLUMN_AUTHOR_ID TEXT,
                $COLUMN_MESSAGE_ID TEXT
            )
        """.trimIndent()
        db.execSQL(createTable)

        // Seeds the only row the DAO uses, with id 1, notification id 0 and empty strings.
        val initializeRow = """
            INSERT INTO $TABLE_NAME ($COLUMN_ID, $COLUMN_NOTIFICATION_ID, $COLUMN_AUTHOR_ID, $COLUMN_MESSAGE_ID)
            VALUES (1, 0, '', '')
        """.trimIndent()
        db.execSQL(initializeRow)
    }

    /**
     * Any version change drops the table and rebuilds it, so the stored notification resets to 0
     * and empty strings.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }
}
