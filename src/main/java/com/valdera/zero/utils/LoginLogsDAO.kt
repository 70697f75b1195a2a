/*
 * Stores and reads login records in an SQLite table through one LoginLogsDatabase helper kept for
 * the object's lifetime. Each public method opens the database from the helper, runs one insert,
 * query, update, delete or count, and closes it before returning, so no connection is held between
 * calls. The most recent login is the row with the highest auto_id, which is the last one
 * inserted; the timestamp column is not used for this. killLoginSession runs getMostRecentLogin,
 * parseTimestamp and logoutMostRecentLogin in that order, and each of these opens and closes the
 * database separately.
 */
package com.valdera.zero.utils

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.valdera.zero.model.LoginData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class LoginLogsDAO(context: Context) {
    /**
     * Every method gets a readable or writable database from this helper and closes it before
     * returning.
     */
    private val dbHelper = LoginLogsDatabase(context)

    // Insert a new login record
    fun insertLogin(loginData: LoginData) {
        val db = dbHelper.writableDatabase
        // auto_id is not set here, so SQLite assigns the next key. The "most recent" queries rely
        // on that ordering.
        val values = ContentValues().apply {
            put(LoginLogsDatabase.COLUMN_ID, loginData.id)
            put(LoginLogsDatabase.COLUMN_PROFILE_IMAGE, loginData.profileImage)
            put(LoginLogsDatabase.COLUMN_NAME, loginData.name)
            put(LoginLogsDatabase.COLUMN_SURNAME, loginData.surname)
            put(LoginLogsDatabase.COLUMN_ACCOUNT_HANDLER, loginData.subDomain)
            put(LoginLogsDatabase.COLUMN_SEX, loginData.sex)
            put(LoginLogsDatabase.COLUMN_EMAIL, loginData.email)
            put(LoginLogsDatabase.COLUMN_PHONE_NUMBER, loginData.phoneNumber)
            put(LoginLogsDatabase.COLUMN_PASSWORD, loginData.password)
            // The boolean is stored as 1 or 0 in the INTEGER column and read back by comparing it
            // with 1.
            put(LoginLogsDatabase.COLUMN_IS_LOGGED_IN, if (loginData.isLoggedIn) 1 else 0)
            put(LoginLogsDatabase.COLUMN_TIMESTAMP, loginData.timestamp)
            put(LoginLogsDatabase.COLUMN_ACCOUNT_TYPE, loginData.accountType)
            put(LoginLogsDatabase.COLUMN_IS_ACCOUNT_ENABLED, loginData.accountEnabled)
            put(LoginLogsDatabase.COLUMN_AGE, loginData.age)
            put(LoginLogsDatabase.COLUMN_COUNTRY, loginData.country)
            put(LoginLogsDatabase.COLUMN_PREFERRED_LANGUAGE, loginData.preferredLanguage)
        }
        // The row id returned by insert is not used.
        db.insert(LoginLogsDatabase.TABLE_NAME, null, values)
        db.close()
    }

    // Get the most recent login
    fun getMostRecentLogin(): LoginData? {
        val db: SQLiteDatabase = dbHelper.readableDatabase
        // Null columns selects every column, and ordering by auto_id descending with a limit of
        // "1" returns only the last inserted row.
        val cursor = db.query(
            LoginLogsDatabase.TABLE_NAME,
            null,
            null,
            null,
            null,
            null,
            "${LoginLogsDatabase.COLUMN_AUTO_ID} DESC",
            "1"
        )
        var loginData: LoginData? = null
        // On an empty table moveToFirst is false, so the method returns null.
        if (cursor.moveToFirst()) {
            // getColumnIndexOrThrow throws if a column is missing. accountEnabled and age are read
            // as strings because their columns are TEXT.
            loginData = LoginData(
                id = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_ID)),
                profileImage = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_PROFILE_IMAGE)),
                name = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_NAME)),
                surname = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_SURNAME)),
                subDomain = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_ACCOUNT_HANDLER)),
                sex = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_SEX)),
                email = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_EMAIL)),
                phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_PHONE_NUMBER)),
                password = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_PASSWORD)),
                isLoggedIn = cursor.getInt(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_IS_LOGGED_IN)) == 1,
                timestamp = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_TIMESTAMP)),
                accountType = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_ACCOUNT_TYPE)),
                accountEnabled = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_IS_ACCOUNT_ENABLED)),
                age = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_AGE)),
                country = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_COUNTRY)),
                preferredLanguage = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_PREFERRED_LANGUAGE))
            )
        }
        cursor.close()
        db.close()
        return loginData
    }

    // Logout the most recent login
    fun logoutMostRecentLogin() {
        val db = dbHelper.writableDatabase
        // The subquery picks the highest auto_id, so only the newest row is marked logged out and
        // older rows keep their flag. On an empty table the subquery gives NULL, no row matches,
        // and nothing changes.
        val query = """
            UPDATE ${LoginLogsDatabase.TABLE_NAME}
            SET ${LoginLogsDatabase.COLUMN_IS_LOGGED_IN} = 0
            WHERE ${LoginLogsDatabase.COLUMN_AUTO_ID} = (
                SELECT ${LoginLogsDatabase.COLUMN_AUTO_ID}
                FROM ${LoginLogsDatabase.TABLE_NAME}
                ORDER BY ${LoginLogsDatabase.COLUMN_AUTO_ID} DESC
                LIMIT 1
            )
        """.trimIndent()
        db.execSQL(query)
        db.close()
    }

    // Get all logins
    fun getAllLogins(): List<LoginData> {
        val logins = mutableListOf<LoginData>()
        val db = dbHelper.readableDatabase
        // There is no limit here, so every row is returned, newest first.
        val cursor = db.query(
            LoginLogsDatabase.TABLE_NAME,
            null,
            null,
            null,
            null,
            null,
            "${LoginLogsDatabase.COLUMN_AUTO_ID} DESC"
        )
        // The cursor starts before the first row, so moveToNext visits each row once. An empty
        // table gives an empty list.
        while (cursor.moveToNext()) {
            val loginData = LoginData(
                id = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_ID)),
                profileImage = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_PROFILE_IMAGE)),
                name = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_NAME)),
                surname = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_SURNAME)),
                subDomain = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_ACCOUNT_HANDLER)),
                sex = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_SEX)),
                email = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_EMAIL)),
                phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_PHONE_NUMBER)),
                password = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_PASSWORD)),
                isLoggedIn = cursor.getInt(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_IS_LOGGED_IN)) == 1,
                timestamp = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_TIMESTAMP)),
                accountType = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_ACCOUNT_TYPE)),
                accountEnabled = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_IS_ACCOUNT_ENABLED)),
                age = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_AGE)),
                country = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_COUNTRY)),
                preferredLanguage = cursor.getString(cursor.getColumnIndexOrThrow(LoginLogsDatabase.COLUMN_PREFERRED_LANGUAGE))
            )
            logins.add(loginData)
        }
        cursor.close()
        db.close()
        return logins
    }

    // Delete all logins
    fun deleteAllLogins() {
        val db = dbHelper.writableDatabase
        db.delete(LoginLogsDatabase.TABLE_NAME, null, null)
        db.close()
    }

    // Opens and closes the writable database; the database file itself is left in place
    fun deleteDatabase(databaseName: String) {
        val db = dbHelper.writableDatabase
        db.close()
    }

    // Get count of login records
    fun getLoginCount(): Int {
        val db: SQLiteDatabase = dbHelper.readableDatabase
        // COUNT(*) always returns exactly one row. The moveToFirst check leaves the count at 0 if
        // no row is returned.
        val cursor = db.rawQuery("SELECT COUNT(*) FROM ${LoginLogsDatabase.TABLE_NAME}", null)
        var count = 0
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0)
        }
        cursor.close()
        db.close()
        return count
    }

    /**
     * Acts only when the newest row is still marked logged in, and logs it out only when the
     * elapsed time is strictly greater than the maximum. Example: a maximum of 3,600,000 ms and a
     * login parsed as T, checked at T + 5,400,000, leads to logout. A timestamp that cannot be
     * parsed becomes 0, so the elapsed time is the full epoch time.
     */
    fun killLoginSession(maxSessionDurationMillis: Long) {
        val mostRecentLogin = getMostRecentLogin()
        if (mostRecentLogin != null && mostRecentLogin.isLoggedIn) {
            val loginTimestamp = parseTimestamp(mostRecentLogin.timestamp)
            val currentTime = System.currentTimeMillis()

            // Check if session duration exceeds the maximum allowed duration
            if (currentTime - loginTimestamp > maxSessionDurationMillis) {
                logoutMostRecentLogin()
            }
        }
    }

    private fun parseTimestamp(timestamp: String): Long {
        return try {
            // The pattern expects year-month-day, a literal T, hours:minutes:seconds and a literal
            // Z. The Z is quoted and so does not set the zone, which is why the zone is set to UTC
            // explicitly. A new formatter is built on each call.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            // A null result and any parse exception both give 0L.
            dateFormat.parse(timestamp)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }
}
