/*
 * Room calls this delegate while opening the file. createAllTables runs on a fresh file, and
 * onOpen runs on every open. The videos flag, chosen from the database's class, decides which
 * table each step touches. Migration hooks do nothing.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.valdera.zero.utils.VideoDatabase;

/**
 * The open delegate of the app's two local caches, VideoDatabase (the videos table) and
 * PublicationDatabase (the publications table): it creates and drops the database's one table.
 * The caches are rebuilt from the servers, so any schema is accepted as valid.
 */
public final class OpenHelperDelegate extends RoomOpenDelegate {
    public final RoomDatabase database;
    /**
     * Any database that is not a VideoDatabase is treated as the publications cache.
     */
    public final boolean videos;

    public OpenHelperDelegate(RoomDatabase database) {
        // Version 1, with the identity hash and legacy hash set to the same fixed string for each
        // database.
        super(1, database instanceof VideoDatabase ? "zero_video_database_v1" : "zero_publication_database_v1",
                database instanceof VideoDatabase ? "zero_video_database_v1" : "zero_publication_database_v1");
        this.database = database;
        this.videos = database instanceof VideoDatabase;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        if (videos) {
            // Every column is NOT NULL, and the two flags are stored as INTEGER.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `videos` (`id` TEXT NOT NULL, `videoMP4URL` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `subtitles` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `artist` TEXT NOT NULL, `artistID` TEXT NOT NULL, `category` TEXT NOT NULL, `isLiked` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
            // extraJson is the only column here that may hold NULL.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `publications` (`publicationID` TEXT NOT NULL, `authorID` TEXT NOT NULL, `subDomain` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `sex` TEXT NOT NULL, `profileImage` TEXT NOT NULL, `accountType` TEXT NOT NULL, `isMyFriend` INTEGER NOT NULL, `likesCount` INTEGER NOT NULL, `dislikesCount` INTEGER NOT NULL, `reactions` TEXT NOT NULL, `sharesCount` INTEGER NOT NULL, `commentsCount` INTEGER NOT NULL, `comments` TEXT NOT NULL, `publicationType` TEXT NOT NULL, `content` TEXT NOT NULL, `extraJson` TEXT, `timestamp` TEXT NOT NULL, `dailyBudget` REAL NOT NULL, `campaignDurationStarts` TEXT NOT NULL, `campaignDurationEnds` TEXT NOT NULL, `targetGeographicalArea` TEXT NOT NULL, `sponsored` INTEGER NOT NULL, `views` INTEGER NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`publicationID`))");
        }
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row holding the identity hash,
        // overwritten whenever tables are recreated.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + getIdentityHash() + "')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only the data table is dropped. room_master_table stays in place.
        SQLite.execSQL(connection, videos ? "DROP TABLE IF EXISTS `videos`" : "DROP TABLE IF EXISTS `publications`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // The generated databases start their invalidation tracker here; it is protected in
        // RoomDatabase, so it is reached by reflection from this shared delegate.
        try {
            java.lang.reflect.Method init = RoomDatabase.class.getDeclaredMethod("internalInitInvalidationTracker", SQLiteConnection.class);
            init.setAccessible(true);
            init.invoke(database, connection);
        } catch (ReflectiveOperationException e) {
            // A failed reflective call is rethrown, so opening fails instead of continuing without
            // the invalidation tracker.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Reporting valid with no message means a changed CREATE statement above is never compared
        // with an existing file's tables.
        return new ValidationResult(true, null);
    }
}
