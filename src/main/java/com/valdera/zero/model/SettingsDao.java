package com.valdera.zero.model;

import unnamed.Continuation2;
import unnamed.UnitValue;

/**
 * Both getters complete with null when no matching row is stored.
 */
public interface SettingsDao {
    // Info Parametri Applicazione
    Object insertAppInfo(AppInfo appInfo, Continuation2<? super UnitValue> continuation);

    Object getAppInfo(Continuation2<? super AppInfo> continuation);

    // Parametri Utenti
    Object insertUserSettings(UserSettings settings, Continuation2<? super UnitValue> continuation);

    Object getUserSettings(String userId, Continuation2<? super UserSettings> continuation);
}
