/*
 * Shows one low-importance notification for an upload and keeps changing it in place, from an
 * indeterminate bar to a determinate bar to a finished state. The constructor creates the channel.
 * showUploadingNotification must run first, because it creates the builder that updateProgress and
 * completeNotification change and post again. On Android 13 and later, each of the three methods
 * returns without doing anything if POST_NOTIFICATIONS is not granted.
 */
package com.valdera.zero.utils

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class UploadingProgressNotification(private val context: Context) {

    private val notificationManager = NotificationManagerCompat.from(context)
    /**
     * Set only by showUploadingNotification; if updateProgress or completeNotification reads it
     * before that, lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var builder: NotificationCompat.Builder

    companion object {
        private const val CHANNEL_ID = "upload_progress_channel"
        private const val CHANNEL_NAME = "Upload Progress"
        /**
         * Every notify call uses this one id, so each call replaces the notification already
         * shown.
         */
        private const val NOTIFICATION_ID = 2001
    }

    init {
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android O; earlier versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW shows the notification without sound.
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            channel.description = "Shows upload progress"
            val manager = context.getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(channel)
        }
    }

    fun showUploadingNotification(title: String, message: String) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // A new builder is made on each call, so a second upload starts again from the
        // indeterminate state.
        builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOnlyAlertOnce(true)
            .setProgress(100, 0, true)
            .setAutoCancel(true)

        // setOnlyAlertOnce stops later posts under the same id from alerting again, and
        // setProgress(100, 0, true) shows an animated bar with no fixed value.
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    // Update progress notification (call each time with updated progress)
    fun updateProgress(progress: Int, maxProgress: Int = 100) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // This switches to a determinate bar; for example, progress 40 with the default max of 100
        // fills 40% of it.
        builder.setProgress(maxProgress, progress, false)
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    // Mark notification as complete
    fun completeNotification(finalMessage: String = "Upload complete") {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // The same builder is reused, so the title stays, and setProgress(0, 0, false) removes the
        // bar.
        builder.setContentText(finalMessage)
            .setProgress(0, 0, false)
            .setSmallIcon(android.R.drawable.stat_sys_upload_done)
            .setAutoCancel(true)
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }
}
