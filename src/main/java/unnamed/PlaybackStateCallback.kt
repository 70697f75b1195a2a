package unnamed

import com.valdera.zero.view.Videos

/** The video service's state listener: the Videos screen redraws its player on each change. */
class PlaybackStateCallback(private val videos: Videos, private val kind: Int) : () -> Unit {
    override fun invoke() {
        videos.runOnUiThread { videos.updatePlaybackUi() }
    }
}
