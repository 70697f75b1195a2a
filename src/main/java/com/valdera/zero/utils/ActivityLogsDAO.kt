package com.valdera.zero.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * Each method opens its own database handle and closes it before returning, so no connection is
 * kept between calls.
 */
class ActivityLogsDAO(context: Context) {
    private val dbHelper = ActivityLogsDatabase(context)

    fun insertActivityLog(activityName: String, description: String) {
        val db: SQLiteDatabase = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put(ActivityLogsDatabase.COLUMN_ACTIVITY_NAME, activityName)
            put(ActivityLogsDatabase.COLUMN_DESCRIPTION, description)
        }
        // The id column is left out so SQLite assigns the next AUTOINCREMENT value, which
        // getActivityLogs relies on to find the latest row.
        db.insert(ActivityLogsDatabase.TABLE_NAME, null, values)
        db.close()
    }

    /**
     * Returns (activity name, description) pairs, or an empty list when the table has no rows.
     * With no ORDER BY, the order is whatever SQLite returns.
     */
    fun getAllActivityLogs(): List<Pair<String, String>> {
        val activityLogList = mutableListOf<Pair<String, String>>()
        val db: SQLiteDatabase = dbHelper.readableDatabase

        // Query all rows from activity_logs table
        val cursor: Cursor = db.query(
            ActivityLogsDatabase.TABLE_NAME, // Table name
            arrayOf(
                ActivityLogsDatabase.COLUMN_ACTIVITY_NAME,
                ActivityLogsDatabase.COLUMN_DESCRIPTION
            ), // Columns
            null, // No WHERE clause
            null, // No selection args
            null, // No GROUP BY
            null, // No HAVING
            null  // No ORDER BY
        )

        // Iterate through the cursor and add to list
        while (cursor.moveToNext()) {
            val activityName = cursor.getString(
                cursor.getColumnIndexOrThrow(ActivityLogsDatabase.COLUMN_ACTIVITY_NAME)
            )
            val description = cursor.getString(
                cursor.getColumnIndexOrThrow(ActivityLogsDatabase.COLUMN_DESCRIPTION)
            )
            activityLogList.add(activityName to description)
        }

        // The cursor is closed before the database that owns it.
        cursor.close()
        db.close()
        return activityLogList
    }

    fun deleteAllLogs() {
        val db: SQLiteDatabase = dbHelper.writableDatabase
        // The AUTOINCREMENT counter is not reset, so ids stored after a clear keep rising from the
        // old maximum.
        db.delete(ActivityLogsDatabase.TABLE_NAME, null, null) // Deletes all rows in the table
        db.close()
    }


    // Function to get the most recent activity and description
    fun getActivityLogs(): Pair<String, String>? {
        // Returns null when the table is empty. Otherwise it returns the row with the highest id,
        // which is the last insert because ids only grow.
        val db: SQLiteDatabase = dbHelper.readableDatabase

        // Query to get the most recent log (latest by ID)
        val cursor: Cursor = db.query(
            ActivityLogsDatabase.TABLE_NAME,
            arrayOf(
                ActivityLogsDatabase.COLUMN_ACTIVITY_NAME,
                ActivityLogsDatabase.COLUMN_DESCRIPTION
            ),
            null, // No filter (we want all records)
            null, // No filter args
            null, // No grouping
            null, // No having
            "${ActivityLogsDatabase.COLUMN_ID} DESC", // Order by ID to get the last inserted record
            "1" // Limit to the most recent log
        )

        var result: Pair<String, String>? = null
        // moveToFirst is false for an empty result, which leaves result null.
        if (cursor.moveToFirst()) {
            val activityName =
                cursor.getString(cursor.getColumnIndexOrThrow(ActivityLogsDatabase.COLUMN_ACTIVITY_NAME))
            val description =
                cursor.getString(cursor.getColumnIndexOrThrow(ActivityLogsDatabase.COLUMN_DESCRIPTION))
            result = activityName to description
        }

        cursor.close()
        db.close()
        return result
    }
}
