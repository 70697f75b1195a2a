package unnamed

import android.view.View
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos

/**
 * Shows the videos available on the device (offline mode): both lists are replaced and their
 * adapters refreshed, and the spinner hides.
 */
class VideoListsUpdate(
    private val videos: Videos,
    private val longClips: List<FirebaseVideoClip>,
    private val shortClips: List<FirebaseVideoClip>
) {
    fun run() {
        videos.longVideos.clear()
        videos.longVideos.addAll(longClips)
        videos.shortVideos.clear()
        videos.shortVideos.addAll(shortClips)
        videos.longVideoAdapter.updateClips(ArrayList(videos.longVideos))
        videos.shortVideosAdapter.updateVideos(videos.shortVideos)
        videos.spinner.visibility = View.GONE
    }
}
