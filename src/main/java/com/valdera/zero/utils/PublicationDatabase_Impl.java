/*
 * Concrete Room database behind PublicationDatabase, working on the single table publications. The
 * DAO is created lazily and then reused, clearing and change tracking both cover only that table,
 * and opening the database file is handed to an OpenHelperDelegate built with this database. No
 * auto-migrations or auto-migration specs are declared, and the DAO needs no type converters.
 */
package com.valdera.zero.utils;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
import unnamed.CallConfig;
import unnamed.OpenDelegate;
*/
import unnamed.OpenHelperDelegate;
/*
import unnamed.TableInvalidationTracker;
*/

public final class PublicationDatabase_Impl extends PublicationDatabase {
	public volatile PublicationDao cachedPublicationDao;

	@Override
	@NonNull
	public final PublicationDao publicationDao() {
		// Double-checked locking: the volatile read serves later calls without taking the lock,
		// and the second check under the lock stops two threads from each creating a
		// PublicationDao_Impl.
		if (this.cachedPublicationDao != null) {
			return this.cachedPublicationDao;
		} else {
			synchronized (this) {
				if (this.cachedPublicationDao == null) {
					this.cachedPublicationDao = new PublicationDao_Impl(this);
				}

				return this.cachedPublicationDao;
			}
		}
	}

	@Override
	public final void clearAllTables() {
		this.performClear(
				false,
				"publications"
		);
	}

	@Override
	@NonNull
	public final InvalidationTracker createInvalidationTracker() {
		// Both maps are empty: publications has no shadow tables and no views depend on it, so
		// observers hear only of direct changes to it.
		Map shadowTablesMap = new HashMap(0);
		Map viewTables = new HashMap(0);
		return new InvalidationTracker(
				this,
				shadowTablesMap,
				viewTables,
				"publications"
		);
	}

	// Lets the open delegate (another package) start the invalidation tracker when the file opens.
	public final void initInvalidationTracker(@NonNull androidx.sqlite.SQLiteConnection connection) {
		this.internalInitInvalidationTracker(connection);
	}

	@Override
	@SuppressLint("RestrictedApi")
	@NonNull
	public final RoomOpenDelegate createOpenDelegate() {
		RoomOpenDelegate openDelegate = new OpenHelperDelegate(this);
		return openDelegate;
	}

	@Override
	@NonNull
	public final List getAutoMigrations(@NonNull Map autoMigrationSpecs) {
		return new ArrayList();
	}

	@Override
	@NonNull
	public final Set getRequiredAutoMigrationSpecs() {
		return new HashSet();
	}

	@Override
	@NonNull
	public final Map getRequiredTypeConverters() {
		Map typeConverters = new HashMap();
		typeConverters.put(PublicationDao.class, Collections.emptyList());
		return typeConverters;
	}
}
