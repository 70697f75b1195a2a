package unnamed

import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos

/**
 * A tap or long tap on a video row of the Videos screen, given the clip first (then the row's
 * position and payload). Kinds 0 (short row) and 2 (long row) play the clip; kinds 1 and 3, the
 * long taps, download it.
 */
class VideoClipCallback(private val videos: Videos, private val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(clip: Any?, position: Any?, payload: Any?) {
        val video = clip as? FirebaseVideoClip ?: return
        when (kind) {
            0 -> videos.playShortVideo(video)
            2 -> videos.playLongVideo(video)
            else -> videos.downloadVideo(video.id)
        }
    }
}
