package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/** Creates the notification channel of the video notifications (kind 1) before any is shown. */
class NotificationSetup(private val context: Context, private val kind: Int) {
    fun setup(context: Context) {
        if (Build.VERSION.SDK_INT < 26) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        manager.createNotificationChannel(NotificationChannel("video_notifications", "Videos", NotificationManager.IMPORTANCE_DEFAULT))
    }
}
