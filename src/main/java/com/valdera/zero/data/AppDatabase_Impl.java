/*
 * Implements the concrete Room database for three tables: users, app_info and user_settings. Room
 * calls createOpenDelegate when it opens the file. createAllTables builds a new schema and records
 * its identity hash, and dropAllTables removes the tables for destructive migration.
 * onValidateSchema compares the live tables with the expected column lists, and onOpen starts
 * invalidation tracking. The tracker, clearAllTables, the drop list and the validation code each
 * name the same three tables, so a new table must be added in each place. Both DAO accessors build
 * their object lazily, at most once per database instance, under the instance lock.
 */
package com.valdera.zero.data;

import com.valdera.zero.model.SettingsDao;
import com.valdera.zero.model.SettingsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegate.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked null check in the accessors sees an object only after it is fully
     * built; null until the first request.
     */
    private volatile SettingsDao _settingsDao;
    private volatile UserDao _userDao;

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Schema version 3 with the schema's identity hashes. The first hash must equal the one
        // written into room_master_table below. The builder in AppDatabase uses
        // fallbackToDestructiveMigration and no auto-migrations are listed here, so a version
        // change drops and recreates every table.
        return new RoomOpenDelegate(3, "951abb1c6932daf7a05882b16cfb2b8f", "6f847ce6e8a3916332a53686274a4a68") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // Every column is NOT NULL, so an insert with a null field fails. Booleans such as
                // isAccountEnabled and pendingSync are stored as INTEGER. IF NOT EXISTS lets this
                // run on a file that already has the table.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `profileImage` TEXT NOT NULL, `firstname` TEXT NOT NULL, `surname` TEXT NOT NULL, `subDomain` TEXT NOT NULL, `age` INTEGER NOT NULL, `sex` TEXT NOT NULL, `email` TEXT NOT NULL, `country` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `preferredLanguage` TEXT NOT NULL, `passwordHash` TEXT NOT NULL, `accountType` TEXT NOT NULL, `isAccountEnabled` INTEGER NOT NULL, `isServerVerified` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by an INTEGER id. The two REAL columns hold the conversion rate and the
                // job fee, and the remaining non-text fields are INTEGER.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `app_info` (`id` INTEGER NOT NULL, `appName` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `appDescription` TEXT NOT NULL, `urlTerms` TEXT NOT NULL, `urlPrivacy` TEXT NOT NULL, `urlAudioVideo` TEXT NOT NULL, `urlRefunds` TEXT NOT NULL, `urlProducts` TEXT NOT NULL, `adChannel1` TEXT NOT NULL, `adChannel2` TEXT NOT NULL, `adChannel3` TEXT NOT NULL, `sponsoredContent1` TEXT NOT NULL, `mediaViewsConversionRate` REAL NOT NULL, `mediaViewsThresholdAmount` INTEGER NOT NULL, `jobVacancyBasicFee` REAL NOT NULL, `zeptoPublicKey` TEXT NOT NULL, `emailGeneral` TEXT NOT NULL, `emailComplaints` TEXT NOT NULL, `emailCapital` TEXT NOT NULL, `emailjsApiUrl` TEXT NOT NULL, `emailjsPublicKey` TEXT NOT NULL, `emailjsServiceId` TEXT NOT NULL, `emailjsTemplateId` TEXT NOT NULL, `fcmProjectId` TEXT NOT NULL, `fcmSendUrl` TEXT NOT NULL, `paystackPk` TEXT NOT NULL, `paystackSkZar` TEXT NOT NULL, `paystackSkUsd` TEXT NOT NULL, `paystackSkNaira` TEXT NOT NULL, `paystackSkCedi` TEXT NOT NULL, `paystackSkShilling` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by userId with no foreign key to users, so a settings row can exist
                // without a matching user.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_settings` (`userId` TEXT NOT NULL, `notifications` INTEGER NOT NULL, `backupSync` INTEGER NOT NULL, `appUpdates` INTEGER NOT NULL, `dataUsage` INTEGER NOT NULL, `supportFeedback` INTEGER NOT NULL, `theme` TEXT NOT NULL, `isServerVerified` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                // Holds a single row whose identity_hash Room checks on later opens to detect a
                // schema that no longer matches this code.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id makes INSERT OR REPLACE overwrite the one row instead of adding
                // another on each create.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '951abb1c6932daf7a05882b16cfb2b8f')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // room_master_table is not dropped here. createAllTables overwrites its row
                // afterwards.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `users`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `app_info`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_settings`");
            }

            // Nothing is seeded, so app_info and the other tables start empty on a new file.
            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Starts change tracking on this connection. Observers are then notified for the
                // tables named in createInvalidationTracker.
                AppDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // Runs before any migration step. No table here is declared full-text, as the
                // empty shadow-table map below shows.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public ValidationResult onValidateSchema(SQLiteConnection connection) {
                // Sized for the 17 columns. In each Column, the fourth argument is the position in
                // the primary key: 1 for id and 0 for every other column. The null means no
                // default value.
                Map<String, Column> _columnsUsers = new HashMap<>(17);
                _columnsUsers.put("id", new Column("id", "TEXT", true, 1, null, 1));
                _columnsUsers.put("profileImage", new Column("profileImage", "TEXT", true, 0, null, 1));
                _columnsUsers.put("firstname", new Column("firstname", "TEXT", true, 0, null, 1));
                _columnsUsers.put("surname", new Column("surname", "TEXT", true, 0, null, 1));
                _columnsUsers.put("subDomain", new Column("subDomain", "TEXT", true, 0, null, 1));
                _columnsUsers.put("age", new Column("age", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("sex", new Column("sex", "TEXT", true, 0, null, 1));
                _columnsUsers.put("email", new Column("email", "TEXT", true, 0, null, 1));
                _columnsUsers.put("country", new Column("country", "TEXT", true, 0, null, 1));
                _columnsUsers.put("phoneNumber", new Column("phoneNumber", "TEXT", true, 0, null, 1));
                _columnsUsers.put("preferredLanguage", new Column("preferredLanguage", "TEXT", true, 0, null, 1));
                _columnsUsers.put("passwordHash", new Column("passwordHash", "TEXT", true, 0, null, 1));
                _columnsUsers.put("accountType", new Column("accountType", "TEXT", true, 0, null, 1));
                _columnsUsers.put("isAccountEnabled", new Column("isAccountEnabled", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("isServerVerified", new Column("isServerVerified", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("pendingSync", new Column("pendingSync", "INTEGER", true, 0, null, 1));
                _columnsUsers.put("timestamp", new Column("timestamp", "INTEGER", true, 0, null, 1));
                // Empty sets, so a live table that has gained an index or a foreign key fails the
                // comparison below.
                Set _foreignKeysUsers = new HashSet<>(0);
                Set _indicesUsers = new HashSet<>(0);
                TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                // Reads the table as it exists in the file. The equals check covers columns,
                // types, nullability, keys and indices together.
                TableInfo _existingUsers = TableInfo.read(connection, "users");
                if (!_infoUsers.equals(_existingUsers)) {
                    // Validation stops at the first mismatching table. The message prints both
                    // schemas, and Room refuses to open the database on a false result.
                    return new ValidationResult(false, "users(com.valdera.zero.domain.User).\n Expected:\n" + _infoUsers + "\n Found:\n" + _existingUsers);
                }
                // Sized for the 33 app_info columns.
                Map<String, Column> _columnsAppInfo = new HashMap<>(33);
                _columnsAppInfo.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                _columnsAppInfo.put("appName", new Column("appName", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("appVersion", new Column("appVersion", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("appDescription", new Column("appDescription", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("urlTerms", new Column("urlTerms", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("urlPrivacy", new Column("urlPrivacy", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("urlAudioVideo", new Column("urlAudioVideo", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("urlRefunds", new Column("urlRefunds", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("urlProducts", new Column("urlProducts", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("adChannel1", new Column("adChannel1", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("adChannel2", new Column("adChannel2", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("adChannel3", new Column("adChannel3", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("sponsoredContent1", new Column("sponsoredContent1", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("mediaViewsConversionRate", new Column("mediaViewsConversionRate", "REAL", true, 0, null, 1));
                _columnsAppInfo.put("mediaViewsThresholdAmount", new Column("mediaViewsThresholdAmount", "INTEGER", true, 0, null, 1));
                _columnsAppInfo.put("jobVacancyBasicFee", new Column("jobVacancyBasicFee", "REAL", true, 0, null, 1));
                _columnsAppInfo.put("zeptoPublicKey", new Column("zeptoPublicKey", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("emailGeneral", new Column("emailGeneral", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("emailComplaints", new Column("emailComplaints", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("emailCapital", new Column("emailCapital", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("emailjsApiUrl", new Column("emailjsApiUrl", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("emailjsPublicKey", new Column("emailjsPublicKey", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("emailjsServiceId", new Column("emailjsServiceId", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("emailjsTemplateId", new Column("emailjsTemplateId", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("fcmProjectId", new Column("fcmProjectId", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("fcmSendUrl", new Column("fcmSendUrl", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("paystackPk", new Column("paystackPk", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("paystackSkZar", new Column("paystackSkZar", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("paystackSkUsd", new Column("paystackSkUsd", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("paystackSkNaira", new Column("paystackSkNaira", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("paystackSkCedi", new Column("paystackSkCedi", "TEXT", true, 0, null, 1));
                _columnsAppInfo.put("paystackSkShilling", new Column("paystackSkShilling", "TEXT", true, 0, null, 1));
                // updatedAt is the last of the 33 entries, and it matches the last column in the
                // CREATE statement.
                _columnsAppInfo.put("updatedAt", new Column("updatedAt", "INTEGER", true, 0, null, 1));
                Set _foreignKeysAppInfo = new HashSet<>(0);
                Set _indicesAppInfo = new HashSet<>(0);
                TableInfo _infoAppInfo = new TableInfo("app_info", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo);
                TableInfo _existingAppInfo = TableInfo.read(connection, "app_info");
                if (!_infoAppInfo.equals(_existingAppInfo)) {
                    return new ValidationResult(false, "app_info(com.valdera.zero.model.AppInfo).\n Expected:\n" + _infoAppInfo + "\n Found:\n" + _existingAppInfo);
                }
                // Sized for the 8 user_settings columns. userId is the single primary-key column,
                // at position 1.
                Map<String, Column> _columnsUserSettings = new HashMap<>(8);
                _columnsUserSettings.put("userId", new Column("userId", "TEXT", true, 1, null, 1));
                _columnsUserSettings.put("notifications", new Column("notifications", "INTEGER", true, 0, null, 1));
                _columnsUserSettings.put("backupSync", new Column("backupSync", "INTEGER", true, 0, null, 1));
                _columnsUserSettings.put("appUpdates", new Column("appUpdates", "INTEGER", true, 0, null, 1));
                _columnsUserSettings.put("dataUsage", new Column("dataUsage", "INTEGER", true, 0, null, 1));
                _columnsUserSettings.put("supportFeedback", new Column("supportFeedback", "INTEGER", true, 0, null, 1));
                _columnsUserSettings.put("theme", new Column("theme", "TEXT", true, 0, null, 1));
                _columnsUserSettings.put("isServerVerified", new Column("isServerVerified", "INTEGER", true, 0, null, 1));
                Set _foreignKeysUserSettings = new HashSet<>(0);
                Set _indicesUserSettings = new HashSet<>(0);
                TableInfo _infoUserSettings = new TableInfo("user_settings", _columnsUserSettings, _foreignKeysUserSettings, _indicesUserSettings);
                TableInfo _existingUserSettings = TableInfo.read(connection, "user_settings");
                if (!_infoUserSettings.equals(_existingUserSettings)) {
                    return new ValidationResult(false, "user_settings(com.valdera.zero.model.UserSettings).\n Expected:\n" + _infoUserSettings + "\n Found:\n" + _existingUserSettings);
                }
                // Reached only when all three tables matched.
                return new ValidationResult(true, null);
            }
        };
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so only the three base tables are tracked.
        Map<String, String> shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> viewTables = new HashMap<>(0);
        // These names must match the CREATE statements exactly, or observers of a misnamed table
        // are never notified.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "users", "app_info", "user_settings");
    }

    @Override
    public void clearAllTables() {
        // Deletes the rows of all three tables while keeping their structure. The false flag
        // agrees with the empty foreign-key sets in the validation code.
        performClear(false, "users", "app_info", "user_settings");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO class to the converter classes its implementation reports it needs, so
        // Room can check them when the database is built.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, because no auto-migration is declared.
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> _autoMigrationSpecs) {
        // No automatic migrations, so an upgrade from another schema version relies on the
        // destructive fallback set in the builder.
        List<Migration> _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override // com.valdera.zero.data.AppDatabase
    public UserDao userDao() {
        // Fast path without locking once the DAO exists.
        if (this._userDao != null) {
            return this._userDao;
        }
        // The lock is on this database instance and is shared with settingsDao. The second null
        // check stops two threads that both passed the first check from building two DAOs.
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDao_Impl(this);
            }
        }
        return this._userDao;
    }

    @Override // com.valdera.zero.data.AppDatabase
    public SettingsDao settingsDao() {
        // Same lazy pattern as userDao. The unlocked read is safe only because the field is
        // volatile.
        if (this._settingsDao != null) {
            return this._settingsDao;
        }
        synchronized (this) {
            if (this._settingsDao == null) {
                // Built once and then reused for the life of this database instance.
                this._settingsDao = new SettingsDao_Impl(this);
            }
        }
        return this._settingsDao;
    }
}
