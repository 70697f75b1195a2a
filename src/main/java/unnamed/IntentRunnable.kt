package unnamed

import android.content.Intent
import com.valdera.zero.view.Videos

/** Handles an intent that reached the running Videos screen, once its window is laid out. */
class IntentRunnable(private val videos: Videos, private val intent: Intent, private val kind: Int) : Runnable {
    override fun run() {
        videos.handleIncomingIntent(intent)
    }
}
