package com.valdera.zero.model

/**
 * Both getters complete with null when no matching row is stored.
 */
interface SettingsDao {
    // Info Parametri Applicazione
    suspend fun insertAppInfo(appInfo: AppInfo)

    suspend fun getAppInfo(): AppInfo?

    // Parametri Utenti
    suspend fun insertUserSettings(settings: UserSettings)

    suspend fun getUserSettings(userId: String): UserSettings?
}
