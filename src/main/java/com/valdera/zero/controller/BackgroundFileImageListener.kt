/*
 * Reacts to a Coil image request for a post. On failure it hides the error holder's buffering
 * spinner and has the adapter show a toast. On success it hides the success holder's spinner and
 * loads the local file at path into that holder's background image view.
 */
package com.valdera.zero.controller

import android.view.View
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import java.io.File

/**
 * errorHolder and successHolder can be different holders, and each callback touches only its own.
 */
class BackgroundFileImageListener(
    private val errorHolder: FeedsAdapter.PostViewHolder,
    private val adapter: FeedsAdapter,
    private val successHolder: FeedsAdapter.PostViewHolder,
    private val path: String,
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {

    }

    override fun onCancel(request: ImageRequest) {

    }

    override fun onError(
        request: ImageRequest,
        result: ErrorResult
    ) {
        errorHolder.bufferingProgressbar.visibility = View.GONE
        adapter.showToast("Failed to load image!")
    }

    override fun onSuccess(
        request: ImageRequest,
        result: SuccessResult
    ) {
        successHolder.bufferingProgressbar.visibility = View.GONE
        val image = successHolder.layoutPostImageBG
        val imageLoader = Coil.imageLoader(image.context)
        // Wrapping path in File makes Coil read it as a file on the device.
        val filePath = File(path)
        val request = ImageRequest.Builder(image.context)
            .data(filePath)
            .target(image)
            .build()
        imageLoader.enqueue(request)
    }
}
