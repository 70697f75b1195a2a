package com.valdera.zero.utils

import android.content.Context

class ActivityLogsRepository(context: Context) {
    private val dao = ActivityLogsDAO(context)

    fun insertLog(activityClass: Class<*>, description: String) {
        // Stores the fully qualified class name, including the package, not the simple name.
        val activityName = activityClass.name
        dao.insertActivityLog(activityName, description)
    }

    // Method to retrieve logs
    fun getLogs(): List<Pair<String, String>> {
        return dao.getAllActivityLogs()
    }

    // Method to get activity logs count
    fun getLogsCount(): Int {
        // The count is the size of the full list, so it matches what getLogs would return at that
        // moment.
        val logs = dao.getAllActivityLogs()
        return logs.size
    }

    fun clearLogs() {
        dao.deleteAllLogs()
    }

    /**
     * Null when no log has been stored.
     */
    fun getActivityLogs(): Pair<String, String>? {
        return dao.getActivityLogs()
    }

    // The names the screens call this store by (Login, Signup, Password, Settings, Feeds, Channel).
    fun readLatestLog(): Pair<String, String>? = getActivityLogs()

    fun logActivity(activityClass: Class<*>, description: String) = insertLog(activityClass, description)
}
