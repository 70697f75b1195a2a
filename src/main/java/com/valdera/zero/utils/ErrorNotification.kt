/*
 * Posts high-importance notifications that open a chosen activity when tapped. Construction
 * registers the channel on Android 8.0 and later. showNotification resolves an icon by name,
 * returns silently without notification permission on Android 13 and later, and posts under a
 * time-derived id. requestNotificationPermission asks for that permission, whose result goes to
 * the activity.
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

class ErrorNotification(private val context: Context) {

    companion object {
        /**
         * Every notification built here uses this id, so it must match the channel registered in
         * createNotificationChannel.
         */
        private const val CHANNEL_ID = "error_notification"
        private const val CHANNEL_NAME = "Error Notifications"
        private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 1001
    }

    init {
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Refers to a raw resource named error_notification_sound in this app's package.
            val soundUri = Uri.parse("android.resource://${context.packageName}/raw/error_notification_sound")
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setSound(soundUri, audioAttributes)
                enableVibration(true)
                enableLights(true)
            }

            val notificationManager = context.getSystemService(NotificationManager::class.java)
            // Re-creating an existing channel id does not duplicate it, and its sound and
            // importance stay as first created.
            notificationManager?.createNotificationChannel(channel)
        }
    }

    fun showNotification(iconResString: String, title: String, message: String, targetActivity: Class<*>) {
        val iconResId = getIconResId(iconResString)

        // 0 means the reference could not be parsed or found; a toast appears and nothing is
        // posted.
        if (iconResId == 0) {
            Toast.makeText(context, "Icon resource not found.", Toast.LENGTH_SHORT).show()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later, a missing permission ends the call with no feedback.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }

        val intent = Intent(context, targetActivity).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Request code 0 for every call means intents for the same activity share one
        // PendingIntent, refreshed by FLAG_UPDATE_CURRENT; API 31 and later require a mutability
        // flag.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(iconResId)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // A millisecond time truncated to Int, so separate calls usually post separate
        // notifications rather than replacing one.
        NotificationManagerCompat.from(context).notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
    }

    // Resolves a reference of the form "@type/name" to a resource id, or 0 if it cannot be resolved.
    private fun getIconResId(iconResString: String): Int {
        val parts = iconResString.split("/")
        if (parts.size == 2) {
            // For "@drawable/ic_error" this gives type "drawable" and name "ic_error";
            // getIdentifier returns 0 if no such resource exists.
            val type = parts[0].replace("@", "")
            val name = parts[1]
            return context.resources.getIdentifier(name, type, context.packageName)
        }
        return 0
    }

    fun requestNotificationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The activity receives 1001 as the request code in its permission result
                // callback.
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), NOTIFICATION_PERMISSION_REQUEST_CODE)
            }
        }
    }
}
