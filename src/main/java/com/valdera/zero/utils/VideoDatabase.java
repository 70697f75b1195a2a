/*
 * Abstract Room database for videos, shaped like PublicationDatabase: getInstance passes the
 * context to one shared OpenHelperFactory and returns its result, getDatabase simply forwards to
 * getInstance, and videoDao yields the DAO that VideoDatabase_Impl builds and caches.
 */
package com.valdera.zero.utils;

import androidx.room.RoomDatabase;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/*
import unnamed.DatabaseHandle;
*/
import unnamed.OpenHelperFactory;
import android.content.Context;
/*
import unnamed.VideoDatabaseHandle;
*/

public abstract class VideoDatabase extends RoomDatabase {
    @Nullable
    public static volatile VideoDatabase instance;

    @NonNull
    public static final OpenHelperFactory openHelperFactory =  new OpenHelperFactory((byte) 6);

    @NonNull
    public static VideoDatabase getInstance(@NonNull Context context) {
        return openHelperFactory.getInstance(context);
    }

    /** The name the Video screen's loaders use for getInstance. */
    @NonNull
    public static VideoDatabase getDatabase(@NonNull Context context) {
        return getInstance(context);
    }

    @NonNull
    public abstract VideoDao videoDao();
}
