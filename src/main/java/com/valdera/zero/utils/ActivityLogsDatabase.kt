/*
 * Defines the SQLite schema behind the activity log. The helper creates one table whose rows get
 * an auto-increment id plus two text columns, and it exposes the table and column names as public
 * constants so queries elsewhere can refer to them.
 */
package com.valdera.zero.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class ActivityLogsDatabase(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val DATABASE_NAME = "activity_logs.db"
        private const val DATABASE_VERSION = 1

        // Table and Column Names
        const val TABLE_NAME = "activity_logs"
        const val COLUMN_ID = "id"
        const val COLUMN_ACTIVITY_NAME = "activity_name"
        const val COLUMN_DESCRIPTION = "description"
    }

    override fun onCreate(db: SQLiteDatabase) {
        val createTableQuery = """
            CREATE TABLE $TABLE_NAME (
                $COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT,
                $COLUMN_ACTIVITY_NAME TEXT,
                $COLUMN_DESCRIPTION TEXT
            )
        """.trimIndent()
        db.execSQL(createTableQuery)
    }

    /**
     * Any version change drops the table and recreates it empty, so stored log rows are discarded
     * rather than migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }
}
