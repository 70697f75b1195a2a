package com.valdera.zero.utils;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CallConfig;
import unnamed.OpenDelegate;
import unnamed.OpenHelperDelegate;
import unnamed.TableInvalidationTracker;

public final class PublicationDatabase_Impl extends PublicationDatabase {
	public volatile CallConfig cachedPublicationDao;

	@Override
	@NonNull
	public final CallConfig publicationDao() {
		if (this.cachedPublicationDao != null) {
			return this.cachedPublicationDao;
		} else {
			synchronized (this) {
				if (this.cachedPublicationDao == null) {
					this.cachedPublicationDao = new CallConfig(this);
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
	public final TableInvalidationTracker createInvalidationTracker() {
		Map shadowTablesMap = new HashMap(0);
		Map viewTables = new HashMap(0);
		return new TableInvalidationTracker(
				this,
				shadowTablesMap,
				viewTables,
				"publications"
		);
	}

	@Override
	@SuppressLint("RestrictedApi")
	@NonNull
	public final OpenDelegate createOpenDelegate() {
		OpenDelegate openDelegate = new OpenHelperDelegate(this);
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
		typeConverters.put(CallConfig.class, Collections.emptyList());
		return typeConverters;
	}
}
