/*
 * Plays clips from a list on one MediaPlayer drawn onto a Surface, and holds back any play request
 * until a surface is attached. play records the clip; once attachSurface has run, prepareAndPlay
 * resets the shared player and either gives it a local URI or, for http URLs, first downloads the
 * clip on a background thread into a cache file named by its SHA-1. The prepared listener starts
 * playback, hides the loading spinner and runs the callback from the latest play call. isPrepared
 * gates pause, resume, seeking and duration queries, and next and previous wrap around the list.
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
import androidx.core.view.isVisible

import com.valdera.zero.model.FirebaseVideoClip

import java.io.File
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.Executors

class ShortVideosVideoPlayer(
    private val context: Context,
    private var videoList: List<FirebaseVideoClip>,
    private val videoLoadingSpinner: ProgressBar
) : VideoPlayer {

    /**
     * Created on the first prepareAndPlay and reused for every later clip through reset.
     */
    var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null
    /**
     * Holds a clip requested before any surface existed; attachSurface takes it and clears it
     * together with pendingOnPrepared.
     */
    private var pendingVideo: FirebaseVideoClip? = null
    private var pendingOnPrepared: (() -> Unit)? = null
    private var onCompletionCallback: ((MediaPlayer) -> Unit)? = null

    var isPrepared = false
        private set

    /**
     * A single thread, so downloads run one at a time in the order they were requested.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    var currentVideoIndex = 0
    var currentVideo: FirebaseVideoClip? = null

    private var onInfoReadyCallback: (() -> Unit)? = null

    // Incremented for every prepared clip; a download callback for an older clip is ignored.
    private var sourceRequest = 0

    override fun play(video: FirebaseVideoClip, onPrepared: (() -> Unit)?) {
        currentVideo = video
        // The prepared listener reads this field rather than the parameter, so a later play call
        // replaces the callback even for a clip that is still preparing.
        onInfoReadyCallback = onPrepared

        // Defer playback until a surface is attached
        if (surface == null) {
            pendingVideo = video
            pendingOnPrepared = onPrepared
            return
        }

        prepareAndPlay(video, onPrepared)
    }

    private fun prepareAndPlay(video: FirebaseVideoClip, onPrepared: (() -> Unit)?) {

        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().apply {

                setAudioStreamType(AudioManager.STREAM_MUSIC)

                // Listeners are set once, when the player is created, and they read shared fields,
                // so they apply to every clip the player later loads.
                setOnPreparedListener {
                    isPrepared = true
                    videoLoadingSpinner.isVisible = false
                    videoLoadingSpinner.isVisible = false
                    it.start()
                    onInfoReadyCallback?.invoke()
                }

                setOnCompletionListener {
                    onCompletionCallback?.invoke(it)
                    isPrepared = false
                }

                setOnErrorListener { _, _, _ ->
                    videoLoadingSpinner.isVisible = false
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    true
                }

                setOnInfoListener { _, what, _ ->
                    when (what) {
                        MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                            videoLoadingSpinner.isVisible = true
                        }

                        MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                            videoLoadingSpinner.isVisible = false
                        }
                    }
                    true
                }
            }
        }

        // reset returns the player to the idle state, which setDataSource needs before it can take
        // a new clip.
        mediaPlayer!!.reset()
        isPrepared = false
        // Example: play clip A (request 1), then clip B (request 2) before A's download ends; A's
        // callback sees 1 != 2 and does nothing.
        val request = ++sourceRequest

        // The !! holds because this runs only from play or attachSurface once a surface has been
        // set.
        mediaPlayer?.setSurface(surface!!)
        videoLoadingSpinner.isVisible = true

        // Any URL starting with "http", https included, goes through the download cache; anything
        // else is parsed as a URI.
        if (video.videoMP4URL.startsWith("http")) {
            resolveSource(video.videoMP4URL) { localPath ->
                if (request != sourceRequest) return@resolveSource
                mediaPlayer?.setDataSource(localPath)
                mediaPlayer?.prepareAsync()
            }
        } else {
            mediaPlayer?.setDataSource(context, Uri.parse(video.videoMP4URL))
            mediaPlayer?.prepareAsync()
        }
    }

    // Downloads the remote video into the cache directory (once) and hands back the local path on the main thread
    private fun resolveSource(url: String, onReady: (String) -> Unit) {
        executor.execute {
            try {
                val file = getCacheFile(url)

                // An existing cache file is reused, so a clip downloaded before plays without
                // fetching it again.
                if (!file.exists()) {
                    // The copy goes to a .part file and is renamed only when complete, so a
                    // partial download never sits under the final name; on failure onReady is
                    // never called.
                    val temp = File(file.path + ".part")
                    URL(url).openStream().use { input ->
                        temp.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                    check(temp.renameTo(file)) { "Cache rename failed" }
                }

                mainHandler.post { onReady(file.absolutePath) }

            } catch (e: Exception) {
                Log.e("ShortVideosPlayer", "Cache failed", e)
                mainHandler.post { videoLoadingSpinner.isVisible = false }
            }
        }
    }

    private fun getCacheFile(url: String): File {
        val hash = sha1(url)
        return File(context.cacheDir, "$hash.mp4")
    }

    /**
     * Each byte becomes two lowercase hex digits, so the 20-byte digest gives a 40-character name
     * for the same URL every time.
     */
    private fun sha1(input: String): String {
        val digest = MessageDigest.getInstance("SHA-1")
        return digest.digest(input.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    /**
     * Unlike resume, this does not check isPrepared.
     */
    fun start() = mediaPlayer?.start()

    fun pause() {
        if (mediaPlayer != null && isPrepared) {
            try {
                if (mediaPlayer!!.isPlaying) mediaPlayer!!.pause()
            } catch (e: IllegalStateException) {
                Log.e("ShortVideosPlayer", "Pause failed", e)
            }
        }
    }

    fun resume() {
        if (mediaPlayer != null && isPrepared) {
            try {
                mediaPlayer!!.start()
            } catch (e: IllegalStateException) {
                Log.e("ShortVideosPlayer", "Resume failed", e)
            }
        }
    }

    override fun stop() {
        mediaPlayer?.apply {
            // stop is called only when prepared, then reset returns the player to idle from any
            // state.
            if (isPrepared) stop()
            reset()
        }
        isPrepared = false
    }

    override fun isPlaying(): Boolean =
        isPrepared && mediaPlayer?.isPlaying == true

    fun seekTo(position: Int) {
        if (isPrepared) mediaPlayer?.seekTo(position)
    }

    fun getCurrentPosition(): Int = mediaPlayer?.currentPosition ?: 0

    fun getVideoDuration(): Int {
        // Returns 0 while unprepared or while the player reports no positive duration.
        return if (isPrepared && (mediaPlayer?.duration ?: 0) > 0)
            mediaPlayer!!.duration else 0
    }

    fun next(onPrepared: (() -> Unit)? = null): FirebaseVideoClip {
        // Example: with 5 clips and index 4, (4 + 1) % 5 = 0 wraps to the first clip.
        currentVideoIndex = (currentVideoIndex + 1) % videoList.size
        val video = videoList[currentVideoIndex]
        play(video, onPrepared)
        return video
    }

    fun previous(onPrepared: (() -> Unit)? = null): FirebaseVideoClip {
        currentVideoIndex =
            if (currentVideoIndex - 1 < 0) videoList.size - 1 else currentVideoIndex - 1
        val video = videoList[currentVideoIndex]
        play(video, onPrepared)
        return video
    }

    fun getFormattedTimeRemaining(onResult: (String) -> Unit) {
        mediaPlayer?.let { player ->
            val duration = player.duration
            if (duration > 0) {
                // Example: 125000 ms remaining gives 125000 / 60000 = 2 and (125000 / 1000) % 60 =
                // 5, shown as "2:05".
                val remaining = duration - player.currentPosition
                onResult(
                    String.format(
                        "%d:%02d",
                        remaining / 60000,
                        (remaining / 1000) % 60
                    )
                )
            } else onResult("--:--")
        } ?: onResult("--:--")
    }

    /**
     * Gives "--:--" when there is no player or when the duration is not positive.
     */
    fun getFormattedDuration(onResult: (String) -> Unit) {
        mediaPlayer?.let { player ->
            val duration = player.duration
            if (duration > 0) {
                onResult(
                    String.format(
                        "%d:%02d",
                        duration / 60000,
                        (duration / 1000) % 60
                    )
                )
            } else onResult("--:--")
        } ?: onResult("--:--")
    }

    override fun attachSurface(surface: Surface) {
        this.surface = surface

        // Only the latest play request made without a surface is kept; it starts as soon as a
        // surface arrives.
        pendingVideo?.let {
            val cb = pendingOnPrepared
            pendingVideo = null
            pendingOnPrepared = null
            prepareAndPlay(it, cb)
        }
    }

    fun setOnCompletionListener(listener: (MediaPlayer) -> Unit) {
        onCompletionCallback = listener
    }

}
