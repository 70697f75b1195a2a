/*
 * Defines the login_logs.db file, its single login table and the column name constants the DAO
 * uses for every query. SQLiteOpenHelper calls onCreate the first time the file is opened, which
 * creates the table. It calls onUpgrade when DATABASE_VERSION is higher than the stored version,
 * and that drops the table and rebuilds it empty. auto_id is an AUTOINCREMENT key, so it grows
 * with each insert and gives the order the DAO treats as "most recent".
 */
package com.valdera.zero.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class LoginLogsDatabase(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        const val DATABASE_NAME = "login_logs.db"
        /**
         * Raising this number makes existing installs run onUpgrade on the next open, which wipes
         * all stored logins.
         */
        private const val DATABASE_VERSION = 1
        const val TABLE_NAME = "login_logs"
        const val COLUMN_AUTO_ID = "auto_id"
        const val COLUMN_ID = "id"
        const val COLUMN_PROFILE_IMAGE = "profile_image"
        const val COLUMN_NAME = "name"
        const val COLUMN_SURNAME = "surname"
        const val COLUMN_ACCOUNT_HANDLER = "account_handler"
        const val COLUMN_SEX = "sex"
        const val COLUMN_EMAIL = "email"
        const val COLUMN_PHONE_NUMBER = "phone_number"
        const val COLUMN_PASSWORD = "password"
        const val COLUMN_IS_LOGGED_IN = "is_logged_in"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_ACCOUNT_TYPE = "account_type"
        const val COLUMN_IS_ACCOUNT_ENABLED = "is_account_enabled"
        const val COLUMN_AGE = "age"
        const val COLUMN_COUNTRY = "country"
        const val COLUMN_PREFERRED_LANGUAGE = "preferred_language"
    }

    /**
     * Every column except auto_id and is_logged_in is TEXT, so the DAO reads flags such as account
     * enabled, and age, back as strings.
     */
    override fun onCreate(db: SQLiteDatabase) {
        val createTable = """
            CREATE TABLE $TABLE_NAME (
                $COLUMN_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,
                $COLUMN_ID TEXT,
                $COLUMN_PROFILE_IMAGE TEXT,
                $COLUMN_NAME TEXT,
                $COLUMN_SURNAME TEXT,
                $COLUMN_ACCOUNT_HANDLER TEXT,
                $COLUMN_SEX TEXT,
                $COLUMN_EMAIL TEXT,
                $COLUMN_PHONE_NUMBER TEXT,
                $COLUMN_PASSWORD TEXT,
                $COLUMN_IS_LOGGED_IN INTEGER,
                $COLUMN_TIMESTAMP TEXT,
                $COLUMN_ACCOUNT_TYPE TEXT,
                $COLUMN_IS_ACCOUNT_ENABLED TEXT,
                $COLUMN_AGE TEXT,
                $COLUMN_COUNTRY TEXT,
                $COLUMN_PREFERRED_LANGUAGE TEXT
            )
        """.trimIndent()
        db.execSQL(createTable)
    }

    /**
     * Drops the table and recreates it through onCreate, so every row is discarded and no data is
     * migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }
}
