package com.valdera.zero.controller

import android.util.Log
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The answers of the feed's push requests (follow, like, share, comment): fire and forget, so the
 * answer is closed unread and a failure is only logged.
 */
open class FeedsNotificationCallback(private val tag: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Log.w(tag, "Notification request failed: " + e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
    }
}

class FollowNotificationCallback(@Suppress("UNUSED_PARAMETER") adapter: FeedsAdapter) : FeedsNotificationCallback("FollowNotification")

class LikeNotificationCallback(@Suppress("UNUSED_PARAMETER") adapter: FeedsAdapter) : FeedsNotificationCallback("LikeNotification")

class ShareNotificationCallback(@Suppress("UNUSED_PARAMETER") adapter: FeedsAdapter) : FeedsNotificationCallback("ShareNotification")

class CommentNotificationCallback(@Suppress("UNUSED_PARAMETER") adapter: FeedsAdapter) : FeedsNotificationCallback("CommentNotification")
