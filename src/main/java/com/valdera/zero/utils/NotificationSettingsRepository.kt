/*
 * Passes notification-setting reads and writes straight to the DAO, which opens and closes the
 * database on each call.
 */
package com.valdera.zero.utils

import android.content.Context

class NotificationSettingsRepository(context: Context) {
    private val dao = NotificationSettingsDAO(context)

    fun areNotificationsAllowed(): Boolean {
        return dao.isNotificationsAllowed()
    }

    fun updateNotificationSetting(allowed: Boolean) {
        dao.updateNotificationSetting(allowed)
    }
}
