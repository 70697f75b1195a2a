/*
 * Handles the end of a Coil image request for a post. A failure hides the error holder's buffering
 * spinner and shows a toast through the adapter. A success hides the success holder's spinner and
 * enqueues a new request for path.
 */
package com.valdera.zero.controller

import android.view.View
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class BackgroundImageListener2(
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
        // The drawable already loaded in result is not reused, because the new request targets
        // layoutPostImageBG and Coil loads path again for that view.
        val request = ImageRequest.Builder(image.context)
            .data(path)
            .target(image)
            .build()
        imageLoader.enqueue(request)
    }
}
