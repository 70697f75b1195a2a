package unnamed

import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope

/**
 * Applies a page of videos on the main thread: kind 0 long videos, 1 short ones. Clips already
 * listed are skipped, and the paging cursor is kept for the next page.
 */
class VideosResultUpdate(
    private val videos: Videos,
    private val data: List<FirebaseVideoClip>,
    private val token: String?,
    private val extra: Any?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            val fresh = data.filter { clip -> videos.longVideos.none { it.id == clip.id } }
            videos.longVideos.addAll(fresh)
            videos.longVideoAdapter.updateClips(ArrayList(videos.longVideos))
            videos.selectedVideoId = token
        } else {
            val fresh = data.filter { clip -> videos.shortVideos.none { it.id == clip.id } }
            videos.shortVideos.addAll(fresh)
            videos.shortVideosAdapter.updateVideos(videos.shortVideos)
            videos.currentPlaybackUrl = token
        }
    }
}
