package unnamed

import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope

/** Shows a clip as downloaded in its list once its video is cached. */
class FlowCollectorStep(
    private val clip: FirebaseVideoClip,
    private val videos: Videos,
    private val extra: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (clip.category.equals("short", ignoreCase = true)) {
            videos.shortVideosAdapter.notifyDataSetChanged()
        } else {
            videos.longVideoAdapter.notifyDataSetChanged()
        }
    }
}
