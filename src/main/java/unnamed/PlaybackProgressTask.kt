package unnamed

import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Moves the seek bar and the timers with the playing video while the screen runs: kind 0 the long
 * video, 1 the short one. The polling is VideoSeekBarUpdater's; this starts it in the caller's
 * coroutine.
 */
class PlaybackProgressTask(private val videos: Videos, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            VideoSeekBarUpdater(videos, continuation, kind.toByte()).invoke(scope, continuation)
        }
    }
}
