/*
 * Holds one user's settings by userId: every toggle starts off, the theme starts light and server
 * verification false.
 */
package com.valdera.zero.model

data class UserSettings(
    val userId: String,
    val notifications: Boolean = false,
    val backupSync: Boolean = false,
    val appUpdates: Boolean = false,
    val dataUsage: Boolean = false,
    val supportFeedback: Boolean = false,
    val theme: String = "light", // Default to light mode
    val isServerVerified: Boolean = false
)
