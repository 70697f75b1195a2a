/*
 * Posts a high-importance chat notification for one incoming message and records it as the latest
 * notified conversation. Constructing the class creates the notification channel. showNotification
 * checks the app icon and the posting permission, then posts at once with a placeholder avatar
 * chosen by gender. It also asks Coil for the sender's picture and reposts under the same id when
 * the picture arrives. buildAndShowNotification does each post: it saves the ids through
 * NotificationConversationRepository, builds a tap intent opening User and three broadcast actions
 * for NotificationReceiver, then notifies.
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
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.target.Target
import com.valdera.zero.R
import com.valdera.zero.view.User

class NewMessageNotification(private val context: Context) {

    /**
     * Holds the URL from the most recent showNotification call. buildAndShowNotification copies it
     * into the tap and reply intents, including on the later call from the image callback.
     */
    private var authorProfileImageUrlIntentString = ""

    companion object {
        private const val CHANNEL_ID = "message_notification"
        private const val CHANNEL_NAME = "New Message Notifications"
        /**
         * Request code passed to requestPermissions; the activity gets it back together with the
         * permission result.
         */
        private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 1001
    }

    init {
        createNotificationChannel()
    }

    /**
     * Notification channels exist only from Android 8.0 (O), so older versions skip this and rely
     * on the builder's priority. Once a channel exists, the system keeps its sound and importance,
     * so building this class again with the same CHANNEL_ID leaves those unchanged.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Points at the raw resource new_message_notification_sound inside this app's package.
            val soundUri =
                Uri.parse("android.resource://" + context.packageName + "/raw/new_message_notification_sound")
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            val channel =
                NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    setSound(soundUri, audioAttributes)
                    enableVibration(true)
                    enableLights(true)
                }

            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            // getSystemService may return null, in which case no channel is created.
            notificationManager?.createNotificationChannel(channel)
        }
    }

    fun showNotification(
        authorProfileImageUrl: String,
        authorGender: String,
        conversationId: String,
        senderId: String,
        senderName: String,
        senderSurname: String,
        senderHandler: String,
        receiverID: String,
        receiverName: String,
        receiverSurname: String,
        receiverHandler: String,
        message: String
    ) {
        // The current time cut to its low 32 bits, so it may be negative. It is the notification
        // id and the base for all four PendingIntent request codes.
        val notificationId = System.currentTimeMillis().toInt()
        // Resolves the launcher icon by name. A result of 0 means it was not found, and the
        // notification is then dropped with a toast.
        val appIconResId = getIconResId("@mipmap/ic_launcher")
        val imageLoader = Coil.imageLoader(context)

        if (appIconResId == 0) {
            Toast.makeText(context, "Icon resource not found.", Toast.LENGTH_SHORT).show()
            return
        }

        // From Android 13 (TIRAMISU), posting needs the runtime POST_NOTIFICATIONS permission.
        // Without it, nothing is posted and no image is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(context, "Notification permission not granted.", Toast.LENGTH_SHORT)
                .show()
            return
        }

        // Set before any build call, so both the placeholder post and the later image post put
        // this URL into their intents.
        authorProfileImageUrlIntentString = authorProfileImageUrl

        // Any value other than "male" (case-insensitive) uses the same icon as "female". For
        // example, "Male" gives baseline_person_24, while "" gives baseline_person_2_24.
        val drawableRes = when (authorGender.lowercase()) {
            "male" -> R.drawable.baseline_person_24
            "female" -> R.drawable.baseline_person_2_24
            else -> R.drawable.baseline_person_2_24
        }

        val fallbackBitmap =
            getBitmapFromVectorDrawable(context, drawableRes)

        // The placeholder post goes first so the message appears without waiting for the network.
        // If the icon can't be drawn, only a toast is shown, but the image request below still
        // runs.
        if (fallbackBitmap != null) {
            buildAndShowNotification(
                fallbackBitmap, appIconResId,
                notificationId,
                conversationId,
                senderId,
                senderName,
                senderSurname,
                senderHandler,
                receiverID,
                receiverName,
                receiverSurname,
                receiverHandler,
                message,
            )

        } else {
            Toast.makeText(context, "Failed to decode fallback image.", Toast.LENGTH_SHORT).show()
        }

        // Loads the sender's picture. Hardware bitmaps are turned off so the result is an ordinary
        // in-memory bitmap that can be passed to setLargeIcon.
        val imageRequest = ImageRequest.Builder(context)
            .data(authorProfileImageUrl)
            .allowHardware(false)
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) {}
                // Posts again with the same notificationId, which replaces the placeholder.
                // setOnlyAlertOnce keeps this second post from sounding while the first is still
                // shown. All other arguments match the first post, so the repository row is
                // rewritten with the same values.
                override fun onSuccess(result: Drawable) {
                    val bitmap = if (result is BitmapDrawable) {
                        result.bitmap
                    } else {
                        // Drawables that are not bitmaps are rendered into a new bitmap at their
                        // intrinsic size.
                        result.toBitmap()
                    }
                    buildAndShowNotification(
                        bitmap,
                        appIconResId,
                        notificationId,
                        conversationId,
                        senderId,
                        senderName,
                        senderSurname,
                        senderHandler,
                        receiverID,
                        receiverName,
                        receiverSurname,
                        receiverHandler,
                        message,
                    )
                }

                // On failure the target does nothing, so the placeholder notification stays; the
                // listener below reports the failure with a toast.
                override fun onError(error: Drawable?) {}
            })
            .listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {}
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    Toast.makeText(context, "Failed to update image.", Toast.LENGTH_SHORT).show()
                }

                override fun onCancel(request: ImageRequest) {}
            })
            .build()

        // enqueue returns at once. The callbacks above run later, after showNotification has
        // already returned.
        imageLoader.enqueue(imageRequest)
    }

    private fun getIconResId(iconResString: String): Int {
        val parts = iconResString.split("/")
        if (parts.size == 2) {
            val type = parts[0].replace("@", "")
            val name = parts[1]
            return context.resources.getIdentifier(name, type, context.packageName)
        }
        return 0
    }

    /**
     * Draws the drawable onto a new bitmap of its intrinsic width and height, stretched to fill
     * the canvas. Returns null only when getDrawable yields no drawable.
     */
    private fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
        val bitmap = createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Prompts only on Android 13 and later, and only while the permission is missing. The answer
     * arrives asynchronously in the activity, so showNotification may still find the permission
     * denied right after this call.
     */
    fun requestNotificationPermission(activity: Activity) {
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

    private fun buildAndShowNotification(
        profileBitmap: Bitmap,
        appIconResId: Int,
        notificationId: Int,
        conversationId: String,
        senderId: String,
        senderName: String,
        senderSurname: String,
        senderHandler: String,
        receiverID: String,
        receiverName: String,
        receiverSurname: String,
        receiverHandler: String,
        message: String
    ) {
        // Stores receiverID and conversationId in the DAO's single row, overwriting whatever the
        // previous notification saved. This runs on every post, including the repost from the
        // image callback.
        val repository = NotificationConversationRepository(context)
        repository.saveNotificationConversation(notificationId, receiverID, conversationId)

        // FLAG_ACTIVITY_NEW_TASK lets User be started from a context that need not be an activity.
        // FLAG_ACTIVITY_CLEAR_TASK replaces any existing task with this screen.
        val pendingIntent = Intent(context, User::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("authorID", senderId)
            putExtra("conversationID", conversationId)
            putExtra("authorName", senderName)
            putExtra("authorSurname", senderSurname)
            putExtra("authorHandler", senderHandler)
            putExtra("receiverID", receiverID)
            putExtra("receiverName", receiverName)
            putExtra("receiverSurname", receiverSurname)
            putExtra("receiverHandler", receiverHandler)
            putExtra("authorProfileImageUrl", authorProfileImageUrlIntentString)
        }.let {
            // The request code is the notification id, so each notification keeps its own chat;
            // FLAG_UPDATE_CURRENT only refreshes the same notification's intent.
            PendingIntent.getActivity(
                context, notificationId, it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // The typed reply arrives in the broadcast's result bundle under "key_text_reply", the key
        // NotificationReceiver must use to read it.
        val remoteInput = RemoteInput.Builder("key_text_reply")
            .setLabel("Reply")
            .build()

        // Carries the same sender and receiver details as the tap intent plus the notificationId.
        // The sender id's key is "authorId" here but "authorID" in the tap intent.
        val replyIntent = Intent(context, NotificationReceiver::class.java).apply {
            action = "REPLY_ACTION"
            putExtra("conversationId", conversationId)
            putExtra("notificationId", notificationId)
            putExtra("authorId", senderId)
            putExtra("authorName", senderName)
            putExtra("authorSurname", senderSurname)
            putExtra("authorHandler", senderHandler)
            putExtra("receiverID", receiverID)
            putExtra("receiverName", receiverName)
            putExtra("receiverSurname", receiverSurname)
            putExtra("receiverHandler", receiverHandler)
            putExtra("authorProfileImageUrl", authorProfileImageUrlIntentString)
        }
        // Must be mutable so the system can add the RemoteInput reply text. The notification id
        // plus 1, 2 and 3 as request codes keep each notification's three broadcasts its own.
        val replyPendingIntent = PendingIntent.getBroadcast(
            context, notificationId + 1, replyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val replyAction = NotificationCompat.Action.Builder(
            appIconResId, "Reply", replyPendingIntent
        ).addRemoteInput(remoteInput).build()

        // Sends only the conversation and notification ids. The intent is immutable because the
        // system adds nothing to it.
        val markAsReadIntent = Intent(context, NotificationReceiver::class.java).apply {
            action = "MARK_AS_READ_ACTION"
            putExtra("conversationId", conversationId)
            putExtra("notificationId", notificationId)
        }
        val markAsReadPendingIntent = PendingIntent.getBroadcast(
            context, notificationId + 2, markAsReadIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val markAsReadAction = NotificationCompat.Action.Builder(
            appIconResId, "Mark as Read", markAsReadPendingIntent
        ).build()

        val ignoreIntent = Intent(context, NotificationReceiver::class.java).apply {
            action = "IGNORE_ACTION"
            putExtra("conversationId", conversationId)
            putExtra("notificationId", notificationId)
        }
        val ignorePendingIntent = PendingIntent.getBroadcast(
            context, notificationId + 3, ignoreIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val ignoreAction = NotificationCompat.Action.Builder(
            appIconResId, "Ignore", ignorePendingIntent
        ).build()

        // PRIORITY_HIGH matters only below Android 8.0; on newer versions the channel's importance
        // decides. The title shows the receiver's name and surname, and the text shows the
        // message. Auto-cancel removes the notification when its body is tapped, not when an
        // action button is used.
        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(appIconResId)
            .setLargeIcon(profileBitmap)
            .setContentTitle("$receiverName $receiverSurname")
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .addAction(replyAction)
            .addAction(markAsReadAction)
            .addAction(ignoreAction)
            .setOnlyAlertOnce(true)

        // Checked again right before each post, including the later one from the image callback.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Notifying with an id that is already shown updates that notification in place
            // instead of adding a second one.
            with(NotificationManagerCompat.from(context)) {
                notify(notificationId, notificationBuilder.build())
            }
        } else {
            Toast.makeText(context, "Notification permission not granted.", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
