package unnamed

import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope

/** Records one view of a clip for the logged-in user and this session. */
class RecordViewTask(private val videos: Videos, private val clip: FirebaseVideoClip, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            videos.videosModel().logVideoPlayDualWrite(clip, videos.currentLogin, videos.randomSessionId)
        } catch (_: Exception) {
        }
    }
}
