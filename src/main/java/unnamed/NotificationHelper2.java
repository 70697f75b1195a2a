/*
 * Builds and posts chat-message notifications on one channel, with Reply, Mark as Read and Ignore
 * actions sent as NotificationReceiver broadcasts and a tap that opens User.
 * postMessageNotification is the entry point. It skips conversations already marked as shown,
 * derives a notification id from the receiver, resolves the launcher icon, checks permission and
 * draws a default avatar. It then calls showNotification, which writes the id to SQLite before
 * posting. Afterwards it may load the profile image through Coil and schedule a dismissal.
 * showNotification reads profileImageUrl, so postMessageNotification must set that field before
 * calling it.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.valdera.zero.R;
import com.valdera.zero.utils.NotificationReceiver;
import com.valdera.zero.view.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;
import coil.Coil;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;
import coil.ImageLoader;
import coil.request.ImageRequest;
import androidx.core.app.RemoteInput;
import androidx.core.app.ActivityCompat;

public final class NotificationHelper2 {
    public final Context context;
    public final Handler handler;
    /**
     * Starts empty and is overwritten on each postMessageNotification call. Both the tap intent
     * and the reply intent copy the value stored last.
     */
    public String profileImageUrl;
    /** Shared by all helpers (each message may get its own), so a later post cancels an earlier dismissal. */
    private static final Handler dismissHandler = new Handler(Looper.getMainLooper());

    public NotificationHelper2(Context context) {
        this.context = context;
        this.profileImageUrl = "";
        this.handler = new Handler(Looper.getMainLooper());
        // On API 26+ the channel id must match the id passed to the builder in showNotification.
        // Android keeps a channel's sound and vibration from the first time it is created, so
        // later changes here do not reach devices that already have the channel.
        if (Build.VERSION.SDK_INT >= 26) {
            String packageName = context.getPackageName();
            Uri soundUri = Uri.parse("android.resource://" + packageName + "/raw/new_message_notification_sound");
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(5).setContentType(4).build();
            NotificationChannel channel = new NotificationChannel("message_notification", "New Message Notifications", 4);
            channel.setSound(soundUri, audioAttributes);
            channel.enableVibration(true);
            channel.enableLights(true);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public final void showNotification(
        Bitmap avatarBitmap, int smallIconRes, int notificationId,
        String conversationId, String authorId, String authorName, String authorSurname,
        String authorHandler, String receiverId, String receiverName, String receiverSurname,
        String receiverHandler, String messageBody, Long timeoutMs
    ) {
        // Overwrites row id 1 of notification_conversations with the latest notification id,
        // receiverId and conversationId. An update inserts nothing, so this has no effect until
        // that row exists.
        SQLiteOpenHelper dbHelper = new NotificationDbHelper(context, "notification_conversation.db", null, 1, (byte) 9);
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("notification_id", Integer.valueOf(notificationId));
        contentValues.put("author_id", receiverId);
        contentValues.put("message_id", conversationId);
        String[] strArr = {"1"};
        writableDatabase.update("notification_conversations", contentValues, "id = ?", strArr);
        writableDatabase.close();
        Intent intent = new Intent(context, User.class);
        intent.setFlags(872415232);
        intent.putExtra("notificationId", notificationId);
        intent.putExtra("target_activity", "User");
        intent.putExtra("authorID", authorId);
        intent.putExtra("conversationID", conversationId);
        intent.putExtra("authorName", authorName);
        intent.putExtra("authorSurname", authorSurname);
        intent.putExtra("authorHandler", authorHandler);
        intent.putExtra("receiverID", receiverId);
        intent.putExtra("receiverName", receiverName);
        intent.putExtra("receiverSurname", receiverSurname);
        intent.putExtra("receiverHandler", receiverHandler);
        intent.putExtra("authorProfileImageUrl", profileImageUrl);
        // The tap intent uses notificationId as its request code. The three action broadcasts use
        // notificationId + 1, + 2 and + 3, so each PendingIntent stays distinct and keeps its own
        // extras.
        PendingIntent activity = PendingIntent.getActivity(
            context, notificationId, intent, 67108864 | 134217728);
        HashSet set = new HashSet();
        Bundle extras = new Bundle();
        RemoteInput remoteInput = new RemoteInput.Builder("key_text_reply").setLabel("Reply").build();
        Intent intent2 = new Intent(context, NotificationReceiver.class);
        intent2.setAction("REPLY_ACTION");
        intent2.putExtra("conversationId", conversationId);
        intent2.putExtra("notificationId", notificationId);
        intent2.putExtra("authorId", authorId);
        intent2.putExtra("authorName", authorName);
        intent2.putExtra("authorSurname", authorSurname);
        intent2.putExtra("authorHandler", authorHandler);
        intent2.putExtra("receiverID", receiverId);
        intent2.putExtra("receiverName", receiverName);
        intent2.putExtra("receiverSurname", receiverSurname);
        intent2.putExtra("receiverHandler", receiverHandler);
        intent2.putExtra("authorProfileImageUrl", profileImageUrl);
        PendingIntent broadcast = PendingIntent.getBroadcast(
            context, notificationId + 1, intent2, 134217728 | 33554432);
        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(smallIconRes, "Reply", broadcast);
        actionBuilder.addRemoteInput(remoteInput);
        NotificationCompat.Action replyAction = actionBuilder.build();
        Intent intent3 = new Intent(context, NotificationReceiver.class);
        intent3.setAction("MARK_AS_READ_ACTION");
        intent3.putExtra("conversationId", conversationId);
        intent3.putExtra("notificationId", notificationId);
        PendingIntent broadcast2 = PendingIntent.getBroadcast(
            context, notificationId + 2, intent3, 67108864 | 134217728);
        NotificationCompat.Action markAsReadAction = new NotificationCompat.Action.Builder(
            smallIconRes, "Mark as Read", broadcast2
        ).build();
        Intent intent4 = new Intent(context, NotificationReceiver.class);
        intent4.setAction("IGNORE_ACTION");
        intent4.putExtra("conversationId", conversationId);
        intent4.putExtra("notificationId", notificationId);
        PendingIntent broadcast3 = PendingIntent.getBroadcast(
            context, notificationId + 3, intent4, 67108864 | 134217728);
        NotificationCompat.Action ignoreAction = new NotificationCompat.Action.Builder(
            smallIconRes, "Ignore", broadcast3
        ).build();
        Bundle extras3 = new Bundle();
        extras3.putString("target_activity", "User");
        extras3.putString("target_user_id", receiverId);
        extras3.putString("conversation_id", conversationId);
        extras3.putString("notification_type", "chat_message");
        extras3.putInt("notification_id", notificationId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "message_notification");
        builder.setSmallIcon(smallIconRes);
        builder.setLargeIcon(avatarBitmap);
        // Builds the title from the receiver's name and surname and trims the result. For example,
        // "Ann" with an empty surname gives "Ann " and trims to "Ann".
        String receiverFull = StringsKt.trim(receiverName + " " + receiverSurname).toString();
        builder.setContentTitle(receiverFull);
        builder.setContentText(messageBody);
        builder.setPriority(1);
        builder.setContentIntent(activity);
        builder.setAutoCancel(true);
        builder.addExtras(extras3);
        // Adds the actions directly to the builder's list, and they appear in this order: Reply,
        // Mark as Read, Ignore.
        ArrayList actions = builder.mActions;
        actions.add(replyAction);
        actions.add(markAsReadAction);
        actions.add(ignoreAction);
        // Ids repeat per receiver, so reposting replaces the earlier notification. With this
        // setting the update replaces it without sounding again.
        builder.setOnlyAlertOnce(true);
        // A null, zero or negative timeout leaves the notification without a system timeout.
        if (timeoutMs != null && timeoutMs.longValue() > 0) {
            builder.setTimeoutAfter(timeoutMs);
        }
        // Without the permission, nothing is posted and no error is raised, even though the
        // database row was already updated.
        if (ContextCompat.checkSelfPermission(
            context, "android.permission.POST_NOTIFICATIONS"
        ) == 0) {
            NotificationManagerCompat.from(context).notify(notificationId, builder.build());
        }
    }

    /**
     * Asks only on API 33+ when the permission is not yet held. The answer comes back to the
     * activity's onRequestPermissionsResult with request code 1001.
     */
    public final void requestNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
            context, "android.permission.POST_NOTIFICATIONS"
        ) != 0) {
            ActivityCompat.requestPermissions(
                activity,
                new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
        }
    }

    public final int postMessageNotification(
        String profileImageUrl, String senderGender, String conversationId,
        String authorId, String authorName, String authorSurname, String authorHandler,
        String receiverId, String receiverName, String receiverSurname, String receiverHandler,
        String messageBody, Long timeoutMs
    ) {
        int launcherIconRes;
        if (!TextUtils.isEmpty(conversationId)) {
            Object lock = ChatNotifier.LOCK;
            // When the conversation key is already held (tryAcquire is true), nothing is posted. The
            // per-receiver id is returned if there is one, otherwise -1.
            if (ServiceRegistry.tryAcquire("shown_msg_" + conversationId, 30000L)) {
                if (!TextUtils.isEmpty(receiverId)) {
                    return ("user_msg_" + receiverId).hashCode();
                }
                return -1;
            }
        }
        // Releases the per-receiver key and cancels the notification whose id is the hash of
        // "user_push_" + receiverId, so that notification does not stay beside this one. Any
        // failure from cancel is ignored.
        if (!TextUtils.isEmpty(receiverId)) {
            Object lock = ChatNotifier.LOCK;
            ServiceRegistry.release("user_msg_" + receiverId);
            try {
                NotificationManagerCompat.from(context).cancel(
                    ("user_push_" + receiverId).hashCode());
            } catch (Exception e) {
                // ignored
            }
        }
        // The same receiver always gives the same id, so a newer message replaces the older one.
        // For example, receiver "42" always hashes "user_msg_42" to one int. With no receiver, the
        // current time cut to an int is used instead.
        int notificationId = !TextUtils.isEmpty(receiverId)
                ? ("user_msg_" + receiverId).hashCode()
                : (int) System.currentTimeMillis();
        // Splitting on "/" gives ["@mipmap", "ic_launcher"], and the lookup becomes
        // getIdentifier("ic_launcher", "mipmap", package). A missing resource returns 0, which
        // shows a toast and returns -1.
        String rawResName = "@mipmap/ic_launcher";
        String[] delimiters = {"/"};
        List parts = StringsKt.split(rawResName, delimiters, false, 0);
        if (parts.size() == 2) {
            int resId = context.getResources().getIdentifier(
                (String) parts.get(1),
                StringsKt.replace((String) parts.get(0), "@", "", false),
                context.getPackageName());
            launcherIconRes = resId;
        } else {
            launcherIconRes = 0;
        }
        ImageLoader imageLoader = Coil.imageLoader(context);
        if (launcherIconRes == 0) {
            Toast.makeText(context, "Icon resource not found.", 0).show();
            return -1;
        }
        // Unlike showNotification, this checks up front and reports a missing permission with a
        // toast and -1.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
            context, "android.permission.POST_NOTIFICATIONS"
        ) != 0) {
            Toast.makeText(context, "Notification permission not granted.", 0).show();
            return -1;
        }
        this.profileImageUrl = profileImageUrl;
        // A timeout from the caller wins. Without one, the notification times out after 4000 ms
        // while User.isActive is true and otherwise stays until it is dismissed.
        Long fallbackTimeout = timeoutMs;
        if (fallbackTimeout == null) {
            fallbackTimeout = User.isActive ? 4000L : null;
        }
        // "male" in any letter case selects baseline_person_24. Any other value selects
        // baseline_person_2_24.
        int defaultAvatarRes = senderGender.toLowerCase(Locale.ROOT).equals("male")
                ? R.drawable.baseline_person_24
                : R.drawable.baseline_person_2_24;
        // Draws the default avatar into an ARGB bitmap at its intrinsic size, because setLargeIcon
        // takes a Bitmap here. If the drawable is null, no placeholder notification is posted.
        Drawable drawable = ContextCompat.getDrawable(context, defaultAvatarRes);
        Bitmap vectorBitmap = null;
        if (drawable != null) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            vectorBitmap = bitmap;
        }
        if (vectorBitmap != null) {
            showNotification(vectorBitmap, launcherIconRes, notificationId, conversationId,
                authorId, authorName, authorSurname, authorHandler,
                receiverId, receiverName, receiverSurname, receiverHandler,
                messageBody, fallbackTimeout);
        }
        // Loads the profile image asynchronously after the placeholder is shown.
        // allowHardware(false) requests a software bitmap. AvatarTarget receives the same
        // notification id, timeout and message fields.
        if (!TextUtils.isEmpty(profileImageUrl)) {
            ImageRequest.Builder requestBuilder =
                new ImageRequest.Builder(context);
            requestBuilder.data(profileImageUrl);
            requestBuilder.allowHardware(false);
            requestBuilder.target(new AvatarTarget(receiverId, fallbackTimeout, this,
                launcherIconRes, notificationId, conversationId, authorId, authorName,
                authorSurname, authorHandler, receiverName, receiverSurname, receiverHandler,
                messageBody));
            /*
            requestBuilder.lifecycle = null;
            requestBuilder.sizeResolver = null;
            requestBuilder.scale = null;
            */
            imageLoader.enqueue(requestBuilder.build());
        }
        // Interns the token because Handler matches tokens by identity. Two equal strings must be
        // the same object for removeCallbacksAndMessages to cancel an earlier dismissal of this
        // id.
        String dismissToken = ("dismiss_" + notificationId).intern();
        dismissHandler.removeCallbacksAndMessages(dismissToken);
        // uptimeMillis does not advance during deep sleep, so this dismissal can run later than
        // the system timeout set in showNotification.
        if (fallbackTimeout != null && fallbackTimeout.longValue() > 0) {
            dismissHandler.postAtTime(new DismissNotificationTask(this, notificationId, (byte) 10),
                dismissToken, SystemClock.uptimeMillis() + fallbackTimeout.longValue());
        }
        return notificationId;
    }
}
