package com.valdera.zero.view

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.valdera.zero.model.SubtitleCue
import com.valdera.zero.utils.LongVideosVideoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Video : BaseActivity() {

    private lateinit var longVideoLinearLayout: LinearLayout

    private lateinit var longVideosSubtitlesControls: LinearLayout
    private lateinit var longVideosInfoControls: LinearLayout
    private lateinit var longVideosProgressBar: LinearLayout
    private lateinit var longVideosCanvasFooter: LinearLayout
    private lateinit var longVideosStartTimer: TextView
    private lateinit var longVideosEndTimer: TextView
    internal lateinit var longVideosSubtitlesText: TextView

    private lateinit var longVideosSeekBar: SeekBar
    private var longVideoUpdateJob: Job? = null
    private lateinit var longVideoPlayPauseButton: ImageView

        internal lateinit var longVideosPlayer: LongVideosVideoPlayer
        internal var longVideoSubtitles: List<SubtitleCue> = emptyList()

    private fun resetLinearLayoutRotation() {
        // This restores the identity transform, with no rotation and scale 1.
        longVideoLinearLayout.rotation = 0f
        longVideoLinearLayout.scaleX = 1f
        longVideoLinearLayout.scaleY = 1f
        longVideoLinearLayout.requestLayout()
    }
    
    //====================================//
    //region === UI Controls Section ===
    //====================================//
    
    /**
     * Toggles the visibility of video control components like subtitles, info,
     * progress bar, and footer. Automatically hides controls after a delay
     * if the video is in playing state.
     */
    private fun toggleVideoControls() {
        // The subtitles bar's visibility decides the state for all four groups, since show and
        // hide always set them together.
        val isVisible = longVideosSubtitlesControls.visibility == View.VISIBLE

        if (isVisible) {
            hideVideoControls()
        } else {
            showVideoControls()

            // Set a delay and auto-hide after 20s only if video is NOT paused
            CoroutineScope(Dispatchers.Main).launch {
                delay(20000L) // 20 seconds
                // The check runs once, after the 20 seconds, so pausing during the wait keeps the
                // controls up and pausing after it does not matter.
                if (longVideoPlayPauseButton.tag == "pause") {
                    // Video is paused — do not hide
                    return@launch
                }
                hideVideoControls()
            }
        }
    }

    /**
     * Shows all video control UI components (subtitles, info, progress bar, footer).
     */
    internal fun showVideoControls() {
        longVideosSubtitlesControls.visibility = View.VISIBLE
        longVideosInfoControls.visibility = View.VISIBLE
        longVideosProgressBar.visibility = View.VISIBLE
        longVideosCanvasFooter.visibility = View.VISIBLE
    }

    /**
     * Hides all video control UI components (subtitles, info, progress bar, footer).
     */
    internal fun hideVideoControls() {
        longVideosSubtitlesControls.visibility = View.GONE
        longVideosInfoControls.visibility = View.GONE
        longVideosProgressBar.visibility = View.GONE
        longVideosCanvasFooter.visibility = View.GONE
    }

    /**
     * Starts a periodic update for the "time remaining" display every second.
     * Stops automatically if the video is no longer playing.
     */
    private fun getTimeRemaining() {
        val handler = Handler(Looper.getMainLooper())
        val updateInterval = 1000L // Update every second

        handler.postDelayed(object : Runnable {
            override fun run() {
                val player = longVideosPlayer

                if (player.isPlaying()) {
                    player.getFormattedTimeRemaining { timeRemaining ->
                        longVideosStartTimer.text = timeRemaining
                    }
                    // It only reposts while playing, so once playback stops the loop ends and this
                    // must be called again to resume updates.
                    handler.postDelayed(this, updateInterval)
                }
            }
        }, updateInterval)
    }

    /**
     * Fetches the total formatted duration of the video and sets it
     * on the end timer UI element.
     */
    private fun getVideoLength() {
        longVideosPlayer.getFormattedDuration { formatted ->
            longVideosEndTimer.text = formatted
        }
    }

    //====================================//
    //region === Seekbar & Updates ===
    //====================================//

    /**
     * Starts a coroutine to update the seekbar and subtitle text every 0.5 seconds
     * while the video is playing.
     */
    private fun startLongVideoSeekbarUpdater() {
        // Cancel first so only one updater loop ever writes to the seekbar and subtitles.
        longVideoUpdateJob?.cancel()
        longVideoUpdateJob = CoroutineScope(Dispatchers.Main).launch {
            // The loop also ends when playback stops and is not restarted from here.
            while (isActive && longVideosPlayer.isPlaying()) {
                val currentPos = withContext(Dispatchers.IO) {
                    playbackPosition(this@Video)
                }
                
                // The seekbar progress is compared with cue times in milliseconds, so the
                // seekbar's max must use the same scale.
                if (longVideosSeekBar.progress != currentPos) {
                    longVideosSeekBar.progress = currentPos
                    longVideosPlayer.getFormattedTimeRemaining { time ->
                        longVideosStartTimer.text = time
                    }
                    // The bounds are inclusive; with overlapping cues the first in the list wins,
                    // and no match clears the text.
                    val currentSubtitle = longVideoSubtitles.find {
                        currentPos in it.startMs..it.endMs
                    }
                    longVideosSubtitlesText.text = currentSubtitle?.text ?: ""
                }
                delay(500)
            }
        }
    }

    /**
     * Cancels the UI update coroutine if active.
     */
    private fun stopLongVideoSeekbarUpdater() {
        longVideoUpdateJob?.cancel()
        longVideoUpdateJob = null
    }
    
}
