/*
 * Room calls invoke with an open connection. The kind byte decides both the statement and how arg
 * is cast, so an arg of the wrong type throws ClassCastException. Write kinds return Unit and kind
 * 0 returns the list of clips. Every statement prepared here is closed in a finally block, even
 * when stepping throws.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.valdera.zero.model.FirebaseVideoClip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The statements of VideoDaoImpl, run on a Room connection; kind picks the statement: 0 every clip,
 * 1 insert (or replace) a list, 2 insert (or replace) one clip, 3 delete every clip.
 */
public final class VideoDaoLambda implements Function1<SQLiteConnection, Object> {
    public final VideoDaoImpl dao;
    public final Object arg;
    public final byte kind;

    public VideoDaoLambda(VideoDaoImpl dao, Object arg, byte kind) {
        this.dao = dao;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(SQLiteConnection connection) {
        switch (kind) {
            case 0:
                return readAll(connection);
            case 1:
                // For kind 1, arg must be an Iterable of clips.
                dao.insertAdapter.insert(connection, (Iterable<FirebaseVideoClip>) arg);
                return Unit.INSTANCE;
            case 2:
                // A one-element list lets kind 2 reuse the list insert.
                dao.insertAdapter.insert(connection, Collections.singletonList((FirebaseVideoClip) arg));
                return Unit.INSTANCE;
            // Every kind other than 0, 1 and 2 runs the delete.
            default: {
                SQLiteStatement statement = connection.prepare("DELETE FROM videos");
                try {
                    statement.step();
                } finally {
                    // Closing in finally releases the statement even if step throws.
                    statement.close();
                }
                return Unit.INSTANCE;
            }
        }
    }

    private static List<FirebaseVideoClip> readAll(SQLiteConnection connection) {
        SQLiteStatement s = connection.prepare("SELECT * FROM videos");
        try {
            // v[i] becomes the i-th constructor argument at the end of the loop, so this order
            // must follow the constructor's first nine parameters.
            String[] columns = {"id", "videoMP4URL", "thumbnailUrl", "subtitles", "title", "description", "artist", "artistID", "category"};
            int[] index = new int[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Column indexes are looked up once, before any row is read. A missing column
                // throws here.
                index[i] = SQLiteStatementUtil.getColumnIndexOrThrow(s, columns[i]);
            }
            int liked = SQLiteStatementUtil.getColumnIndexOrThrow(s, "isLiked");
            int downloaded = SQLiteStatementUtil.getColumnIndexOrThrow(s, "isDownloaded");
            List<FirebaseVideoClip> result = new ArrayList<>();
            // step returns false after the last row, so an empty table gives an empty list.
            while (s.step()) {
                String[] v = new String[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // A SQL NULL stays null rather than becoming an empty string.
                    v[i] = s.isNull(index[i]) ? null : s.getText(index[i]);
                }
                result.add(new FirebaseVideoClip(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8],
                        s.getLong(liked) != 0, s.getLong(downloaded) != 0));
            }
            return result;
        } finally {
            s.close();
        }
    }
}
