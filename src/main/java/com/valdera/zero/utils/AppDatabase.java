/*
 * Abstract Room database base class; AppDatabase_Impl is its concrete subclass.
 */
package com.valdera.zero.utils;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
}
