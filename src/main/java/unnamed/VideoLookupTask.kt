package unnamed

import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope

/** Opens a video by id: from the lists when it is there, else fetched from the servers. */
class VideoLookupTask(private val videos: Videos, private val videoId: String, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val clip = (videos.shortVideos + videos.longVideos + videos.searchResults).firstOrNull { it.id == videoId }
        if (clip == null) {
            VideoFetchTask(videos, videoId, 1).invoke(scope)
            return
        }
        if (clip.category.equals("short", ignoreCase = true)) videos.playShortVideo(clip) else videos.playLongVideo(clip)
    }
}
