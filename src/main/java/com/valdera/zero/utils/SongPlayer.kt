package com.valdera.zero.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdera.zero.model.FirebaseMusicSong

/**
 * Plays one song at a time through a single MediaPlayer. allSongs is the queue and is shuffled in
 * place, so the list the caller passed in is reordered too.
 */
class SongPlayer(private val context: Context, private var allSongs: MutableList<FirebaseMusicSong>) {

    var mediaPlayer: MediaPlayer? = null
    /**
     * play() never updates this or currentSongIndex. Only nextSong and previousSong do.
     */
    var currentSong: FirebaseMusicSong = FirebaseMusicSong(0, "", "", "", "", "", false, "", false) // Store currently playing song
    private var currentSongIndex = 0 // Keep track of current song index
    private var isShuffleEnabled = false // Track shuffle state
    private var isPrepared = false // True once the current player has finished preparing
    /**
     * This is a copy taken at construction, so songs added to allSongs later are lost when shuffle
     * is turned off. It is empty only if the queue started empty.
     */
    private var originalOrder = allSongs.toMutableList() // Store the original order of the queue

    // General function to play any song
    fun play(song: FirebaseMusicSong, onReady: (() -> Unit)? = null) {
        // If a song is currently playing, fade it out before starting the new one
        mediaPlayer?.let { player ->
            if (player.isPlaying) {
                // Fade out current song
                val fadeAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 500 // Fade duration in milliseconds
                    addUpdateListener { animation ->
                        val volume = animation.animatedValue as Float
                        if (mediaPlayer === player) player.setVolume(volume, volume)
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        // The old player is released only after the fade reaches volume 0. The new
                        // song starts 500 ms after play() is called.
                        override fun onAnimationEnd(animation: Animator) {
                            stop() // Stop the currently playing song
                            startNewSong(song, onReady) // Start new song after fade out
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }
                fadeAnimator.start()
            } else {
                // If no song is playing, stop any active player and start the new song
                stop()
                startNewSong(song, onReady)
            }
        } ?: run {
            stop()
            startNewSong(song, onReady)
        }
    }

    private fun startNewSong(song: FirebaseMusicSong, onReady: (() -> Unit)?) {
        // stop() has already released the previous player before this reference is replaced.
        mediaPlayer = MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setDataSource(song.songMP3URL)
            Log.d("MusicLogsSongPlayer", "Starting new song: ${song.title}, ${song.songMP3URL}")
            Log.d("MusicLogsSongPlayer", "Starting new song: ${song.title}, ${song.albumArtUrl}")
            Log.d("MusicLogsSongPlayer", "Starting new song: ${song.title}, ${song.lyrics.take(10)}")
            // Playback and onReady happen only after asynchronous preparation finishes, not when
            // play() returns.
            setOnPreparedListener {
                isPrepared = true
                it.start()
                onReady?.invoke() // Callback after the song is prepared
            }
            // Returning true consumes the error, so MediaPlayer does not also call an
            // OnCompletionListener.
            setOnErrorListener { _, _, _ ->
                MaterialAlertDialogBuilder(context)
                    .setTitle("Confirmation")
                    .setMessage("Something went wrong.")
                    .setNeutralButton("Ok", null)
                    .show()
                true // Error handled
            }
            prepareAsync()
        }
    }

    // Pause the currently playing song
    fun pause() {
        mediaPlayer?.pause()
    }

    // Resume the currently paused song
    fun resume() {
        mediaPlayer?.start()
    }

    // Stop and release the media player
    private fun stop() {
        // Once this is null, pause, resume, seekTo and setVolume do nothing, and the getters
        // return 0 or "--:--".
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
    }

    // Check if the media player is currently playing
    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    // Enable or disable shuffle mode
    fun setShuffle(enableShuffle: Boolean) {
        isShuffleEnabled = enableShuffle

        if (isShuffleEnabled) {
            // When shuffle is enabled, shuffle the queue
            if (originalOrder.isEmpty()) {
                originalOrder.addAll(allSongs) // Save original order before shuffling
            }
            allSongs.shuffle() // Shuffle the list
            // indexOf compares with equals. If currentSong is not in the queue, for example the
            // initial placeholder, this becomes -1; nextSong then goes to 0 and previousSong to
            // the last song.
            currentSongIndex = allSongs.indexOf(currentSong) // Maintain current song position
            Toast.makeText(context, "Shuffle is enabled", Toast.LENGTH_SHORT).show()
        } else {
            // When shuffle is disabled, restore the original queue
            if (originalOrder.isNotEmpty()) {
                allSongs.clear()
                allSongs.addAll(originalOrder) // Restore the original order
                currentSongIndex = allSongs.indexOf(currentSong) // Update index for current song
            }
            Toast.makeText(context, "Shuffle is disabled", Toast.LENGTH_SHORT).show()
        }
    }

    // Play the next song in the queue
    fun nextSong(onReady: (() -> Unit)? = null): FirebaseMusicSong {
        // Throws on an empty queue, so callers must check first.
        if (allSongs.isEmpty()) {
            throw IllegalStateException("No songs available")
        }

        // Wraps around. With 3 songs, index 2 goes to 0.
        currentSongIndex = if (currentSongIndex < allSongs.size - 1) {
            currentSongIndex + 1
        } else {
            0 // Loop back to the first song
        }

        currentSong = allSongs[currentSongIndex]
        play(currentSong, onReady)

        Toast.makeText(context, "Next song", Toast.LENGTH_SHORT).show()
        return currentSong
    }

    // Play the previous song in the queue
    fun previousSong(onReady: (() -> Unit)? = null): FirebaseMusicSong {
        if (allSongs.isEmpty()) {
            throw IllegalStateException("No songs available")
        }

        // Wraps around. With 3 songs, index 0 goes to 2.
        currentSongIndex = if (currentSongIndex > 0) {
            currentSongIndex - 1
        } else {
            allSongs.size - 1 // Loop back to the last song
        }

        currentSong = allSongs[currentSongIndex]
        play(currentSong, onReady)

        return currentSong
    }

    // Seek to a specific position in the current song
    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }

    // Get the current playback position
    fun getCurrentPosition(): Int {
        return if (isPrepared) mediaPlayer?.currentPosition ?: 0 else 0
    }

    // Get the total duration of the current song
    fun getSongDuration(): Int {
        return if (isPrepared) mediaPlayer?.duration ?: 0 else 0
    }

    // Get the time remaining in 0:00 format with optional retry if the duration is not yet known
    fun getTimeRemaining(retryIfIncomplete: Boolean = true, onResult: (String) -> Unit) {
        mediaPlayer?.let {
            val duration = if (isPrepared) it.duration else 0
            val currentPosition = if (isPrepared) it.currentPosition else 0

            // Duration stays at or below 0 until the player is prepared. The check repeats every
            // 500 ms, and onResult receives "--:--" on every attempt, so it can fire several
            // times.
            if (duration <= 0 && retryIfIncomplete) {
                // Retry after 500ms if the duration is not yet known
                Handler(Looper.getMainLooper()).postDelayed({
                    getTimeRemaining(retryIfIncomplete, onResult)
                }, 500)
                onResult("--:--") // Temporary value while retrying
                return
            }

            val remaining = duration - currentPosition
            // Integer division truncates. For example, 125000 ms remaining gives 2:05.
            val minutes = (remaining / 1000) / 60
            val seconds = (remaining / 1000) % 60
            onResult(String.format("%d:%02d", minutes, seconds)) // Return formatted 0:00
        } ?: onResult("--:--") // Default value when mediaPlayer is null
    }

    // Get the length of the current song in 0:00 format with optional retry if duration is incomplete
    fun getSongLength(retryIfIncomplete: Boolean = true, onResult: (String) -> Unit) {
        mediaPlayer?.let {
            val duration = if (isPrepared) it.duration else 0

            if (duration <= 0 && retryIfIncomplete) {
                // Retry after 500ms if the duration is not yet known
                Handler(Looper.getMainLooper()).postDelayed({
                    getSongLength(retryIfIncomplete, onResult)
                }, 500)
                onResult("--:--") // Temporary value while retrying
                return
            }

            // For example, a duration of 200500 ms gives 3:20.
            val minutes = (duration / 1000) / 60
            val seconds = (duration / 1000) % 60
            onResult(String.format("%d:%02d", minutes, seconds)) // Return formatted 0:00
        } ?: onResult("--:--") // Default value when mediaPlayer is null
    }

    // Set the volume of the player
    fun setVolume(volume: Float) {
        mediaPlayer?.setVolume(volume, volume)
    }
}
