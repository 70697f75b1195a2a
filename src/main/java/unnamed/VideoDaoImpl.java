/*
 * Each suspend method wraps one VideoDaoLambda, tagged by a kind byte, in DBUtil.performSuspending
 * with a read-only flag and a transaction flag. getVideosByCategory instead builds a Room Flow
 * over the "videos" table. The DAO holds the single insertAdapter that the lambdas' insert kinds
 * use.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;

import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.utils.VideoDao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO backing the videos table of VideoDatabase. The statements themselves are in
 * VideoDaoLambda (and the category query in ContentMatcher), run through DBUtil.performSuspending.
 */
public final class VideoDaoImpl implements VideoDao {
    public final RoomDatabase db;
    /**
     * Shared by both insert kinds of VideoDaoLambda.
     */
    public final VideoUpsertQuery insertAdapter = new VideoUpsertQuery();

    public VideoDaoImpl(@NonNull RoomDatabase db) {
        this.db = db;
    }

    @Override
    public Object insertVideos(List<FirebaseVideoClip> videos, Continuation<? super Unit> continuation) {
        // Not read-only and in a transaction, so a list insert that throws part way leaves none of
        // its rows.
        return DBUtil.performSuspending(db, false, true, new VideoDaoLambda(this, videos, (byte) 1), (Continuation) continuation);
    }

    @Override
    public Flow<List<FirebaseVideoClip>> getVideosByCategory(String category) {
        // Room runs the query again whenever the listed "videos" table changes, and the flow emits
        // the new list.
        return FlowUtil.createFlow(db, false, new String[]{"videos"}, new ContentMatcher(category, (byte) 11));
    }

    @Override
    public Object updateVideo(FirebaseVideoClip video, Continuation<? super Unit> continuation) {
        // Kind 2 wraps the one clip in a list and goes through the same insert adapter.
        return DBUtil.performSuspending(db, false, true, new VideoDaoLambda(this, video, (byte) 2), (Continuation) continuation);
    }

    @Override
    public Object getAllVideos(Continuation<? super List<FirebaseVideoClip>> continuation) {
        // Read-only and outside a transaction, for the plain SELECT of kind 0.
        return DBUtil.performSuspending(db, true, false, new VideoDaoLambda(this, null, (byte) 0), (Continuation) continuation);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        // Kind 3 is the DELETE of every row.
        return DBUtil.performSuspending(db, false, true, new VideoDaoLambda(this, null, (byte) 3), (Continuation) continuation);
    }
}
