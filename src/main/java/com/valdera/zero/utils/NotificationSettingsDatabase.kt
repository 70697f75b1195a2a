/*
 * Creates and versions the SQLite store for the notification setting. It holds a single table
 * keyed by id, seeded at creation with row 1 set to 1, so the DAO's reads and updates by id 1 find
 * a row. An upgrade drops the table and rebuilds it, which discards the stored value.
 */
package com.valdera.zero.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class NotificationSettingsDatabase(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        val createTable = """CREATE TABLE $TABLE_NAME (
    $COLUMN_ID INTEGER PRIMARY KEY,
    $COLUMN_NOTIFICATIONS_ALLOWED INTEGER
)"""
        db.execSQL(createTable)

        // Insérer une ligne par défaut
        val insertDefault = "INSERT INTO $TABLE_NAME ($COLUMN_ID, $COLUMN_NOTIFICATIONS_ALLOWED) VALUES (1, 1)"
        db.execSQL(insertDefault)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }

    companion object {
        private const val DATABASE_NAME = "notification_settings.db"
        /**
         * Raising this number triggers onUpgrade, which resets the setting to the seeded default
         * of 1.
         */
        private const val DATABASE_VERSION = 1
        const val TABLE_NAME = "notification_settings"
        const val COLUMN_ID = "id"
        const val COLUMN_NOTIFICATIONS_ALLOWED = "notifications_allowed"
    }
}
