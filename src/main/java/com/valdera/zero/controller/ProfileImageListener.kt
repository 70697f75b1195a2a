package com.valdera.zero.controller

import coil.Coil
import coil.result
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.valdera.zero.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProfileImageListener(
    private val holder: FeedsAdapter.PostViewHolder,
    private val profileImageUrl: String,
) : ImageRequest.Listener {

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // After a failure, waits five seconds on the main thread, then requests the same URL once
        // more if the view has not been given a newer request in the meantime.
        CoroutineScope(Dispatchers.Main).launch {
            delay(5000)
            if (holder.profileImage.result?.request != request) return@launch
            val loader = Coil.imageLoader(holder.profileImage.context)
            val newRequest =
                ImageRequest.Builder(holder.profileImage.context).data(profileImageUrl)
                    .target(holder.profileImage)
                    .apply {
                        crossfade(true)
                        // The retry has no listener, so a second failure shows this drawable
                        // instead of retrying again.
                        error(R.drawable.baseline_error_24)
                    }.build()
            loader.enqueue(newRequest)
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {}

    override fun onStart(request: ImageRequest) {}


    override fun onCancel(request: ImageRequest) {}
}
