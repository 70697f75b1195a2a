package unnamed

import android.graphics.SurfaceTexture
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.view.Videos

/**
 * Puts the video engine on a texture's surface and plays a clip there (kind 2); when the engine
 * already holds the clip it only resumes.
 */
class VideoActionCoroutine2(private val videos: Videos, private val clip: FirebaseVideoClip, private val kind: Int) : (SurfaceTexture) -> Unit {
    override fun invoke(texture: SurfaceTexture) {
        val service = videos.videoService ?: return
        val surface = videos.createPreviewSurface(texture)
        val engine = service.videoEngine
        engine.setSurface(surface)
        if (engine.currentClip.id == clip.id && engine.isPrepared()) {
            service.startPlayback()
        } else {
            engine.prepare(clip) { videos.runOnUiThread { videos.updatePlaybackUi() } }
        }
        videos.updatePlayPauseButton(true)
    }
}
