/*
 * Abstract Room database for publications: getInstance passes the context to one shared
 * OpenHelperFactory and returns its result, and publicationDao yields the DAO that
 * PublicationDatabase_Impl builds and caches.
 */
package com.valdera.zero.utils;

import androidx.room.RoomDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/*
import unnamed.CallConfig;
import unnamed.DatabaseHandle;
*/
/*
import unnamed.SdpObserver;
*/
import unnamed.OpenHelperFactory;
import android.content.Context;

public abstract class PublicationDatabase extends RoomDatabase {
    @Nullable
    public static volatile PublicationDatabase instance;

    @NonNull
    public static final OpenHelperFactory openHelperFactory = new OpenHelperFactory((byte) 14);

    @NonNull
    public static PublicationDatabase getInstance(@NonNull Context context) {
        return openHelperFactory.getInstance(context);
    }

    @NonNull
    public abstract PublicationDao publicationDao();
}
