/*
 * Builds and posts local notifications on three channels, general, success and error, each with
 * its own raw sound resource. The constructor's mode byte picks which channel it registers on API
 * 26+, and showStatusNotification reuses that byte to choose the error or success channel;
 * showGeneralNotification always uses the general channel and forwards caller data. Both show
 * methods resolve an "@type/name" icon, check POST_NOTIFICATIONS, build a tap intent for the given
 * activity class and post with a time-based or caller-supplied id. When a screen is judged
 * visible, they add a 4-second timeout and post a DismissNotificationTask to the main-looper
 * handler.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.valdera.zero.view.Channel;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.Publications;
import com.valdera.zero.view.Settings;
import com.valdera.zero.view.Shop;
import com.valdera.zero.view.User;
import com.valdera.zero.view.Videos;

import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;

public final class NotificationSender {
    /**
     * Selects the channel: the constructor registers general for 1, success for 2 and error for
     * any other value, while showStatusNotification posts to error for 0 and success for any other
     * value.
     */
    public final byte mode;
    /**
     * Used for resources, permission checks and posting; showGeneralNotification also tests its
     * runtime class to decide auto-dismissal.
     */
    public final Context context;
    /**
     * Bound to the main looper, so delayed dismiss tasks run on the UI thread whatever thread
     * created this sender.
     */
    public final Handler handler;

    /**
     * Each switch branch assigns both final fields because Java requires them to be definitely
     * assigned on every path before the constructor returns; only the channel id, name and sound
     * file differ between branches.
     */
    public NotificationSender(Context context, byte mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.context = context;
                this.handler = new Handler(Looper.getMainLooper());
                // Channels exist only from API 26; below that nothing is registered and
                // NotificationCompat ignores the builder's channel id.
                if (Build.VERSION.SDK_INT >= 26) {
                    Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/general_notification_sound");
                    // Usage 5 is USAGE_NOTIFICATION and content type 4 is
                    // CONTENT_TYPE_SONIFICATION, so the sound is routed as a notification sound.
                    AudioAttributes attributes = new AudioAttributes.Builder().setUsage(5).setContentType(4).build();
                    /*
                    ChannelSupport.prepare();
                    */
                    // Importance 4 is IMPORTANCE_HIGH, so these notifications can appear as
                    // heads-up.
                    NotificationChannel notificationChannel = new NotificationChannel("general_notification", "General Notifications", 4);
                    // Sound, vibration and lights take effect only when the channel is first
                    // created; afterwards Android keeps the existing settings, so changing them
                    // here needs a new channel id.
                    notificationChannel.setSound(soundUri, attributes);
                    notificationChannel.enableVibration(true);
                    notificationChannel.enableLights(true);
                    NotificationManager systemService = context.getSystemService(NotificationManager.class);
                    // Calling this again with an existing id does not create a second channel, so
                    // building several senders with the same mode registers it only once.
                    systemService.createNotificationChannel(notificationChannel);
                }
                return;
            case 2:
                this.context = context;
                this.handler = new Handler(Looper.getMainLooper());
                if (Build.VERSION.SDK_INT >= 26) {
                    Uri soundUri2 = Uri.parse("android.resource://" + context.getPackageName() + "/raw/success_notification_sound");
                    AudioAttributes attributes2 = new AudioAttributes.Builder().setUsage(5).setContentType(4).build();
                    /*
                    ChannelSupport.prepare();
                    */
                    NotificationChannel notificationChannel2 = new NotificationChannel("success_notification", "Success Notifications", 4);
                    notificationChannel2.setSound(soundUri2, attributes2);
                    notificationChannel2.enableVibration(true);
                    notificationChannel2.enableLights(true);
                    NotificationManager systemService2 = context.getSystemService(NotificationManager.class);
                    systemService2.createNotificationChannel(notificationChannel2);
                }
                return;
            default:
                this.context = context;
                this.handler = new Handler(Looper.getMainLooper());
                if (Build.VERSION.SDK_INT >= 26) {
                    Uri soundUri3 = Uri.parse("android.resource://" + context.getPackageName() + "/raw/error_notification_sound");
                    AudioAttributes attributes3 = new AudioAttributes.Builder().setUsage(5).setContentType(4).build();
                    /*
                    ChannelSupport.prepare();
                    */
                    NotificationChannel notificationChannel3 = new NotificationChannel("error_notification", "Error Notifications", 4);
                    notificationChannel3.setSound(soundUri3, attributes3);
                    notificationChannel3.enableVibration(true);
                    notificationChannel3.enableLights(true);
                    NotificationManager systemService3 = context.getSystemService(NotificationManager.class);
                    systemService3.createNotificationChannel(notificationChannel3);
                }
                return;
        }
    }

    /**
     * Asks only on API 33+ and only while the permission is not granted (0 is PERMISSION_GRANTED);
     * the answer arrives later in the activity's onRequestPermissionsResult with request code
     * 1001, and show calls made before then are dropped by their own permission check.
     */
    public void requestNotificationPermission(AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") != 0) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
        }
    }

    /**
     * The two branches differ only in channel id, the notification_type extra and the byte handed
     * to DismissNotificationTask. On API 26+ a channel must exist before posting to it, and this
     * sender's constructor registers error for mode 0 and success for mode 2.
     */
    public void showStatusNotification(String icon, String title, String content, Class clazz) {
        switch (this.mode) {
            case 0:
                // The icon is given as "@type/name" and resolved to a resource id
                List parts = StringsKt.split(icon, new String[]{"/"}, false, 0);
                // Example: "@drawable/ic_alert" splits into ["@drawable", "ic_alert"], giving
                // getIdentifier("ic_alert", "drawable", package); a string without exactly one
                // slash, such as "ic_alert", yields 0.
                int identifier = parts.size() == 2 ? this.context.getResources().getIdentifier((String) parts.get(1), StringsKt.replace((String) parts.get(0), "@", "", false), this.context.getPackageName()) : 0;
                if (identifier == 0) {
                    // 0 is Toast.LENGTH_SHORT; nothing is posted when the icon cannot be resolved.
                    Toast.makeText(this.context, "Icon resource not found.", 0).show();
                    return;
                }
                // Below API 33 no runtime permission is needed; on 33+ a denied permission makes
                // the method return silently, with no toast.
                if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") == 0) {
                    // The low 32 bits of the epoch millis serve as the id, so it can be negative,
                    // and two calls in the same millisecond share an id, the second replacing the
                    // first.
                    int notificationId = (int) System.currentTimeMillis();
                    // While one of the app's screens is showing, the notification dismisses itself after 4 seconds
                    boolean autoDismiss = (clazz.equals(User.class) && User.isActive) || (clazz.equals(Publications.class) && Publications.isActive) || (clazz.equals(Feeds.class) && Feeds.isForeground) || (clazz.equals(Markets.class) && Markets.isActive) || (clazz.equals(Shop.class) && Shop.isVisible) || (clazz.equals(Settings.class) && Settings.isInForeground) || (clazz.equals(Music.class) && Music.isVisible) || (clazz.equals(Videos.class) && Videos.isActivityVisible) || (clazz.equals(Channel.class) && Channel.isActivityVisible) || (User.isActive || Publications.isActive || Feeds.isForeground || Markets.isActive || Shop.isVisible || Settings.isInForeground || Music.isVisible || Videos.isActivityVisible || Channel.isActivityVisible);
                    Intent intent = new Intent(this.context, (Class<?>) clazz);
                    // 872415232 is FLAG_ACTIVITY_NEW_TASK | CLEAR_TOP | SINGLE_TOP: NEW_TASK
                    // allows launching from a non-activity context, and an existing instance of
                    // the target is brought forward and receives the intent instead of a new copy
                    // being stacked.
                    intent.setFlags(872415232);
                    intent.putExtra("notificationId", notificationId);
                    intent.putExtra("target_activity", clazz.getSimpleName());
                    // 201326592 is FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE; a mutability flag is
                    // required when targeting API 31+, and using notificationId as the request
                    // code keeps each notification's PendingIntent separate.
                    PendingIntent activity = PendingIntent.getActivity(this.context, notificationId, intent, 201326592);
                    // These extras travel in the posted Notification itself, readable from its
                    // extras, apart from the intent extras the opened activity receives.
                    Bundle bundle = new Bundle();
                    bundle.putString("target_activity", clazz.getSimpleName());
                    bundle.putString("notification_type", "error");
                    bundle.putInt("notification_id", notificationId);
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context, "error_notification");
                    notificationBuilder.setSmallIcon(identifier);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(content);
                    // 1 is PRIORITY_HIGH, which governs heads-up display before API 26, where
                    // channel importance does not exist.
                    notificationBuilder.setPriority(1);
                    notificationBuilder.addExtras(bundle);
                    notificationBuilder.setContentIntent(activity);
                    // Tapping the notification both opens clazz and removes the notification.
                    notificationBuilder.setAutoCancel(true);
                    if (autoDismiss) {
                        // The system cancels it after 4000 ms on API 26+; NotificationCompat
                        // ignores this on older versions.
                        notificationBuilder.setTimeoutAfter(4000L);
                    }
                    Notification notification = notificationBuilder.build();
                    NotificationManagerCompat.from(this.context).notify(notificationId, notification);
                    if (autoDismiss) {
                        // Runs on the main looper after the same 4000 ms; the byte 3 goes to
                        // DismissNotificationTask as given, and the success branch passes 15
                        // instead.
                        this.handler.postDelayed(new DismissNotificationTask(this, notificationId, (byte) 3), 4000L);
                        return;
                    }
                    return;
                }
                return;
            // Same steps as the error branch, but on the success channel with notification_type
            // "success".
            default:
                // The icon is given as "@type/name" and resolved to a resource id
                List parts2 = StringsKt.split(icon, new String[]{"/"}, false, 0);
                int identifier2 = parts2.size() == 2 ? this.context.getResources().getIdentifier((String) parts2.get(1), StringsKt.replace((String) parts2.get(0), "@", "", false), this.context.getPackageName()) : 0;
                if (identifier2 == 0) {
                    Toast.makeText(this.context, "Icon resource not found.", 0).show();
                    return;
                }
                if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") == 0) {
                    int notificationId2 = (int) System.currentTimeMillis();
                    // While one of the app's screens is showing, the notification dismisses itself after 4 seconds
                    boolean autoDismiss2 = (clazz.equals(User.class) && User.isActive) || (clazz.equals(Publications.class) && Publications.isActive) || (clazz.equals(Feeds.class) && Feeds.isForeground) || (clazz.equals(Markets.class) && Markets.isActive) || (clazz.equals(Shop.class) && Shop.isVisible) || (clazz.equals(Settings.class) && Settings.isInForeground) || (clazz.equals(Music.class) && Music.isVisible) || (clazz.equals(Videos.class) && Videos.isActivityVisible) || (clazz.equals(Channel.class) && Channel.isActivityVisible) || (User.isActive || Publications.isActive || Feeds.isForeground || Markets.isActive || Shop.isVisible || Settings.isInForeground || Music.isVisible || Videos.isActivityVisible || Channel.isActivityVisible);
                    Intent intent2 = new Intent(this.context, (Class<?>) clazz);
                    intent2.setFlags(872415232);
                    intent2.putExtra("notificationId", notificationId2);
                    intent2.putExtra("target_activity", clazz.getSimpleName());
                    PendingIntent activity2 = PendingIntent.getActivity(this.context, notificationId2, intent2, 201326592);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("target_activity", clazz.getSimpleName());
                    bundle2.putString("notification_type", "success");
                    bundle2.putInt("notification_id", notificationId2);
                    NotificationCompat.Builder notificationBuilder2 = new NotificationCompat.Builder(this.context, "success_notification");
                    notificationBuilder2.setSmallIcon(identifier2);
                    notificationBuilder2.setContentTitle(title);
                    notificationBuilder2.setContentText(content);
                    notificationBuilder2.setPriority(1);
                    notificationBuilder2.addExtras(bundle2);
                    notificationBuilder2.setContentIntent(activity2);
                    notificationBuilder2.setAutoCancel(true);
                    if (autoDismiss2) {
                        notificationBuilder2.setTimeoutAfter(4000L);
                    }
                    Notification notification2 = notificationBuilder2.build();
                    NotificationManagerCompat.from(this.context).notify(notificationId2, notification2);
                    if (autoDismiss2) {
                        this.handler.postDelayed(new DismissNotificationTask(this, notificationId2, (byte) 15), 4000L);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Posts to the general channel and copies map entries into the tap intent. map may be null; it
     * can carry DEDUP_NOTIFICATION_ID as an Integer to reuse an id, and type as a non-blank String
     * for the notification_type extra.
     */
    public void showGeneralNotification(String icon, String title, String content, Class cls, Map map) {
        // The icon is given as "@type/name" and resolved to a resource id
        List parts = StringsKt.split(icon, new String[]{"/"}, false, 0);
        int identifier = parts.size() == 2 ? this.context.getResources().getIdentifier((String) parts.get(1), StringsKt.replace((String) parts.get(0), "@", "", false), this.context.getPackageName()) : 0;
        if (identifier == 0) {
            Toast.makeText(this.context, "Icon resource not found.", 0).show();
            return;
        }
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") == 0) {
            Object dedupValue = map != null ? map.get("DEDUP_NOTIFICATION_ID") : null;
            Integer dedupId = dedupValue instanceof Integer ? (Integer) dedupValue : null;
            // A reused Integer id makes notify replace the earlier notification with that id
            // rather than add one; a Long or String value under the dedup key is ignored and the
            // time-based id is used.
            int notificationId = dedupId != null ? dedupId.intValue() : (int) System.currentTimeMillis();
            Object typeValue = map != null ? map.get("type") : null;
            String type = typeValue instanceof String ? (String) typeValue : null;
            // Missing, non-String or blank values fall back to "general", e.g. "  " gives
            // "general" while "promo" stays "promo".
            String notificationType = type != null ? StringsKt.isBlank(type) ? "general" : type : "general";
            // While one of the app's screens is showing, the notification dismisses itself after 4 seconds
            boolean autoDismiss = (cls.equals(User.class) && User.isActive) || (cls.equals(Publications.class) && Publications.isActive) || (cls.equals(Feeds.class) && Feeds.isForeground) || (cls.equals(Markets.class) && Markets.isActive) || (cls.equals(Shop.class) && Shop.isVisible) || (cls.equals(Settings.class) && Settings.isInForeground) || (cls.equals(Music.class) && Music.isVisible) || (cls.equals(Videos.class) && Videos.isActivityVisible) || (cls.equals(Channel.class) && Channel.isActivityVisible) || (this.context instanceof User || this.context instanceof Publications || this.context instanceof Feeds || this.context instanceof Markets || this.context instanceof Shop || this.context instanceof Settings || this.context instanceof Music || this.context instanceof Videos || this.context instanceof Channel);
            Intent intent = new Intent(this.context, (Class<?>) cls);
            intent.setFlags(872415232);
            intent.putExtra("notificationId", notificationId);
            intent.putExtra("target_activity", cls.getSimpleName());
            // Every entry except the dedup key becomes an intent extra under its own key,
            // including type; null values and types other than String, Boolean, Integer, Long,
            // Float and Double are skipped silently.
            if (map != null) {
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Keys must be Strings; any other key type throws ClassCastException here and
                    // nothing is posted.
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (!Intrinsics.areEqual(key, "DEDUP_NOTIFICATION_ID")) {
                        if (value instanceof String) {
                            intent.putExtra(key, (String) value);
                        } else if (value instanceof Boolean) {
                            intent.putExtra(key, ((Boolean) value).booleanValue());
                        } else if (value instanceof Integer) {
                            intent.putExtra(key, ((Number) value).intValue());
                        } else if (value instanceof Long) {
                            intent.putExtra(key, ((Number) value).longValue());
                        } else if (value instanceof Float) {
                            intent.putExtra(key, ((Number) value).floatValue());
                        } else if (value instanceof Double) {
                            intent.putExtra(key, ((Number) value).doubleValue());
                        }
                    }
                }
            }
            // With a reused dedup id the request code matches the earlier PendingIntent, and
            // FLAG_UPDATE_CURRENT replaces its extras with this call's values.
            PendingIntent activity = PendingIntent.getActivity(this.context, notificationId, intent, 201326592);
            Bundle bundle = new Bundle();
            bundle.putString("target_activity", cls.getSimpleName());
            bundle.putString("notification_type", notificationType);
            bundle.putInt("notification_id", notificationId);
            // On API 26+ this posts only if the general channel exists, which the constructor
            // registers for mode 1.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context, "general_notification");
            notificationBuilder.setSmallIcon(identifier);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(content);
            notificationBuilder.setPriority(1);
            notificationBuilder.addExtras(bundle);
            notificationBuilder.setContentIntent(activity);
            notificationBuilder.setAutoCancel(true);
            if (autoDismiss) {
                notificationBuilder.setTimeoutAfter(4000L);
            }
            Notification notification = notificationBuilder.build();
            NotificationManagerCompat.from(this.context).notify(notificationId, notification);
            if (autoDismiss) {
                // Same delayed task as in the status method, tagged with byte 5.
                this.handler.postDelayed(new DismissNotificationTask(this, notificationId, (byte) 5), 4000L);
            }
        }
    }
}
