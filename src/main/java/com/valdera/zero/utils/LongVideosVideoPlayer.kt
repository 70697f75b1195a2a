/*
 * Plays clips from a list through one MediaPlayer at a time and shows the loading spinner while a
 * clip prepares or buffers. play releases the current player and builds a new one that prepares
 * asynchronously. next and previous move a wrapping index through the list and then call play. The
 * surface given to attachSurface is kept so each new player renders to it, and the completion
 * callback is stored so it carries over between players. The formatting helpers retry on the main
 * looper every 500 ms until the player reports a duration.
 */
package com.valdera.zero.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Surface
import android.widget.ProgressBar
import com.valdera.zero.model.FirebaseVideoClip

class LongVideosVideoPlayer(
    private val context: Context,
    private var videoList: List<FirebaseVideoClip>,
    private val videoLoadingSpinner: ProgressBar
) : VideoPlayer {

    var mediaPlayer: MediaPlayer? = null
    private var currentVideoIndex = 0
    private var surface: Surface? = null
    var currentVideo: FirebaseVideoClip? = null

    private var onCompletionCallback: ((MediaPlayer) -> Unit)? = null

    override fun play(video: FirebaseVideoClip, onPrepared: (() -> Unit)?) {
        stop() // Always stop current before playing a new one
        currentVideo = video
        prepareMediaPlayer(video.videoMP4URL, onPrepared)
    }

    /**
     * If setDataSource or prepareAsync throws, the unprepared player is still assigned to
     * mediaPlayer, so the next stop releases it.
     */
    private fun prepareMediaPlayer(
        videoUrl: String,
        onPrepared: (() -> Unit)?
    ) {
        videoLoadingSpinner.visibility = ProgressBar.VISIBLE

        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null

        val player = MediaPlayer()
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)

        try {
            // Strings starting with http, including https, go straight to MediaPlayer; anything
            // else, such as a content or file URI, is parsed and opened through the context.
            if (videoUrl.startsWith("http")) {
                player.setDataSource(videoUrl) // online
            } else {
                player.setDataSource(context, Uri.parse(videoUrl)) // local
            }

            // If attachSurface has not run yet, the player starts without a surface; a later
            // attachSurface hands the surface to it through setSurface.
            surface?.let { player.setSurface(it) } ?: Log.w("LongVideosPlayer", "Surface is null! Video may not render.")

            player.setOnPreparedListener { mp ->
                videoLoadingSpinner.visibility = ProgressBar.GONE
                mp.start()
                onPrepared?.invoke()
            }

            // onCompletionCallback is read when the clip ends, not when this listener is set, so
            // setOnCompletionListener may be called before or after play.
            player.setOnCompletionListener { mp ->
                onCompletionCallback?.invoke(mp)
            }

            player.setOnErrorListener { _, what, extra ->
                Log.e("VideoPlayer", "Error: what=$what, extra=$extra")
                videoLoadingSpinner.visibility = ProgressBar.GONE
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }

            player.setOnInfoListener { _, what, _ ->
                when (what) {
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> videoLoadingSpinner.visibility =
                        ProgressBar.VISIBLE

                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> videoLoadingSpinner.visibility =
                        ProgressBar.GONE
                }
                true
            }

            player.prepareAsync()
        } catch (e: Exception) {
            Log.e("VideoPlayer", "prepareMediaPlayer failed", e)
            videoLoadingSpinner.visibility = ProgressBar.GONE
        }

        mediaPlayer = player
    }


    fun start() {
        mediaPlayer?.start()
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    fun resume() {
        mediaPlayer?.start()
    }

    /**
     * Releases the player without stopping it first; after this the delegating methods do nothing
     * and the getters return 0.
     */
    override fun stop() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }

    fun getCurrentPosition(): Int = mediaPlayer?.currentPosition ?: 0

    fun getVideoDuration(): Int = mediaPlayer?.duration ?: 0

    fun next(onPrepared: (() -> Unit)? = null): FirebaseVideoClip {
        if (videoList.isEmpty()) throw IllegalStateException("Video list is empty")
        // Wraps forward: with 3 clips, index 2 becomes (2+1)%3 = 0.
        currentVideoIndex = (currentVideoIndex + 1) % videoList.size
        val nextVideo = videoList[currentVideoIndex]
        play(nextVideo, onPrepared)
        return nextVideo
    }

    fun previous(onPrepared: (() -> Unit)? = null): FirebaseVideoClip {
        if (videoList.isEmpty()) throw IllegalStateException("Video list is empty")
        currentVideoIndex =
            if (currentVideoIndex - 1 >= 0) currentVideoIndex - 1 else videoList.size - 1
        val prevVideo = videoList[currentVideoIndex]
        play(prevVideo, onPrepared)
        return prevVideo
    }

    fun getFormattedTimeRemaining(onResult: (String) -> Unit) {
        val player = mediaPlayer
        if (player == null) {
            onResult("--:--")
            return
        }

        val duration = player.duration
        val position = player.currentPosition

        // Duration is not positive until the player is prepared, so this reports a placeholder now
        // and schedules another attempt; each attempt reads mediaPlayer afresh and stops retrying
        // once it is null or has a duration.
        if (duration <= 0) {
            // Re-try after delay instead of busy-waiting
            Handler(Looper.getMainLooper()).postDelayed({
                getFormattedTimeRemaining(onResult)
            }, 500)
            onResult("--:--") // Initial placeholder
            return
        }

        // Example: a duration of 125000 ms and a position of 5000 ms leave 120000 ms, which is 120
        // s, so minutes 2, seconds 0, and the text 2:00.
        val remaining = duration - position
        val seconds = (remaining / 1000) % 60
        val minutes = (remaining / 1000) / 60

        val timeText = String.format("%d:%02d", minutes, seconds)
        onResult(timeText)
    }


    fun getFormattedDuration(onResult: (String) -> Unit) {
        val player = mediaPlayer
        if (player == null) {
            onResult("--:--")
            return
        }

        val duration = player.duration
        if (duration <= 0) {
            // Retry after delay instead of busy-waiting
            Handler(Looper.getMainLooper()).postDelayed({
                getFormattedDuration(onResult)
            }, 500)
            onResult("--:--")
            return
        }

        // Example: 3723000 ms is 3723 s, giving 62 minutes and 3 seconds; minutes are not folded
        // into hours, so the text is 62:03.
        val seconds = (duration / 1000) % 60
        val minutes = (duration / 1000) / 60

        val timeText = String.format("%d:%02d", minutes, seconds)
        onResult(timeText)
    }


    fun setSurface(surface: Surface) {
        mediaPlayer?.setSurface(surface)
    }

    /**
     * Stores the surface for players created later and also applies it to the current player.
     */
    override fun attachSurface(surface: Surface) {
        this.surface = surface
        setSurface(surface)
    }

    fun setOnCompletionListener(listener: (MediaPlayer) -> Unit) {
        onCompletionCallback = listener
    }
}
