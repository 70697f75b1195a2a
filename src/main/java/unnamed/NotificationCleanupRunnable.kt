package unnamed

import com.valdera.zero.view.Videos

/** Clears the video notifications once the Videos screen is back in front. */
class NotificationCleanupRunnable(private val videos: Videos, private val kind: Int) : Runnable {
    override fun run() {
        videos.dismissCallNotifications(videos.intent)
    }
}
