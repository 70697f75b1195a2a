package unnamed

import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos

/** The item action of a short video row: the clip is downloaded for offline play. */
class ItemActionCallback(private val videos: Videos, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(clip: Any?) {
        val video = clip as? FirebaseVideoClip ?: return
        videos.downloadVideo(video.id)
    }
}
