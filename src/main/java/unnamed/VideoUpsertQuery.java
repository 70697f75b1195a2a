/*
 * A Room insert adapter that writes a FirebaseVideoClip into the videos table. Because of INSERT
 * OR REPLACE, SQLite replaces any existing row that conflicts on a key or unique column.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.valdera.zero.model.FirebaseVideoClip;

public final class VideoUpsertQuery extends EntityInsertAdapter<FirebaseVideoClip> {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `videos` (`id`,`videoMP4URL`,`thumbnailUrl`,`subtitles`,`title`,`description`,`artist`,`artistID`,`category`,`isLiked`,`isDownloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    /** Binds a clip to the placeholders of createQuery, in its column order. */
    @Override
    public final void bind(SQLiteStatement statement, FirebaseVideoClip clip) {
        // Array order must follow the column list. Placeholders are 1-based, so index i binds to
        // position i + 1; for example, title at index 4 fills placeholder 5.
        String[] texts = {clip.getId(), clip.getVideoMP4URL(), clip.getThumbnailUrl(), clip.getSubtitles(), clip.getTitle(),
                clip.getDescription(), clip.getArtist(), clip.getArtistID(), clip.getCategory()};
        for (int i = 0; i < texts.length; i++) {
            // A null string is bound as SQL NULL instead of being passed to bindText.
            if (texts[i] == null) {
                statement.bindNull(i + 1);
            } else {
                statement.bindText(i + 1, texts[i]);
            }
        }
        // The two flags are stored as 1 or 0 in the last two placeholders.
        statement.bindLong(10, clip.isLiked() ? 1 : 0);
        statement.bindLong(11, clip.isDownloaded() ? 1 : 0);
    }
}
