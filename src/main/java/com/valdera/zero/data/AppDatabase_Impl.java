package com.valdera.zero.data;

import com.valdera.zero.model.SettingsDao;
import com.valdera.zero.model.SettingsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Column;
import unnamed.MigrationSupport;
import unnamed.OpenDelegate;
import unnamed.SchemaMigration;
import unnamed.SqlExecutor;
import unnamed.SqliteConnection;
import unnamed.TableInfoReader;
import unnamed.TableInvalidationTracker;
import unnamed.TableSchema;
import unnamed.ValidationResult;

/**
 * Room implementation of AppDatabase with three tables. Each DAO is created lazily, once per
 * database instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so the lock-free first check in the DAO getters sees a fully built DAO.
     */
    private volatile SettingsDao _settingsDao;
    private volatile UserDao _userDao;

    @Override
    public OpenDelegate createOpenDelegate() {
        // Schema version 3. The first hash is also written into room_master_table below, and the
        // two copies must match.
        return new OpenDelegate(3, "951abb1c6932daf7a05882b16cfb2b8f", "6f91b51f211b4ff868552b067d1bec1e") {
            @Override
            public void createAllTables(SqliteConnection connection) {
                // Every column is NOT NULL. This DDL must match onValidateSchema column for
                // column, or validation fails on open.
                SqlExecutor.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `profileImage` TEXT NOT NULL, `firstname` TEXT NOT NULL, `surname` TEXT NOT NULL, `subDomain` TEXT NOT NULL, `age` INTEGER NOT NULL, `sex` TEXT NOT NULL, `email` TEXT NOT NULL, `country` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `preferredLanguage` TEXT NOT NULL, `passwordHash` TEXT NOT NULL, `accountType` TEXT NOT NULL, `isAccountEnabled` INTEGER NOT NULL, `isServerVerified` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection);
                SqlExecutor.execSQL("CREATE TABLE IF NOT EXISTS `app_info` (`id` INTEGER NOT NULL, `appName` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `appDescription` TEXT NOT NULL, `urlTerms` TEXT NOT NULL, `urlPrivacy` TEXT NOT NULL, `urlAudioVideo` TEXT NOT NULL, `urlRefunds` TEXT NOT NULL, `urlProducts` TEXT NOT NULL, `adChannel1` TEXT NOT NULL, `adChannel2` TEXT NOT NULL, `adChannel3` TEXT NOT NULL, `sponsoredContent1` TEXT NOT NULL, `mediaViewsConversionRate` REAL NOT NULL, `mediaViewsThresholdAmount` INTEGER NOT NULL, `jobVacancyBasicFee` REAL NOT NULL, `zeptoPublicKey` TEXT NOT NULL, `emailGeneral` TEXT NOT NULL, `emailComplaints` TEXT NOT NULL, `emailCapital` TEXT NOT NULL, `emailjsApiUrl` TEXT NOT NULL, `emailjsPublicKey` TEXT NOT NULL, `emailjsServiceId` TEXT NOT NULL, `emailjsTemplateId` TEXT NOT NULL, `fcmProjectId` TEXT NOT NULL, `fcmSendUrl` TEXT NOT NULL, `paystackPk` TEXT NOT NULL, `paystackSkZar` TEXT NOT NULL, `paystackSkUsd` TEXT NOT NULL, `paystackSkNaira` TEXT NOT NULL, `paystackSkCedi` TEXT NOT NULL, `paystackSkShilling` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection);
                SqlExecutor.execSQL("CREATE TABLE IF NOT EXISTS `user_settings` (`userId` TEXT NOT NULL, `notifications` INTEGER NOT NULL, `backupSync` INTEGER NOT NULL, `appUpdates` INTEGER NOT NULL, `dataUsage` INTEGER NOT NULL, `supportFeedback` INTEGER NOT NULL, `theme` TEXT NOT NULL, `isServerVerified` INTEGER NOT NULL, PRIMARY KEY(`userId`))", connection);
                // Room's bookkeeping table. It holds one row, id 42, with the identity hash.
                SqlExecutor.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection);
                // INSERT OR REPLACE keeps a single row even when the tables are created again.
                SqlExecutor.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '951abb1c6932daf7a05882b16cfb2b8f')", connection);
            }

            @Override
            public void dropAllTables(SqliteConnection connection) {
                // No table declares foreign keys, so the drop order does not matter.
                SqlExecutor.execSQL("DROP TABLE IF EXISTS `users`", connection);
                SqlExecutor.execSQL("DROP TABLE IF EXISTS `app_info`", connection);
                SqlExecutor.execSQL("DROP TABLE IF EXISTS `user_settings`", connection);
            }

            @Override
            public void onCreate(SqliteConnection connection) {
            }

            @Override
            public void onOpen(SqliteConnection connection) {
                // The invalidation tracker needs an open connection, so it is set up here rather
                // than at construction.
                AppDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SqliteConnection connection) {
                // Runs before any migration step touches the schema.
                MigrationSupport.prepare(connection);
            }

            @Override
            public void onPostMigrate(SqliteConnection connection) {
            }

            // Compares each table's expected schema with the one read from the file. The first
            // mismatch ends validation with a message that lists both.
            @Override
            public ValidationResult onValidateSchema(SqliteConnection connection) {
                // Capacity 17 equals the number of users columns.
                Map<String, Column> _columnsUsers = new HashMap<>(17);
                // A first argument of 1 marks the primary-key column; every other column passes 0.
                _columnsUsers.put("id", new Column(1, "id", "TEXT", 1, true, null));
                _columnsUsers.put("profileImage", new Column(0, "profileImage", "TEXT", 1, true, null));
                _columnsUsers.put("firstname", new Column(0, "firstname", "TEXT", 1, true, null));
                _columnsUsers.put("surname", new Column(0, "surname", "TEXT", 1, true, null));
                _columnsUsers.put("subDomain", new Column(0, "subDomain", "TEXT", 1, true, null));
                _columnsUsers.put("age", new Column(0, "age", "INTEGER", 1, true, null));
                _columnsUsers.put("sex", new Column(0, "sex", "TEXT", 1, true, null));
                _columnsUsers.put("email", new Column(0, "email", "TEXT", 1, true, null));
                _columnsUsers.put("country", new Column(0, "country", "TEXT", 1, true, null));
                _columnsUsers.put("phoneNumber", new Column(0, "phoneNumber", "TEXT", 1, true, null));
                _columnsUsers.put("preferredLanguage", new Column(0, "preferredLanguage", "TEXT", 1, true, null));
                _columnsUsers.put("passwordHash", new Column(0, "passwordHash", "TEXT", 1, true, null));
                _columnsUsers.put("accountType", new Column(0, "accountType", "TEXT", 1, true, null));
                _columnsUsers.put("isAccountEnabled", new Column(0, "isAccountEnabled", "INTEGER", 1, true, null));
                _columnsUsers.put("isServerVerified", new Column(0, "isServerVerified", "INTEGER", 1, true, null));
                _columnsUsers.put("pendingSync", new Column(0, "pendingSync", "INTEGER", 1, true, null));
                _columnsUsers.put("timestamp", new Column(0, "timestamp", "INTEGER", 1, true, null));
                Set _foreignKeysUsers = new HashSet<>(0);
                Set _indicesUsers = new HashSet<>(0);
                TableSchema _infoUsers = new TableSchema("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                TableSchema _existingUsers = TableInfoReader.read("users", connection);
                if (!_infoUsers.equals(_existingUsers)) {
                    // The message names the table and its entity class, so a mismatch can be
                    // traced to the model.
                    return new ValidationResult(false, "users(com.valdera.zero.domain.User).\n Expected:\n" + _infoUsers + "\n Found:\n" + _existingUsers);
                }
                // 33 columns. A new app_info field must be added here and to the CREATE TABLE
                // statement alike.
                Map<String, Column> _columnsAppInfo = new HashMap<>(33);
                _columnsAppInfo.put("id", new Column(1, "id", "INTEGER", 1, true, null));
                _columnsAppInfo.put("appName", new Column(0, "appName", "TEXT", 1, true, null));
                _columnsAppInfo.put("appVersion", new Column(0, "appVersion", "TEXT", 1, true, null));
                _columnsAppInfo.put("appDescription", new Column(0, "appDescription", "TEXT", 1, true, null));
                _columnsAppInfo.put("urlTerms", new Column(0, "urlTerms", "TEXT", 1, true, null));
                _columnsAppInfo.put("urlPrivacy", new Column(0, "urlPrivacy", "TEXT", 1, true, null));
                _columnsAppInfo.put("urlAudioVideo", new Column(0, "urlAudioVideo", "TEXT", 1, true, null));
                _columnsAppInfo.put("urlRefunds", new Column(0, "urlRefunds", "TEXT", 1, true, null));
                _columnsAppInfo.put("urlProducts", new Column(0, "urlProducts", "TEXT", 1, true, null));
                _columnsAppInfo.put("adChannel1", new Column(0, "adChannel1", "TEXT", 1, true, null));
                _columnsAppInfo.put("adChannel2", new Column(0, "adChannel2", "TEXT", 1, true, null));
                _columnsAppInfo.put("adChannel3", new Column(0, "adChannel3", "TEXT", 1, true, null));
                _columnsAppInfo.put("sponsoredContent1", new Column(0, "sponsoredContent1", "TEXT", 1, true, null));
                _columnsAppInfo.put("mediaViewsConversionRate", new Column(0, "mediaViewsConversionRate", "REAL", 1, true, null));
                _columnsAppInfo.put("mediaViewsThresholdAmount", new Column(0, "mediaViewsThresholdAmount", "INTEGER", 1, true, null));
                _columnsAppInfo.put("jobVacancyBasicFee", new Column(0, "jobVacancyBasicFee", "REAL", 1, true, null));
                _columnsAppInfo.put("zeptoPublicKey", new Column(0, "zeptoPublicKey", "TEXT", 1, true, null));
                _columnsAppInfo.put("emailGeneral", new Column(0, "emailGeneral", "TEXT", 1, true, null));
                _columnsAppInfo.put("emailComplaints", new Column(0, "emailComplaints", "TEXT", 1, true, null));
                _columnsAppInfo.put("emailCapital", new Column(0, "emailCapital", "TEXT", 1, true, null));
                _columnsAppInfo.put("emailjsApiUrl", new Column(0, "emailjsApiUrl", "TEXT", 1, true, null));
                _columnsAppInfo.put("emailjsPublicKey", new Column(0, "emailjsPublicKey", "TEXT", 1, true, null));
                _columnsAppInfo.put("emailjsServiceId", new Column(0, "emailjsServiceId", "TEXT", 1, true, null));
                _columnsAppInfo.put("emailjsTemplateId", new Column(0, "emailjsTemplateId", "TEXT", 1, true, null));
                _columnsAppInfo.put("fcmProjectId", new Column(0, "fcmProjectId", "TEXT", 1, true, null));
                _columnsAppInfo.put("fcmSendUrl", new Column(0, "fcmSendUrl", "TEXT", 1, true, null));
                _columnsAppInfo.put("paystackPk", new Column(0, "paystackPk", "TEXT", 1, true, null));
                _columnsAppInfo.put("paystackSkZar", new Column(0, "paystackSkZar", "TEXT", 1, true, null));
                _columnsAppInfo.put("paystackSkUsd", new Column(0, "paystackSkUsd", "TEXT", 1, true, null));
                _columnsAppInfo.put("paystackSkNaira", new Column(0, "paystackSkNaira", "TEXT", 1, true, null));
                _columnsAppInfo.put("paystackSkCedi", new Column(0, "paystackSkCedi", "TEXT", 1, true, null));
                _columnsAppInfo.put("paystackSkShilling", new Column(0, "paystackSkShilling", "TEXT", 1, true, null));
                _columnsAppInfo.put("updatedAt", new Column(0, "updatedAt", "INTEGER", 1, true, null));
                Set _foreignKeysAppInfo = new HashSet<>(0);
                Set _indicesAppInfo = new HashSet<>(0);
                TableSchema _infoAppInfo = new TableSchema("app_info", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo);
                TableSchema _existingAppInfo = TableInfoReader.read("app_info", connection);
                if (!_infoAppInfo.equals(_existingAppInfo)) {
                    return new ValidationResult(false, "app_info(com.valdera.zero.model.AppInfo).\n Expected:\n" + _infoAppInfo + "\n Found:\n" + _existingAppInfo);
                }
                // 8 columns, with userId alone as the primary key.
                Map<String, Column> _columnsUserSettings = new HashMap<>(8);
                _columnsUserSettings.put("userId", new Column(1, "userId", "TEXT", 1, true, null));
                _columnsUserSettings.put("notifications", new Column(0, "notifications", "INTEGER", 1, true, null));
                _columnsUserSettings.put("backupSync", new Column(0, "backupSync", "INTEGER", 1, true, null));
                _columnsUserSettings.put("appUpdates", new Column(0, "appUpdates", "INTEGER", 1, true, null));
                _columnsUserSettings.put("dataUsage", new Column(0, "dataUsage", "INTEGER", 1, true, null));
                _columnsUserSettings.put("supportFeedback", new Column(0, "supportFeedback", "INTEGER", 1, true, null));
                _columnsUserSettings.put("theme", new Column(0, "theme", "TEXT", 1, true, null));
                _columnsUserSettings.put("isServerVerified", new Column(0, "isServerVerified", "INTEGER", 1, true, null));
                Set _foreignKeysUserSettings = new HashSet<>(0);
                Set _indicesUserSettings = new HashSet<>(0);
                TableSchema _infoUserSettings = new TableSchema("user_settings", _columnsUserSettings, _foreignKeysUserSettings, _indicesUserSettings);
                TableSchema _existingUserSettings = TableInfoReader.read("user_settings", connection);
                if (!_infoUserSettings.equals(_existingUserSettings)) {
                    return new ValidationResult(false, "user_settings(com.valdera.zero.model.UserSettings).\n Expected:\n" + _infoUserSettings + "\n Found:\n" + _existingUserSettings);
                }
                // Reached only when all three tables match.
                return new ValidationResult(true, null);
            }
        };
    }

    @Override
    public TableInvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps are empty.
        Map<String, Set<String>> shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> viewTables = new HashMap<>(0);
        // This list must name every table created above.
        return new TableInvalidationTracker(this, shadowTablesMap, viewTables, "users", "app_info", "user_settings");
    }

    @Override
    public void clearAllTables() {
        // Clears the same three tables that createAllTables makes.
        performClear(false, "users", "app_info", "user_settings");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so the spec set and the migration list below are both
        // empty.
        Set<Class<Object>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<SchemaMigration> getAutoMigrations(Map<Class<Object>, Object> _autoMigrationSpecs) {
        List<SchemaMigration> _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override // com.valdera.zero.data.AppDatabase
    public UserDao userDao() {
        // Fast path with no locking once the DAO exists.
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            // Rechecked under the lock, so two threads cannot each create a DAO.
            if (this._userDao == null) {
                this._userDao = new UserDao_Impl(this);
            }
        }
        return this._userDao;
    }

    @Override // com.valdera.zero.data.AppDatabase
    public SettingsDao settingsDao() {
        if (this._settingsDao != null) {
            return this._settingsDao;
        }
        synchronized (this) {
            if (this._settingsDao == null) {
                this._settingsDao = new SettingsDao_Impl(this);
            }
        }
        return this._settingsDao;
    }
}
