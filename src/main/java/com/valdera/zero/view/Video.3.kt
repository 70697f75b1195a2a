package com.valdera.zero.view

import android.content.res.Resources
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.valdera.zero.R
import com.valdera.zero.model.FirebaseVideoClip
import com.valdera.zero.utils.LongVideosVideoPlayer
import com.valdera.zero.utils.ShortVideosVideoPlayer
import com.valdera.zero.utils.VideoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Video : BaseActivity() {

    lateinit var longVideosPlayer: LongVideosVideoPlayer
    lateinit var shortVideosPlayer: ShortVideosVideoPlayer


    private lateinit var longVideosTextureView: TextureView
    private lateinit var longVideosTitle: TextView
    private lateinit var longVideosArtist: TextView
    private lateinit var longVideosSeekBar: SeekBar
    private lateinit var longVideosEndTimer: TextView
    private  lateinit var longVideoSearchBar: LinearLayout
    private lateinit var longVideoCanvasThumbnail: ImageView
    private lateinit var shortVideoSeekBar: SeekBar
    private lateinit var shortVideoStartTimer: TextView
    private lateinit var shortVideoEndTimer: TextView







    private lateinit var longVideoLinearLayout: LinearLayout
    private lateinit var shortVideoTextureCurrentlyClicked: TextureView
    private lateinit var longVideoPlayPauseButton: ImageView
    private lateinit var layoutFabMenu: ConstraintLayout


    private lateinit var longVideosListRecyclerView: RecyclerView


    private var longVideoIsLooping = false
    private lateinit var longVideoCurrentlyClicked: FirebaseVideoClip
    private var shortVideoUiInitialized = false
    private var playerOwnerVideoId: String? = null



    private fun playLongSelectedVideo(video: FirebaseVideoClip) {
        resetLongVideoSubtitleState()
        longVideosPlayer.play(video) {
            longVideoSearchBar.visibility = View.GONE
            longVideosListRecyclerView.visibility = View.GONE
            longVideoLinearLayout.visibility = View.VISIBLE
            showVideoControls()


            longVideosTitle.text = video.title
            longVideosArtist.text = video.artist

            val url = video.thumbnailUrl
            val imageLoader = Coil.imageLoader(longVideoCanvasThumbnail.context)
            val request = ImageRequest.Builder(longVideoCanvasThumbnail.context)
                .data(url)
                .target(longVideoCanvasThumbnail)
                .apply {
                    // The placeholder shows while loading, and the error drawable replaces it if
                    // the thumbnail fails to load.
                    placeholder(R.drawable.baseline_play_arrow_24)
                    error(R.drawable.baseline_error_24)
                }
                .build()
            imageLoader.enqueue(request)



            loadSubtitlesFromUrl(video.subtitles) {
                startLongVideoSeekbarUpdater()
            }
            playWithTextureView(longVideosTextureView, longVideosPlayer, video) {
                onLongVideoPrepared()
            }
        }
    }


    private fun playShortSelectedVideo(video: FirebaseVideoClip) {
        // This is cleared before the new clip starts, so any earlier preparation does not leave it
        // set for this clip.
        shortVideoUiInitialized = false
        // This records which clip the short player was started for.
        playerOwnerVideoId = video.id
        playWithTextureView(shortVideoTextureCurrentlyClicked, shortVideosPlayer, video) {
            onShortVideoPrepared()
        }
    }

    private fun playWithTextureView(
        textureView: TextureView,
        player: VideoPlayer,
        video: FirebaseVideoClip,
        onPrepared: () -> Unit
    ) {
        textureView.visibility = View.VISIBLE

        // An already-available texture gets its surface attached right away, since no availability
        // callback would fire for it.
        if (textureView.isAvailable) {
            player.attachSurface(Surface(textureView.surfaceTexture))
            player.play(video, onPrepared)
        } else {
            // Start playback once the texture view's surface becomes available
            textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    player.attachSurface(Surface(surface))
                    player.play(video, onPrepared)
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

                // Returning true lets the TextureView release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
    }

    private fun onLongVideoPrepared() {
        // The seek bar max uses the player's duration units, so progress updates must use the same
        // units.
        longVideosSeekBar.max = longVideosPlayer.getVideoDuration()
        startLongVideoSeekbarUpdater()
        updatePlayUI(true)
        getTimeRemaining()
        getVideoLength()
        layoutFabMenu.visibility = View.GONE

        longVideosPlayer.getFormattedDuration { formatted ->
            longVideosEndTimer.text = formatted
        }
        // Hide the controls after 20 s if the video is still playing
        CoroutineScope(Dispatchers.Main).launch {
            delay(20_000L)
            // If the video has been paused by then, the controls stay visible.
            if (longVideosPlayer.isPlaying) {
                hideVideoControls()
            }
        }


        longVideosPlayer.setOnCompletionListener { mp ->
            if (longVideoIsLooping) {
                // Looping is handled here rather than by the player, restarting from 0 after each
                // completion.
                mp.seekTo(0)
                mp.start()
            } else {
                updatePlayUI(false)
                longVideosSeekBar.progress = 0
                stopLongVideoSeekbarUpdater()
                showVideoControls()
            }
            // The view is logged on both branches, so each pass through a loop counts as a view.
            logViews(longVideoCurrentlyClicked)
        }
    }

    private fun onShortVideoPrepared() {
        waitForDuration { duration ->
            shortVideoSeekBar.max = duration
            shortVideosPlayer.getFormattedDuration{ formatted ->shortVideoEndTimer.text = formatted}
            shortVideosPlayer.getFormattedTimeRemaining  { formatted -> shortVideoStartTimer.text = formatted }
            val currentPosition = shortVideosPlayer.getCurrentPosition()
            shortVideosPlayer.seekTo(currentPosition)
            startShortVideoSeekbarUpdater()

        }
    }

    // Reports the media duration, retrying once after 100 ms and falling back to 60 s
    private fun waitForDuration(onReady: (Int) -> Unit) {
        val mp = shortVideosPlayer.mediaPlayer
        if (mp == null) {
            // With no MediaPlayer the fallback is reported at once, synchronously, with no retry.
            onReady(60_000)
            return
        }

        // MediaPlayer throws IllegalStateException when duration is read in a state that does not
        // allow it, so that case counts as 0 and goes to the retry path.
        val immediateDuration = try {
            mp.duration
        } catch (e: IllegalStateException) {
            0
        }

        if (immediateDuration > 0) {
            onReady(immediateDuration)
        } else {
            // There is only one retry, 100 ms later on the main thread. If the duration is still
            // not positive, 60 s is used so the seek bar always gets a nonzero max.
            Handler(Looper.getMainLooper()).postDelayed({
                val delayedDuration = try {
                    mp.duration
                } catch (e: IllegalStateException) {
                    0
                }

                if (delayedDuration > 0) {
                    onReady(delayedDuration)
                } else {
                    onReady(60_000)
                }
            }, 100)
        }
    }

    private fun updatePlayUI(isPlaying: Boolean) {
        // While playing, the button shows a pause icon tinted green. When stopped, it shows a play
        // icon tinted white.
        val iconRes = if (isPlaying) R.drawable.baseline_pause_24 else R.drawable.baseline_play_arrow_24
        val tintColor = if (isPlaying) R.color.green else R.color.white
        longVideoPlayPauseButton.setImageDrawable(AppCompatResources.getDrawable(this, iconRes))
        longVideoPlayPauseButton.setColorFilter(getColor(tintColor))
    }

    private fun rotateLinearLayoutClockwise() {
        longVideoLinearLayout.rotation = 90f
        // These are the system display metrics, not the metrics of this activity's window.
        val display = Resources.getSystem().displayMetrics
        val screenWidth = display.widthPixels
        val screenHeight = display.heightPixels
        // Height is converted to float before dividing, so the ratio keeps its fraction. For
        // example, 2400 / 1080 gives about 2.22, where integer division would give 2. After the
        // 90° rotation the view's own x axis runs along the screen's height.
        longVideoLinearLayout.scaleX = screenHeight.toFloat() / screenWidth
        longVideoLinearLayout.scaleY = 1f
        longVideoLinearLayout.requestLayout()
    }




}
