package com.valdera.zero.utils

import android.content.ContentValues
import android.content.Context

class NotificationSettingsDAO(context: Context) {
    private val dbHelper = NotificationSettingsDatabase(context)

    fun isNotificationsAllowed(): Boolean {
        val db = dbHelper.readableDatabase
        val cursor = db.query(
            NotificationSettingsDatabase.TABLE_NAME,
            arrayOf(NotificationSettingsDatabase.COLUMN_NOTIFICATIONS_ALLOWED),
            "${NotificationSettingsDatabase.COLUMN_ID} = ?",
            arrayOf("1"), // On suppose qu'il y a une seule ligne de paramètres avec id = 1
            null,
            null,
            null
        )

        // If row id 1 is missing, notifications count as allowed; any stored value other than 1
        // reads as not allowed.
        val isAllowed = if (cursor.moveToFirst()) {
            cursor.getInt(0) == 1
        } else {
            true // Valeur par défaut si aucune ligne n'est trouvée
        }

        cursor.close()
        db.close()
        return isAllowed
    }

    fun updateNotificationSetting(allowed: Boolean) {
        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put(NotificationSettingsDatabase.COLUMN_NOTIFICATIONS_ALLOWED, if (allowed) 1 else 0)
        }
        // Only touches an existing row id 1; if that row is missing, nothing is written and reads
        // keep returning true.
        db.update(
            NotificationSettingsDatabase.TABLE_NAME,
            values,
            "${NotificationSettingsDatabase.COLUMN_ID} = ?",
            arrayOf("1") // On suppose qu'il y a une seule ligne de paramètres avec id = 1
        )
        db.close()
    }
}
