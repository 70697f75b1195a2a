/*
 * Fetches videos from the videos model as a suspending block, then hands the data and token to a
 * VideosResultUpdate on the main dispatcher. Mode 0 requests "long" with the selected video id and
 * tags the update 0. Any other mode requests "short" with the playback URL and tags it 1.
 */
package unnamed

import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideosFetchContinuation(private val videos: Videos, private val mode: Byte) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val isLong = mode == 0.toByte()
            val model = videos.videosModel()
            val (data, token) = model.fetchVideosDualRead(
                if (isLong) "long" else "short",
                5,
                if (isLong) videos.selectedVideoId else videos.currentPlaybackUrl
            )
            withContext(
                Dispatchers.Main,
                VideosResultUpdate(videos, data, token, null, (if (isLong) 0 else 1).toByte())
            )
        }
    }
