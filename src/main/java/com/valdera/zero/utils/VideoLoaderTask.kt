/*
 * Loads a feed post's video into a FeedsAdapter.PostViewHolder, either from a raw resource or from
 * a remote URL. For a resource, the name lookup runs on a single-thread executor, and the result
 * is posted to the main looper, so the VideoView is only touched on the UI thread. For a URL, Coil
 * loads it into the poster image while the VideoView prepares the same URL. The prepared and error
 * listeners hide the spinner and show the play button, and tapping the poster starts playback.
 * cleanup shuts the executor down.
 */
package com.valdera.zero.utils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import coil.Coil
import coil.request.ImageRequest
import com.valdera.zero.R
import com.valdera.zero.controller.FeedsAdapter
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class VideoLoaderTask(context: Context, private val holder: FeedsAdapter.PostViewHolder) {
    /**
     * Held weakly so that the task does not keep the context alive; lookups stop or skip once it
     * has been collected.
     */
    private val contextRef = WeakReference(context)
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    fun loadVideoFromDevice(resourceName: String) {
        executorService.submit {
            val videoUri = getDeviceVideoUri(resourceName)
            Handler(Looper.getMainLooper()).post {
                prepareAndDisplayVideo(videoUri)
            }
        }
    }

    fun loadVideoFromFirebaseUrl(videoUrl: String) {
        val context = contextRef.get()
        // This is null only when the context has been collected, and then no placeholder is set.
        val defaultPlaceholder = context?.resources?.getIdentifier("video1", "drawable", context.packageName)

        holder.bufferingProgressbar.visibility = View.VISIBLE
        val imageView = holder.layoutPostImage
        val imageLoader = Coil.imageLoader(imageView.context)

        // Coil is given the video URL as image data and draws baseline_error_24 if it cannot
        // decode it; of the listener callbacks, only onError acts, by hiding the spinner.
        val requestBuilder = ImageRequest.Builder(imageView.context)
            .data(videoUrl)
            .target(imageView)
            .apply {
                crossfade(true)
                defaultPlaceholder?.let {
                    placeholder(it)
                }
                error(R.drawable.baseline_error_24)
                listener(
                    onStart = { _ ->
                    },
                    onSuccess = { _, _ ->

                    },
                    onError = { _, _ ->
                        holder.bufferingProgressbar.visibility = View.GONE
                    },
                    onCancel = { _ ->

                    }
                )
            }
            .build()

        imageLoader.enqueue(requestBuilder)

        val videoUri = Uri.parse(videoUrl)
        holder.layoutPostVideo.setVideoURI(videoUri)

        // A local flag captured by both listeners, so the poster click knows whether preparation
        // has finished.
        var prepared = false
        holder.layoutPostVideo.setOnPreparedListener { mp ->
            prepared = true
            holder.bufferingProgressbar.visibility = View.GONE
            holder.videoPlayButton.visibility = View.VISIBLE
            // Seeking to 1 ms shows a frame in the VideoView before playback starts.
            holder.layoutPostVideo.seekTo(1)
        }

        holder.layoutPostVideo.setOnErrorListener { mp, what, extra ->
            holder.bufferingProgressbar.visibility = View.GONE
            holder.videoPlayButton.visibility = View.VISIBLE

            if (context != null) {
                Toast.makeText(context,"Error playing video",Toast.LENGTH_SHORT).show()
            }
            // Returning true marks the error as handled, so VideoView does not show its own error
            // dialog.
            true
        }
        // Tapping the poster starts playback and shows the spinner while the video is not yet prepared.
        holder.layoutPostImage.setOnClickListener {
            // When the video is not prepared yet, the spinner is shown until the prepared or error
            // listener hides it.
            if (!prepared) {
                holder.bufferingProgressbar.visibility = View.VISIBLE
            }
            holder.layoutPostVideo.start()
            holder.videoPlayButton.visibility = View.GONE
        }
    }

    private fun getDeviceVideoUri(resourceName: String): Uri? {
        val context = contextRef.get() ?: return null
        // getIdentifier returns 0 when no raw resource has that name.
        val resId = context.resources.getIdentifier(resourceName, "raw", context.packageName)
        // Builds an android.resource URI from the package name and resource id, which VideoView
        // can play directly.
        return if (resId != 0) Uri.parse("android.resource://${context.packageName}/$resId") else null
    }

    private fun prepareAndDisplayVideo(videoUri: Uri?) {
        if (videoUri == null)
            return
        holder.layoutPostVideo.setVideoURI(videoUri)
        holder.layoutPostVideo.seekTo(1)
    }

    fun cleanup() {
        // shutdownNow interrupts a lookup that is still running; a result already posted to the
        // main looper will still be shown.
        executorService.shutdownNow()
    }
}
