package unnamed;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valdera.zero.utils.PublicationDatabase;
import com.valdera.zero.utils.VideoDatabase;

/**
 * The companion object of the app's local Room caches: kind 6 is VideoDatabase's, kind 14 is
 * PublicationDatabase's. getInstance builds the database on first use and keeps it in the
 * database class's volatile instance field, so every caller shares one database.
 */
public final class OpenHelperFactory {
    public final byte kind;

    public OpenHelperFactory(byte kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public final <T extends RoomDatabase> T getInstance(Context context) {
        context.getClass();
        switch (kind) {
            case 6: {
                VideoDatabase db = VideoDatabase.instance;
                if (db == null) {
                    synchronized (this) {
                        db = VideoDatabase.instance;
                        if (db == null) {
                            db = Room.databaseBuilder(context.getApplicationContext(), VideoDatabase.class, "video_database").build();
                            VideoDatabase.instance = db;
                        }
                    }
                }
                return (T) db;
            }
            default: {
                PublicationDatabase db = PublicationDatabase.instance;
                if (db == null) {
                    synchronized (this) {
                        db = PublicationDatabase.instance;
                        if (db == null) {
                            db = Room.databaseBuilder(context.getApplicationContext(), PublicationDatabase.class, "publication_database").build();
                            PublicationDatabase.instance = db;
                        }
                    }
                }
                return (T) db;
            }
        }
    }
}
