package unnamed

import com.valdera.zero.view.Videos

/** Hides the long-video controls after a pause in the user's touches. */
class HideControlsRunnable(private val videos: Videos) : Runnable {
    override fun run() {
        videos.hideSubtitlesControls()
    }
}
