/*
 * Concrete Room database for AppDatabase, built around the single table cached_songs. It clears
 * that table, tracks changes to it, and hands schema creation and opening to an
 * AppDatabaseOpenDelegate. It declares no auto-migrations and no specs for them.
 */
package com.valdera.zero.utils;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppDatabaseOpenDelegate;
/*
import unnamed.NodeOwner;
import unnamed.jv2;
import unnamed.w25;
*/

public final class AppDatabase_Impl extends AppDatabase {

    @Override
    public final void clearAllTables() {
        // Deletes every row of cached_songs; the table itself remains.
        performClear(false, "cached_songs");
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // With empty shadow-table and view maps, observers are told only about changes to
        // cached_songs itself.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "cached_songs");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new AppDatabaseOpenDelegate(this);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // A new empty list on each call, so Room receives no generated migrations from this
        // database.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap typeConvertersMap = new HashMap();
        // CachedSongDao is declared as the one required type converter, with an empty list as its
        // value.
        typeConvertersMap.put(CachedSongDao.class, Collections.emptyList());
        return typeConvertersMap;
    }
}
