/*
 * Posts high-priority notifications on a dedicated channel that plays a bundled raw sound,
 * vibrates and flashes lights. The channel is set up on construction, so showNotification can use
 * CHANNEL_ID right away. showNotification resolves the icon from a "type/name" string, and returns
 * without posting if the icon is missing or POST_NOTIFICATIONS is not granted on Android 13+.
 * Tapping the notification opens the given activity in a fresh task. requestNotificationPermission
 * asks an activity for that permission, and the result is delivered to the activity under request
 * code 1003.
 */
package com.valdera.zero.utils

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class SuccessNotification(private val context: Context) {

    companion object {
        private const val CHANNEL_ID = "success_notification"
        private const val CHANNEL_NAME = "Success Notifications"
        private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 1003
    }

    init {
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26, so below that no channel is created and the builder's
        // priority applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Set up the sound for the notification channel
            val soundUri: Uri =
                Uri.parse("android.resource://" + context.packageName + "/raw/success_notification_sound")
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            // Once a channel with this ID exists, recreating it does not change its sound or
            // importance, so edits here only reach fresh installs or a cleared channel.
            val channel =
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
                    .apply {
                        setSound(soundUri, audioAttributes)
                        enableVibration(true)
                        enableLights(true)
                    }

            val notificationManager =
                context.getSystemService(NotificationManager::class.java) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showNotification(
        iconResString: String,
        title: String,
        message: String,
        targetActivity: Class<*>
    ) {
        val iconResId = getIconResId(iconResString)
        // getIdentifier returns 0 when no resource matches, so the user sees a toast and nothing
        // is posted.
        if (iconResId == 0) {
            Toast.makeText(context, "Icon resource not found.", Toast.LENGTH_SHORT).show()
            return
        }

        // Check notification permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the runtime permission the call returns silently, with no message.
            return
        }

        val intent = Intent(context, targetActivity).apply {
            // Together these flags clear any existing task and make targetActivity its new root;
            // NEW_TASK also allows starting from a non-activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // With request code 0, notifications for the same target share one PendingIntent, which
        // FLAG_UPDATE_CURRENT refreshes.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(iconResId)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH) // Ensure it's heads-up
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        with(NotificationManagerCompat.from(context)) {
            // The ID is the current time truncated to Int, so successive calls normally add new
            // notifications instead of replacing one.
            notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
        }
    }

    private fun getIconResId(iconResString: String): Int {
        // For example, "@drawable/ic_check" gives type "drawable" and name "ic_check"; any string
        // without exactly one slash yields 0.
        val parts = iconResString.split("/")
        if (parts.size == 2) {
            val resType = parts[0].replace("@", "")
            val resName = parts[1]
            return context.resources.getIdentifier(resName, resType, context.packageName)
        }
        return 0
    }

    fun requestNotificationPermission(activity: Activity) {
        // Nothing is requested below Android 13 or when permission is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    NOTIFICATION_PERMISSION_REQUEST_CODE
                )
            }
        }
    }
}
