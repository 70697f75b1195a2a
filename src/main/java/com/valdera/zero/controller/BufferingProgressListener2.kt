/*
 * Hides the buffering spinner once a Coil image request finishes, using errorHolder when loading
 * fails and successHolder when it succeeds. onStart and onCancel are empty, so cancellation leaves
 * the spinner shown.
 */
package com.valdera.zero.controller

import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class BufferingProgressListener2(
    private val errorHolder: FeedsAdapter.PostViewHolder,
    private val successHolder: FeedsAdapter.PostViewHolder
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
    }

    override fun onSuccess(
        request: ImageRequest,
        result: SuccessResult
    ) {
        successHolder.bufferingProgressbar.visibility = View.GONE
    }
}
