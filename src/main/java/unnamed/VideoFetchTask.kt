/*
 * The fetch runs in the caller's context, and any exception counts as not found. The rest runs on
 * the main thread. A missing publication, or one with blank content, hides the spinner and shows a
 * toast. Otherwise kind 0 hands the content URL to the download, and any other kind builds a clip
 * from the publication and plays it as a long video.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches a video publication by id. Kind 0 downloads its video into the cache; kind 1 opens it
 * as a long video.
 */
class VideoFetchTask(private val videos: Videos, private val videoId: String, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val publication = try {
            videos.videosModel().fetchSingleVideoPublicationDualRead(videoId)
        } catch (_: Exception) {
            null
        }
        withContext(Dispatchers.Main) {
            // content is the video URL used below, so blank content counts as not found.
            if (publication == null || publication.content.isBlank()) {
                videos.spinner.visibility = View.GONE
                Toast.makeText(videos, "Video not found.", Toast.LENGTH_SHORT).show()
                return@withContext
            }
            if (kind == 0) {
                videos.downloadVideoFromUrl(publication.content, videoId)
            } else {
                // Subtitles and description are empty, the category is "long", and liked and
                // downloaded start false.
                val clip = FirebaseVideoClip(
                    videoId, publication.content, publication.thumbnail, "", publication.name, "",
                    publication.subDomain, publication.authorID, "long", false, false
                )
                videos.playLongVideo(clip)
            }
        }
    }
}
