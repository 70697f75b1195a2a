package unnamed

import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Hides the long video's controls a while after they were shown (DeviceVideoLoader's waits): after
 * a tap on the video (kind 3) in any case, after playback was started (kind 2) only if it still
 * plays. A newer tap cancels the job first.
 */
class VideosJob(
    private val videos: Videos,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DeviceVideoLoader(if (kind.toInt() == 2) 2 else 1, videos).run()
    }
}
