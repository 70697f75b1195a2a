/*
 * Fetches the long clips and then the short clips through the screen's videos model, one after the
 * other. A fetch that throws is logged and counts as an empty list, so one failure does not stop
 * the other. The results are then applied on the main thread, and the spinner is hidden whatever
 * came back.
 */
package unnamed

import android.util.Log
import android.view.View
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the long and the short videos from the servers into the Videos screen's lists. The
 * placeholders stay when nothing comes back.
 */
class LoadVideosTask(private val videos: Videos, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = videos.videosModel()
        // Only the first component of the pair the fetch returns is used.
        val long: List<FirebaseVideoClip> = try {
            model.fetchVideosDualRead(category = "long").first
        } catch (e: Exception) {
            Log.e("Videos", "Long videos failed: " + e.message)
            emptyList()
        }
        val short: List<FirebaseVideoClip> = try {
            model.fetchVideosDualRead(category = "short").first
        } catch (e: Exception) {
            Log.e("Videos", "Short videos failed: " + e.message)
            emptyList()
        }
        // The screen lists and their adapters are changed only on the main thread. An empty result
        // leaves that list and its adapter as they were.
        withContext(Dispatchers.Main) {
            if (long.isNotEmpty()) {
                videos.longVideos.clear()
                videos.longVideos.addAll(long)
                videos.longVideoAdapter.updateClips(ArrayList(videos.longVideos))
            }
            if (short.isNotEmpty()) {
                videos.shortVideos.clear()
                videos.shortVideos.addAll(short)
                videos.shortVideosAdapter.updateVideos(videos.shortVideos)
            }
            // Called whether or not either fetch returned clips.
            videos.loadPlaceholderVideos()
            videos.spinner.visibility = View.GONE
        }
    }
}
