/*
 * Posts high-priority notifications on one channel with a bundled sound, each opening a chosen
 * activity when tapped. Building an instance registers the channel on Android 8 and later, so it
 * exists before showNotification builds against CHANNEL_ID. showNotification resolves the icon
 * from a "@type/name" string, skips posting when POST_NOTIFICATIONS is missing on Android 13 and
 * later, copies simple extras into the launch intent and wraps it in an immutable PendingIntent.
 * requestNotificationPermission asks for that permission, and the activity receives the answer
 * under request code 1001.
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

class GeneralNotification(private val context: Context) {

    init {
        // Runs on every construction; re-registering an existing channel id does not change its
        // sound or importance, so edits below do not reach devices where the channel already
        // exists.
        createNotificationChannel()
    }

    companion object {
        private const val CHANNEL_ID = "general_notification"
        private const val CHANNEL_NAME = "General Notifications"
        private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 1001
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26; older versions rely on the builder's
        // priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Points at the raw resource general_notification_sound inside this app's own package.
            val soundUri =
                Uri.parse("android.resource://${context.packageName}/raw/general_notification_sound")

            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setSound(soundUri, attributes)
                enableVibration(true)
                enableLights(true)
            }

            val manager = context.getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(channel)
        }
    }

    /**
     * @param iconResString: e.g. "@drawable/generals_zero_logo"
     * @param title: "Notification Title"
     * @param message: "Notification Message"
     * @param targetActivity: Activity to open on tap
     * @param extraData: Map of key-value pairs to pass to the activity
     */
    fun showNotification(
        iconResString: String,
        title: String,
        message: String,
        targetActivity: Class<*>,
        extraData: Map<String, Any?>? = null
    ) {
        val iconResId = getIconResId(iconResString)
        // getIdentifier returns 0 when nothing matches, and a notification cannot be posted
        // without a small icon, so only a toast is shown.
        if (iconResId == 0) {
            Toast.makeText(context, "Icon resource not found.", Toast.LENGTH_SHORT).show()
            return
        }

        // On API 33 and later the notification is dropped without feedback until
        // requestNotificationPermission has been granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Permission not granted, request it elsewhere in your activity flow
            return
        }

        val intent = Intent(context, targetActivity).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Only String, Int, Boolean, Long, Float and Double values are copied; nulls and other
            // types are skipped.
            extraData?.forEach { (key, value) ->
                when (value) {
                    is String -> putExtra(key, value)
                    is Int -> putExtra(key, value)
                    is Boolean -> putExtra(key, value)
                    is Long -> putExtra(key, value)
                    is Float -> putExtra(key, value)
                    is Double -> putExtra(key, value)
                }
            }
        }

        // Keeps the low 32 bits of the clock (possibly negative) and doubles as the PendingIntent
        // request code, so each posting keeps its own extras; two posts in the same millisecond
        // share an id and the later replaces the earlier.
        val notificationId = System.currentTimeMillis().toInt()

        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(iconResId)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        with(NotificationManagerCompat.from(context)) {
            notify(notificationId, builder.build())
        }
    }

    private fun getIconResId(iconResString: String): Int {
        // iconResString example: "@drawable/generals_zero_logo"
        val parts = iconResString.split("/")
        // For example "@drawable/generals_zero_logo" splits into "@drawable" and
        // "generals_zero_logo", giving type "drawable"; input without exactly one slash yields 0.
        return if (parts.size == 2) {
            val type = parts[0].replace("@", "")
            val name = parts[1]
            context.resources.getIdentifier(name, type, context.packageName)
        } else 0
    }

    fun requestNotificationPermission(activity: Activity) {
        // Below API 33 notifications need no runtime grant, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ActivityCompat.checkSelfPermission(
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
