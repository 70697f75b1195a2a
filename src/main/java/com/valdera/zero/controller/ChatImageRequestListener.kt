/*
 * Hides the chat binding's loading progress bar when a Coil image request ends, using errorHolder
 * on failure and successHolder on success.
 */
package com.valdera.zero.controller

import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import unnamed.ChatBinding

class ChatImageRequestListener(
    private val errorHolder: ChatBinding,
    private val successHolder: ChatBinding
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {}
    /**
     * Start and cancel leave the progress bar as it is.
     */
    override fun onCancel(request: ImageRequest) {}

    override fun onError(request: ImageRequest, result: ErrorResult) {
        errorHolder.loadingProgressbar.visibility = View.GONE
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        successHolder.loadingProgressbar.visibility = View.GONE
    }
}
