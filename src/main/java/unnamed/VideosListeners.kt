package unnamed

import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.valdera.zero.view.Videos

// Listeners of the Videos screen that it creates under the names of the classes beside them, with
// other arguments; each function builds the listener the screen needs.

/**
 * The scroll listener of the short list (kind 0): when a scroll settles on another clip that clip
 * becomes the current one and the previous stops. On the long list (kind 1) the menu hides while
 * the list scrolls down and comes back when it scrolls up.
 */
fun VideoOrientationListener(videos: Videos, kind: Int): RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (kind != 0 || newState != RecyclerView.SCROLL_STATE_IDLE) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = manager.findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION || position == videos.currentShortVideoIndex) return
        videos.currentShortVideoIndex = position
        if (videos.videoService?.videoEngine?.isPlaying() == true) {
            videos.videoService?.pausePlayback()
            videos.updatePlayPauseButton(false)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind != 1) return
        if (dy > 0) videos.layoutFabMenu.visibility = View.GONE else if (dy < 0) videos.layoutFabMenu.visibility = View.VISIBLE
    }
}

/**
 * Runnables of the Videos screen: kind 0 and 2 put the engine's picture back on the short video
 * shown once the list is laid out; kind 1 ends the session after the long inactivity, sending the
 * user to log in again.
 */
fun VideoSourceLoader(videos: Videos, kind: Int): Runnable = Runnable {
    if (kind == 1) {
        videos.loginRepository.clearSession()
        videos.recreate()
        return@Runnable
    }
    if (videos.shortVideos.isEmpty() || !videos.isShowingShortVideos) return@Runnable
    videos.bindPlayerSurface()
    if (videos.videoService?.videoEngine?.isPrepared() == true) videos.updatePlaybackUi()
}

/**
 * The texture listener of a video view: the engine draws on the texture while it exists (and
 * onAvailable, when given, starts the playback that waited for it); a destroyed texture releases
 * the engine's surface.
 */
fun VideosResultHandler(onAvailable: ((Any?) -> Unit)?, videos: Videos): TextureView.SurfaceTextureListener =
    object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            if (onAvailable != null) {
                onAvailable(surface)
                return
            }
            videos.videoService?.videoEngine?.setSurface(videos.createPreviewSurface(surface))
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            videos.releasePreviewSurface(surface)
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

/** The activity results of the Videos screen, typed for each launcher; VideosResultHandler does the work. */
fun <O> VideosResultHandler(videos: Videos, kind: Int): ActivityResultCallback<O> {
    val handler = VideosResultHandler(videos, kind.toByte())
    return ActivityResultCallback { result -> handler.onActivityResult(result) }
}

/** Dragging the long video's seek bar: the engine seeks where the thumb is let go. */
fun VideoSeekBarUpdater(videos: Videos): Slider.OnSliderTouchListener = object : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        videos.isSeeking = true
    }

    override fun onStopTrackingTouch(slider: Slider) {
        videos.isSeeking = false
        videos.videoService?.videoEngine?.seekTo(slider.value.toInt())
    }
}

/** While the long video's seek bar is dragged (kind 2) the start timer follows the thumb. */
fun SliderChangeListener(videos: Videos, kind: Int): Slider.OnChangeListener = Slider.OnChangeListener { _, value, fromUser ->
    if (fromUser) videos.longVideosStartTimer.text = Videos.formatTime(value.toInt())
}

/**
 * The orders of the Videos screen's lists: kind 8 comments oldest first (by their numeric time
 * stamp), kind 9 subtitle cues by start time.
 */
fun SwitchComparator(kind: Int): Comparator<Any?> = Comparator { left, right ->
    if (kind == 9) {
        val a = (left as com.valdera.zero.model.SubtitleCue).startMs
        val b = (right as com.valdera.zero.model.SubtitleCue).startMs
        a.compareTo(b)
    } else {
        val a = (left as com.valdera.zero.model.FirebaseComment).timestamp.toLongOrNull() ?: 0L
        val b = (right as com.valdera.zero.model.FirebaseComment).timestamp.toLongOrNull() ?: 0L
        a.compareTo(b)
    }
}

/** The merged comments of a video (kind 16): pinned comments first, then in the given order. */
fun CommentComparator(order: Comparator<Any?>, kind: Int): Comparator<Any?> = Comparator { left, right ->
    val pinnedLeft = (left as com.valdera.zero.model.FirebaseComment).isPinned
    val pinnedRight = (right as com.valdera.zero.model.FirebaseComment).isPinned
    if (pinnedLeft != pinnedRight) (if (pinnedLeft) -1 else 1) else order.compare(left, right)
}
