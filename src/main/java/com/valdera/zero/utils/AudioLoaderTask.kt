/*
 * Builds a MediaPlayer for a URI on a single background thread, then hands it back on the main
 * thread to a feed view holder, which stores it and sizes its seek bar to the duration. cleanup
 * stops that thread and releases the holder's player, so it should run when the holder is
 * recycled.
 */
package com.valdera.zero.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.valdera.zero.controller.FeedsAdapter
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AudioLoaderTask(
    context: Context,
    private val holder: FeedsAdapter.PostViewHolder
) {

    /**
     * Held weakly so a queued load does not keep the context alive; if it has been collected,
     * createMediaPlayer returns null and nothing is attached.
     */
    private val contextRef = WeakReference(context)
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    fun loadAudio(uri: Uri) {
        executorService.submit {
            val mediaPlayer = createMediaPlayer(uri)
            Handler(Looper.getMainLooper()).post {
                // Checking isShutdown on the main thread lets a cleanup that ran mid-load win, so
                // the late player is released instead of leaking into the holder.
                if (executorService.isShutdown) mediaPlayer?.release() else updateUI(mediaPlayer)
            }
        }
    }

    private fun createMediaPlayer(uri: Uri): MediaPlayer? {
        val context = contextRef.get() ?: return null

        return try {
            MediaPlayer.create(context, uri)?.apply {
                setOnPreparedListener {
                    holder.seekBar.max = duration
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun updateUI(mediaPlayer: MediaPlayer?) {
        mediaPlayer?.let {
            holder.audioPlayer = it
            holder.itemView.tag = it
            holder.seekBar.max = it.duration
        }
    }

    fun cleanup() {
        executorService.shutdownNow()
        holder.audioPlayer?.release()
        holder.audioPlayer = null
    }
}
