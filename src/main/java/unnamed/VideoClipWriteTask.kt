package unnamed

import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.utils.VideoDatabase
import com.valdera.zero.utils.VideoDatabase_Impl
import com.valdera.zero.view.Videos
import androidx.room.util.performSuspending

/**
 * Functional role: Writes a FirebaseVideoClip to the local VideoDatabase in a transaction, or logs its play through the screen's VideosModel.
 */
private suspend fun VideoClipWriteTask(mode: Byte, callerMarker: Videos, videoClip: FirebaseVideoClip) {
    // Mode 0 stores the clip in the local database. Any other mode logs a play instead.
    if (mode.toInt() == 0) {
        val dao = VideoDatabase.getInstance(callerMarker).videoDao() as VideoDaoImpl
        // A single clip is wrapped in a list for the DAO's list-based call.
        val clips = listOf(videoClip)
        performSuspending(dao.db as VideoDatabase_Impl, false, true, VideoDaoLambda(dao, clips, 1))
    } else {
        val auth = Videos.isActivityVisible
        callerMarker.videosModel().logVideoPlayDualWrite(videoClip, callerMarker.currentLogin, callerMarker.randomSessionId)
    }
}
