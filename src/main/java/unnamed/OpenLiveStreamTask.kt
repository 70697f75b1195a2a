package unnamed

import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope

/** Opens a "LIVE_STREAM:<id>" clip (kind 0 from the long list, 1 from the shorts) in the viewer. */
class OpenLiveStreamTask(
    private val videos: Videos,
    private val streamId: String,
    private val clip: FirebaseVideoClip,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        videos.startLiveStreamViewing(streamId)
    }
}
