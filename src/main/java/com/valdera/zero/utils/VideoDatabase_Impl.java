/*
 * Concrete Room database behind VideoDatabase, built the same way as the publications one but over
 * the single table videos. videoDao creates one VideoDaoImpl on first use under double-checked
 * locking, clearing and change tracking cover only videos, and an OpenHelperDelegate handles
 * opening the file. No auto-migrations or specs are declared.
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
import unnamed.OpenDelegate;
*/
import unnamed.OpenHelperDelegate;
/*
import unnamed.TableInvalidationTracker;
*/
import unnamed.VideoDaoImpl;
/*
import unnamed.VideoDatabaseHandle;
*/

public final class VideoDatabase_Impl extends VideoDatabase {
	public volatile VideoDaoImpl cachedVideoDao;

	@Override
	@NonNull
	public final VideoDao videoDao() {
		if (this.cachedVideoDao != null) {
			return this.cachedVideoDao;
		} else {
			synchronized (this) {
				if (this.cachedVideoDao == null) {
					this.cachedVideoDao = new VideoDaoImpl(this);
				}

				return this.cachedVideoDao;
			}
		}
	}

	@Override
	public final void clearAllTables() {
		this.performClear(
				false,
				"videos"
		);
	}

	@Override
	@NonNull
	public final InvalidationTracker createInvalidationTracker() {
		// No shadow tables or views: observers are notified only of changes to videos itself.
		Map shadowTablesMap = new HashMap(0);
		Map viewTables = new HashMap(0);
		return new InvalidationTracker(
				this,
				shadowTablesMap,
				viewTables,
				"videos"
		);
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
		// The DAO is mapped to an empty list, so Room is told it requires no type converters.
		typeConverters.put(VideoDao.class, Collections.emptyList());
		return typeConverters;
	}
}
