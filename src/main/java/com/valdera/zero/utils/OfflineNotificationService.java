/*
 * Receives Firebase Cloud Messaging data messages, decides whether each should be shown, and posts
 * either a full-screen incoming-call notification or a message notification that opens the
 * matching screen. onMessageReceived reads fields from the data map with defaults, then applies
 * several filters before building anything: a stored on/off setting, a blocking coroutine check
 * for call and chat types, screen-visibility flags read as static fields or through
 * readCompanionFlag, and dedup keys. The main-thread handler is used in this class only to post a
 * delayed task after a notification is shown while its matching screen is visible. onNewToken
 * sends a refreshed token with the signed-in user id to the backend. runBlockingUnchecked lets
 * this Java code call runBlocking without declaring InterruptedException.
 */
package com.valdera.zero.utils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valdera.zero.R;
import com.valdera.zero.model.LoginData;
import com.valdera.zero.view.Channel;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.Publications;
import com.valdera.zero.view.Settings;
import com.valdera.zero.view.Shop;
import com.valdera.zero.view.User;
import com.valdera.zero.view.Videos;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
/*
import unnamed.ChannelSupport;
*/
import unnamed.ChatNotifier;
/*
import unnamed.CollectionUtil;
import unnamed.CoroutineContexts;
import unnamed.CoroutineErrors;
*/
import unnamed.CoroutineTask4;
import unnamed.DismissNotificationTask;
import unnamed.DurationConverter;
/*
import unnamed.EqualityUtil;
import unnamed.IncomingCallStyle;
import unnamed.NotificationBuilder;
*/
import unnamed.NotificationDbHelper;
import unnamed.ProviderAdapter;
import unnamed.ServiceRegistry;
import unnamed.TypedHolder3;
/*
import unnamed.SessionStore;
import unnamed.StringFormat;
import unnamed.StringKey;
import unnamed.StringUtil;
*/

public final class OfflineNotificationService extends FirebaseMessagingService {
    /**
     * Bound to the main looper at construction, so the delayed task posted after a visible-screen
     * notification runs on the UI thread whatever thread delivered the message.
     */
    public final Handler mainHandler;

    public OfflineNotificationService() {
        super();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reads a boolean visibility flag of a screen class. It first tries a public method of the
     * class's Companion object whose name is propertyName or its is-prefixed form, then a static
     * field named propertyName. Every failure is swallowed and yields false, including a missing
     * field, a null companion or a throwing getter. For propertyName "isActive" both names are
     * "isActive"; for "visible" they are "visible" and "isvisible".
     */
    public static boolean readCompanionFlag(Class<?> targetClass, String propertyName) {
        boolean defaultValue;
        Object companionInstance;
        String isPrefixedName;
        defaultValue = false;
        try {
            // Look up the companion getter by the given name or by its "is"-prefixed form
            isPrefixedName = "is".concat(StringsKt.removePrefix(propertyName, "is"));
            // getDeclaredField throws NoSuchFieldException when the class has no companion, which
            // jumps straight to the static-field fallback.
            Field companionField = targetClass.getDeclaredField("Companion");
            companionField.setAccessible(true);
            companionInstance = companionField.get(null);
            // getMethods lists public methods, inherited ones included. The loop takes the first
            // whose name matches either form and stops, leaving method null when none does.
            Method[] methods = companionInstance.getClass().getMethods();
            Method method = null;
            int length = methods.length;
            int i = 0;

            while (true) {
                if (i >= length) {
                    break;
                } else {
                    Method m = methods[i];
                    if (!Intrinsics.areEqual(m.getName(), propertyName) &&
                            !Intrinsics.areEqual(m.getName(), isPrefixedName)) {
                        ++i;
                    } else {
                        method = m;
                        break;
                    }
                }
            }

            Object returnValue;
            if (method != null) {
                // Invoked with no arguments, so only a no-arg getter works; a matching method that
                // needs arguments throws and falls through to the catch.
                returnValue = method.invoke(companionInstance, (Object[]) null);
            } else {
                returnValue = null;
            }

            Boolean bool = null;
            if (returnValue instanceof Boolean) {
                bool = (Boolean) returnValue;
            }

            // A Boolean from the companion's getter is returned. When no getter matched (a
            // @JvmField flag has none) or the value is not a Boolean, the static-field fallback
            // below reads it, as it does when the "Companion" field is missing or the getter throws.
            if (bool != null) return bool;
        } catch (Exception exception) {
        }
        // Fall back to a static field of that name
        try {
            // The flag is read from targetClass itself, not the companion, with a null receiver,
            // so only a static field succeeds; an instance field throws and is ignored.
            Field field = targetClass.getDeclaredField(propertyName);
            field.setAccessible(true);
            companionInstance = field.get(null);
            if (companionInstance instanceof Boolean) {
                Boolean b = (Boolean) companionInstance;
                // Only a Boolean value changes the result; any other type keeps the false default.
                defaultValue = b != null ? b.booleanValue() : defaultValue;
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }



    /**
     * Runs for each incoming message and returns early at each filter in turn: the stored setting,
     * the blocking conversation check, screen suppression, three dedup keys and the new-order
     * guard. A "panic_alert" type in any case, an incoming call and a resource id of
     * "gps_coordinates" all skip the suppression and dedup steps. Exceptions from the database,
     * the call-style name check and the fallback notify are not caught here, so they end the
     * method.
     */
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

            // Opened only for the settings read below; the same helper class is opened again later
            // with another file name for the conversation record.
            NotificationDbHelper dbHelper = new NotificationDbHelper(this, "notification_settings.db", null, 1, (byte) 10);
            // Every data field is read with a fallback, so later code never sees null: type
            // "general", title "Notification", body "New update", activity "Feeds" and empty
            // strings for the three ids.
            String typeKey = (String) message.getData().get("type");
            if (typeKey == null) {
                typeKey = "general";
            }
            // Only an exact, case-sensitive "incoming_call" skips the setting, so calls are
            // delivered even when notifications are turned off.
            if (!typeKey.equals("incoming_call")) {
                SQLiteDatabase db = dbHelper.getReadableDatabase();

                // Reads column notifications_allowed from the single row with id 1.
                Cursor cursor = db.query("notification_settings", new String[]{"notifications_allowed"}, "id = ?", new String[]{"1"}, null, null, null);
                // Notifications stay allowed unless the stored setting says otherwise
                boolean notificationsAllowed = !cursor.moveToFirst() || cursor.getInt(0) == 1;
                cursor.close();
                db.close();
                if (!notificationsAllowed) {
                    return;
                }
            }

            String notificationTitle = (String) message.getData().get("title");
            if (notificationTitle == null) {
                notificationTitle = "Notification";
            }

            String notificationBody = (String) message.getData().get("body");
            if (notificationBody == null) {
                notificationBody = "New update";
            }

            String targetActivity = (String) message.getData().get("activity");
            if (targetActivity == null) {
                targetActivity = "Feeds";
            }

            String resourceId = (String) message.getData().get("resource_id");
            if (resourceId == null) {
                resourceId = "";
            }

            String commentId = (String) message.getData().get("comment_id");
            if (commentId == null) {
                commentId = "";
            }

            String receiverId = (String) message.getData().get("receiver_id");
            if (receiverId == null) {
                receiverId = "";
            }

            // A resource id may carry the comment id after a pipe when comment_id is blank:
            // "post1|c9" becomes resource "post1" and comment "c9". The limit of 2 keeps any later
            // pipes in the comment part, so "a|b|c" gives "a" and "b|c".
            if ((commentId == null || StringsKt.isBlank(commentId)) && StringsKt.contains(resourceId, "|", false)) {
                List parts = StringsKt.split(resourceId, new String[]{"|"}, false, 2);
                String first = (String) CollectionsKt.getOrNull(parts, 0);
                resourceId = first != null ? first : "";
                String second = (String) CollectionsKt.getOrNull(parts, 1);
                commentId = second != null ? second : "";
            }

            // Without caller_name the name is the body text before " is calling". For example,
            // "Ana is calling" gives "Ana", and a body without that phrase gives "Incoming Call".
            String callerName = (String) message.getData().get("caller_name");
            if (callerName == null) {
                callerName = StringsKt.substringBefore(notificationBody, " is calling", "Incoming Call");
            }

            // Calls and chat messages get the extra check only when a signed-in user id is known,
            // the conversation id is non-blank and the two ids differ.
            if (typeKey.equalsIgnoreCase("incoming_call") || typeKey.equalsIgnoreCase("new_message") || typeKey.equalsIgnoreCase("chat_message")) {
                String userId;
                try {
                    // Any failure reading the session is treated as no user, which skips the check
                    // and lets the message through.
                    TypedHolder3 sessionManager = new TypedHolder3(this, (byte) 2);
                    LoginData login = sessionManager.getLatestLogin();
                    if (login != null) {
                        userId = login.getId();
                    } else {
                        userId = null;
                    }
                    if (userId == null) {
                        userId = "";
                    }
                } catch (Exception sessionException) {
                    userId = "";
                }

                // The conversation id is the resource id, or receiver_id when that is blank,
                // trimmed of surrounding whitespace.
                String conversationId = StringsKt.trim((CharSequence) ((resourceId == null || StringsKt.isBlank(resourceId)) ? receiverId : resourceId)).toString();

                if (!(userId == null || StringsKt.isBlank(userId)) && !(conversationId == null || StringsKt.isBlank(conversationId)) && !conversationId.equals(userId)) {
                    // Blocks this thread while the coroutine task runs on the IO dispatcher with
                    // the user and conversation ids. A false result drops the message.
                    boolean isActive = (Boolean) runBlockingUnchecked(Dispatchers.getIO(), new CoroutineTask4(userId, conversationId, (byte) 13));

                    if (!isActive) {
                        if (typeKey.equalsIgnoreCase("incoming_call")) {
                            try {
                                // The call node is the one WebRtcSignaling writes: both ids sorted,
                                // so user "u2" and conversation "u1" give conversations/RTC_Calls/u1_u2;
                                // its removal ends the caller's call screen.
                                String callNode = CollectionsKt.joinToString(CollectionsKt.sorted(ArraysKt.asList(new String[]{userId, conversationId})), "_", "", "", -1, "...", null);
                                FirebaseDatabase database = FirebaseDatabase.getInstance();
                                // removeValue is not awaited; its outcome and any exception are
                                // ignored, and the method returns either way.
                                database.getReference("conversations/RTC_Calls").child(callNode).removeValue();
                            } catch (Exception callCleanupException) {
                            }
                        }
                        return;
                    }
                }
            }

            // Calls and critical alerts bypass screen suppression and all three dedup keys. A
            // resource id of "gps_coordinates" counts as critical whatever the type.
            boolean isIncomingCall = typeKey.equalsIgnoreCase("incoming_call");
            boolean isCriticalNotification = false;
            if (resourceId.equals("gps_coordinates") || typeKey.equalsIgnoreCase("panic_alert")) {
                isCriticalNotification = true;
            }

            if (!isIncomingCall && !isCriticalNotification) {
                // Chat-related covers message, comment and follower types and anything aimed at
                // the User screen. Only these are dropped when the app is showing; other types
                // still notify.
                boolean isChatRelated = typeKey.equalsIgnoreCase("new_message") || typeKey.equalsIgnoreCase("chat_message") ||
                        typeKey.equalsIgnoreCase("new_comment") || typeKey.equalsIgnoreCase("new_follower") ||
                        targetActivity.equalsIgnoreCase("User");

                boolean shouldSuppress = false;

                // Each screen exposes a visibility flag, some as plain static fields and some read
                // through readCompanionFlag. If any flag is set, the app counts as visible and the
                // process check below is skipped.
                if (!ChatNotifier.active && !Feeds.isForeground && !User.isActive &&
                        !Channel.isActivityVisible && !Shop.isVisible &&
                        !readCompanionFlag(Publications.class, "isActive") &&
                        !readCompanionFlag(Music.class, "isMusicActivityVisible") &&
                        !readCompanionFlag(Videos.class, "isActivityVisible") &&
                        !readCompanionFlag(Markets.class, "isActive") &&
                        !readCompanionFlag(Settings.class, "isInForeground")) {

                    try {
                        // Otherwise the app counts as visible when a running process named like
                        // the package has importance 100, IMPORTANCE_FOREGROUND. A null manager or
                        // a null process list leaves shouldSuppress false.
                        Object activityService = getSystemService("activity");
                        ActivityManager activityManager = activityService instanceof ActivityManager ? (ActivityManager) activityService : null;
                        if (activityManager != null) {
                            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                            if (processes != null) {
                                String packageName = getPackageName();
                                boolean isInForeground = false;
                                if (!processes.isEmpty()) {
                                    Iterator iterator = processes.iterator();
                                    while (iterator.hasNext()) {
                                        ActivityManager.RunningAppProcessInfo proc = (ActivityManager.RunningAppProcessInfo) iterator.next();
                                        if (proc.importance == 100 && Intrinsics.areEqual(proc.processName, packageName)) {
                                            isInForeground = true;
                                            break;
                                        }
                                    }
                                }

                                if (isInForeground) {
                                    shouldSuppress = true;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Foreground state unknown; the notification is still shown
                    }
                } else {
                    shouldSuppress = true;
                }

                if (shouldSuppress && isChatRelated) {
                    return;
                }

                // The partner id follows the same resource-then-receiver rule as the conversation
                // id above.
                CharSequence keyCandidate = resourceId;
                if ((keyCandidate == null || StringsKt.isBlank(keyCandidate))) {
                    keyCandidate = receiverId;
                }

                String chatPartnerId = StringsKt.trim((CharSequence) keyCandidate).toString();

                if (!(commentId == null || StringsKt.isBlank(commentId))) {
                    // Keyed by comment id, so a message is dropped whenever ServiceRegistry
                    // reports that key as marked.
                    String msgKey = "shown_msg_".concat(commentId);
                    if (ServiceRegistry.isMarked(msgKey)) {
                        return;
                    }
                }

                if (!(chatPartnerId == null || StringsKt.isBlank(chatPartnerId)) && isChatRelated) {
                    // A per-partner key, checked only for chat-related messages, drops the message
                    // when ServiceRegistry reports it as marked.
                    String partnerKey = "user_msg_".concat(chatPartnerId);
                    if (ServiceRegistry.isMarked(partnerKey)) {
                        return;
                    }
                }

                Locale locale = Locale.ROOT;
                String typeLower = typeKey.toLowerCase(locale);

                // The throttle key joins the lower-cased type, resource id, comment id and the
                // hash codes of title and body. For example, "fcm_new_like_post1_c9_" is followed
                // by the two hashes, so the same text about the same item maps to one key while
                // changed text gives a new one. Locale.ROOT keeps the lower-casing independent of
                // the device language.
                int notificationTitleHash = notificationTitle.hashCode();
                int notificationBodyHash = notificationBody.hashCode();
                StringBuilder dedupBuilder = new StringBuilder("fcm_").append(typeLower).append("_").append(resourceId).append("_");
                dedupBuilder.append(commentId);
                dedupBuilder.append("_");
                dedupBuilder.append(notificationTitleHash);
                dedupBuilder.append("_");
                dedupBuilder.append(notificationBodyHash);
                String dedupKey = dedupBuilder.toString();

                // 15000 ms is passed as the window, and the message is dropped when isThrottled
                // reports true.
                if (ServiceRegistry.isThrottled(dedupKey, 15000L)) {
                    return;
                }
            }

            Object notificationServiceObj = getSystemService("notification");

            NotificationManager notificationManager = (NotificationManager) notificationServiceObj;

            // The call branch uses an exact match while the earlier checks ignore case, so other
            // spellings of the type take the message branch.
            if (typeKey.equals("incoming_call")) {
                // Notification channels exist from API 26; below that, the builder's priority and
                // actions alone shape the alert.
                if (Build.VERSION.SDK_INT >= 26) {
                    // Channel setup runs before the channel is created.
                    // An R8 API-outline call with no effect of its own.
                    /*
                    ChannelSupport.ensureSetup();
                    */
                    // Importance 4 is IMPORTANCE_HIGH. The app cannot change the sound or
                    // vibration of a channel that already exists, so changing these settings needs
                    // a new channel id.
                    NotificationChannel channel = new NotificationChannel("incoming_calls_channel_v8", "Incoming Calls", 4);
                    channel.setDescription("Notifications for incoming calls");
                    // The ringtone is a resource URI under the app package. It is paired with
                    // content type 4 (sonification) and usage 6 (notification ringtone)
                    // attributes.
                    android.net.Uri soundUri = android.net.Uri.parse("android.resource://" + getPackageName() + "/2131886091");
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(4)
                            .setUsage(6)
                            .build();

                    channel.setSound(soundUri, audioAttributes);
                    channel.enableVibration(true);
                    // Vibration pattern: no delay, 1000 ms on, 500 ms off, 1000 ms on.
                    channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                    notificationManager.createNotificationChannel(channel);
                }

                // One id per caller resource, so a second call from the same id replaces the first
                // notification; the decline intent carries the same id.
                int notificationId = ("call_" + resourceId).hashCode();
                String displayCallerName;
                if ((callerName == null || StringsKt.isBlank(callerName))) {
                    displayCallerName = StringsKt.substringBefore(notificationBody, " is calling", "Incoming Call");
                } else {
                    displayCallerName = callerName;
                }

                // The full-screen and content intent opens User for the caller without
                // auto-answer. Flags 0x14000000 are FLAG_ACTIVITY_NEW_TASK and
                // FLAG_ACTIVITY_CLEAR_TOP; the new-task flag is needed to start an activity from a
                // service.
                Intent answerIntent = new Intent(this, User.class);
                answerIntent.putExtra("receiverID", resourceId);
                answerIntent.putExtra("conversationID", "rtc_call_dummy");
                answerIntent.putExtra("autoAnswer", false);
                answerIntent.putExtra("is_call_notification", true);
                answerIntent.setFlags(0x14000000);

                // The three pending intents use request codes of hash plus 3, 2 and 1. The two
                // User intents differ only in extras, which PendingIntent matching ignores. With
                // equal codes, FLAG_UPDATE_CURRENT would merge them and the answer extras would
                // overwrite the full-screen ones.
                PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(
                        this,
                        resourceId.hashCode() + 3,
                        answerIntent,
                        0x8000000 | 0x4000000
                );

                Intent answerIntent2 = new Intent(this, User.class);
                answerIntent2.putExtra("receiverID", resourceId);
                answerIntent2.putExtra("conversationID", "rtc_call_dummy");
                answerIntent2.putExtra("autoAnswer", true);
                answerIntent2.putExtra("is_call_notification", true);
                answerIntent2.setFlags(0x14000000);

                PendingIntent answerPendingIntent = PendingIntent.getActivity(
                        this,
                        resourceId.hashCode() + 2,
                        answerIntent2,
                        0x8000000 | 0x4000000
                );

                // Decline goes to NotificationReceiver as a broadcast with action
                // DECLINE_CALL_ACTION, carrying the notification id, the caller as authorId and
                // the receiver id.
                Intent declineIntent = new Intent(this, NotificationReceiver.class);
                declineIntent.setAction("DECLINE_CALL_ACTION");
                declineIntent.putExtra("notificationId", notificationId);
                declineIntent.putExtra("authorId", resourceId);
                declineIntent.putExtra("receiverId", receiverId);

                PendingIntent declinePendingIntent = PendingIntent.getBroadcast(
                        this,
                        resourceId.hashCode() + 1,
                        declineIntent,
                        0x8000000 | 0x4000000
                );

                Bundle extras = new Bundle();
                extras.putString("target_activity", "User");
                extras.putString("target_user_id", resourceId);
                extras.putString("notification_type", "incoming_call");
                extras.putBoolean("is_call_notification", true);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "incoming_calls_channel_v8");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle(notificationTitle);
                builder.setContentText(notificationBody);
                // Priority 2 is PRIORITY_MAX, which stands in for channel importance before API
                // 26. Visibility 1 is VISIBILITY_PUBLIC, showing full content on the lock screen.
                // Ongoing stops the user from swiping the notification away.
                builder.setPriority(2);
                builder.setCategory("call");
                builder.setVisibility(1);
                builder.setAutoCancel(true);
                builder.setOngoing(true);
                builder.addExtras(extras);
                builder.setContentIntent(fullScreenPendingIntent);
                // Passing true with the full-screen intent asks the system to open the call screen
                // directly instead of only showing a heads-up entry.
                builder.setFullScreenIntent(fullScreenPendingIntent, true);

                // CallStyle with answer and decline buttons is used from API 31; older versions
                // get two plain actions.
                if (Build.VERSION.SDK_INT >= 31) {
                    Person.Builder person = new Person.Builder();
                    person.setName(displayCallerName);

                    // forIncomingCall needs both pending intents; requireNonNull fails with these
                    // messages if either is null.
                    Objects.requireNonNull(declinePendingIntent, "declineIntent is required");
                    Objects.requireNonNull(answerPendingIntent, "answerIntent is required");

                    // The style is declared before the name check.
                    NotificationCompat.CallStyle style;

                    // displayCallerName is empty only when caller_name is blank and the body
                    // starts with " is calling", because substringBefore then returns the empty
                    // prefix. The exception then leaves onMessageReceived before any notify.
                    if (TextUtils.isEmpty((CharSequence) displayCallerName)) {
                        throw new IllegalArgumentException("person must have a non-empty a name");
                    }

                    // The style is filled in only after the name check has passed, with the person,
                    // the decline intent and the answer intent.
                    style = NotificationCompat.CallStyle.forIncomingCall(person.build(), declinePendingIntent, answerPendingIntent);
                    /*
                    // The style is enabled.
                    style.enabled = true;
                    style.person = person;
                    // The answer intent is set on the style.
                    style.answerIntent = answerPendingIntent;
                    */
                    // On API 31 and above the call style replaces the plain actions.
                    builder.setStyle(style);
                } else {
                    builder.addAction(R.drawable.outline_call_24, "Answer", answerPendingIntent);
                    builder.addAction(R.drawable.outline_call_end_24, "Decline", declinePendingIntent);
                }

                Notification notification = builder.build();
                // Flag 4 is FLAG_INSISTENT: the sound repeats until the notification is cancelled
                // or the notification window is opened.
                notification.flags |= 4;

                try {
                    notificationManager.notify(notificationId, notification);
                } catch (Exception ex) {
                    // Retry with plain Answer/Decline actions instead of the call style
                    NotificationCompat.Builder fallbackBuilder = new NotificationCompat.Builder(this, "incoming_calls_channel_v8");
                    fallbackBuilder.setSmallIcon(R.mipmap.ic_launcher);
                    fallbackBuilder.setContentTitle(notificationTitle);
                    fallbackBuilder.setContentText(notificationBody);
                    fallbackBuilder.setPriority(2);
                    fallbackBuilder.setCategory("call");
                    fallbackBuilder.setVisibility(1);
                    fallbackBuilder.setAutoCancel(true);
                    fallbackBuilder.setOngoing(true);
                    fallbackBuilder.addExtras(extras);
                    fallbackBuilder.setContentIntent(fullScreenPendingIntent);
                    fallbackBuilder.setFullScreenIntent(fullScreenPendingIntent, true);
                    fallbackBuilder.addAction(R.drawable.outline_call_24, "Answer", answerPendingIntent);
                    fallbackBuilder.addAction(R.drawable.outline_call_end_24, "Decline", declinePendingIntent);

                    Notification fallback = fallbackBuilder.build();
                    fallback.flags |= 4;
                    // This second notify is not wrapped, so a failure here propagates out of the
                    // method.
                    notificationManager.notify(notificationId, fallback);
                }

            } else {
                if (Build.VERSION.SDK_INT >= 26) {
                    // Channel setup runs before the channel is created.
                    // An R8 API-outline call with no effect of its own.
                    /*
                    ChannelSupport.ensureSetup();
                    */
                    // The channel uses high importance.
                    NotificationChannel channel = new NotificationChannel("messages_channel", "Messages", 4);
                    notificationManager.createNotificationChannel(channel);
                }

                Locale locale = Locale.ROOT;
                // The activity name is lower-cased with Locale.ROOT and trimmed, so " Shop " and
                // "SHOP" both reach the shop case of the switch.
                String normalizedActivity = targetActivity.toLowerCase(locale);
                normalizedActivity = StringsKt.trim((CharSequence) normalizedActivity).toString();

                boolean isNewOrder = typeKey.equalsIgnoreCase("new_order");

                // The pair is checked before it is marked, so the first delivery is not dropped by
                // its own mark. A pair that DurationConverter reports as handled returns here.
                if (isNewOrder && DurationConverter.wasHandled(this, resourceId, commentId)) {
                    return;
                }

                if (isNewOrder) {
                    DurationConverter.markHandled(this, resourceId, commentId);
                }

                // A message targets the User screen when the activity says user or the type is a
                // chat message, whatever the activity field holds.
                boolean isUserTarget = Intrinsics.areEqual(normalizedActivity, "user") || typeKey.equalsIgnoreCase("chat_message") || typeKey.equalsIgnoreCase("new_message");
                String targetUserId;
                CharSequence resourceCandidate = resourceId;
                if ((resourceCandidate == null || StringsKt.isBlank(resourceCandidate))) {
                    resourceCandidate = receiverId;
                }
                // targetUserId is the resource id, or receiver_id when that is blank; unlike the
                // ids above, it is not trimmed.
                targetUserId = resourceCandidate.toString();

                int notificationId;

                // The notification id comes from the first matching rule, and notify with an
                // existing id replaces that notification. Orders use DurationConverter on the
                // resource id, or the comment id when that is blank. Comments hash
                // "comment_post1_c9", and followers hash "new_follower_" plus the resource. Chat
                // targets hash "user_msg_" plus the partner, so one partner keeps one
                // notification. Anything else hashes the type, the ids and the title hash.
                if (isNewOrder) {
                    String baseId = resourceId;
                    if ((resourceId == null || StringsKt.isBlank(resourceId))) {
                        baseId = commentId;
                    }
                    notificationId = DurationConverter.toNotificationId(baseId);
                } else {
                    if (typeKey.equalsIgnoreCase("new_comment") && !(resourceId == null || StringsKt.isBlank(resourceId)) && !(commentId == null || StringsKt.isBlank(commentId))) {
                        notificationId = ("comment_" + resourceId + "_" + commentId).hashCode();
                    } else {
                        if (typeKey.equalsIgnoreCase("new_follower") && !(resourceId == null || StringsKt.isBlank(resourceId))) {
                            notificationId = ("new_follower_" + resourceId).hashCode();
                        } else {
                            if (isUserTarget && !(targetUserId == null || StringsKt.isBlank(targetUserId))) {
                                notificationId = ("user_msg_" + targetUserId).hashCode();
                            } else {
                                int titleHash = notificationTitle.hashCode();
                                StringBuilder key = new StringBuilder(typeKey).append("_").append(resourceId).append("_").append(commentId);
                                key.append("_");
                                key.append(titleHash);
                                notificationId = key.toString().hashCode();
                            }
                        }
                    }
                }

                Intent navigationIntent;

                // A Java switch on String matches with equals, so only the exact lower-cased names
                // match; anything else, blank included, opens Feeds. The screen follows the
                // activity field alone, so a chat type with activity "feeds" opens Feeds while its
                // extras still name User.
                switch (normalizedActivity) {
                    case "videos":
                    case "video":
                        navigationIntent = new Intent(this, Videos.class);
                        break;
                    case "shop": {
                        Intent shopIntent = new Intent(this, Shop.class);
                        // Only the exact lower-case type turns on the orders or stock view,
                        // whereas isNewOrder above ignores case.
                        if (typeKey.equals("new_order")) {
                            shopIntent.putExtra("OPEN_ORDERS", true);
                        }
                        if (typeKey.equals("out_of_stock")) {
                            shopIntent.putExtra("OPEN_STOCK", true);
                        }
                        navigationIntent = shopIntent;
                        break;
                    }
                    case "user": {
                        navigationIntent = new Intent(this, User.class);
                        navigationIntent.putExtra("receiverID", targetUserId);
                        String conversationTarget = commentId;
                        // A blank comment id becomes "notification_open" as the conversation id.
                        if ((commentId == null || StringsKt.isBlank(commentId))) {
                            conversationTarget = "notification_open";
                        }
                        navigationIntent.putExtra("conversationID", conversationTarget);
                        break;
                    }
                    case "feeds":
                        navigationIntent = new Intent(this, Feeds.class);
                        break;
                    case "music":
                        navigationIntent = new Intent(this, Music.class);
                        break;
                    case "channel":
                    case "channels":
                        navigationIntent = new Intent(this, Channel.class);
                        break;
                    case "markets":
                        navigationIntent = new Intent(this, Markets.class);
                        break;
                    case "publications":
                        navigationIntent = new Intent(this, Publications.class);
                        break;
                    case "settings":
                        navigationIntent = new Intent(this, Settings.class);
                        break;
                    default:
                        navigationIntent = new Intent(this, Feeds.class);
                        break;
                }

                navigationIntent.putExtra("notificationId", notificationId);
                String targetName = isUserTarget ? "User" : targetActivity;
                navigationIntent.putExtra("target_activity", targetName);
                navigationIntent.putExtra("type", typeKey);
                navigationIntent.putExtra("resource_id", resourceId);
                navigationIntent.putExtra("comment_id", commentId);
                navigationIntent.putExtra("receiver_id", receiverId);
                // 872415232 is 0x34000000: FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_SINGLE_TOP and
                // FLAG_ACTIVITY_CLEAR_TOP, so a running instance of the screen is reused instead
                // of stacked.
                navigationIntent.setFlags(872415232);

                // The request code comes from the type, resource and comment. The same triple
                // reuses one PendingIntent, whose extras FLAG_UPDATE_CURRENT refreshes, while
                // different items get separate ones. The maps action uses requestCode + 1 to stay
                // apart from it.
                int requestCode = new StringBuilder(typeKey).append("_").append(resourceId).append("_").append(commentId).toString().hashCode();
                PendingIntent contentPendingIntent = PendingIntent.getActivity(
                        this, requestCode, navigationIntent, 201326592  // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                );

                boolean isLocationUpdate = resourceId.equals("gps_coordinates");

                // The body carries the location URI for the maps action
                Intent mapIntent = new Intent("android.intent.action.VIEW");
                // Parsed from the body for every message, but the action using it is attached only
                // for "gps_coordinates". setPackage limits the view intent to the Google Maps app.
                Uri mapUri = android.net.Uri.parse(notificationBody);
                mapIntent.setData(mapUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                PendingIntent mapsPendingIntent = PendingIntent.getActivity(this, requestCode + 1, mapIntent, 0x08000000 | 0x04000000);

                Bundle notificationExtras = new Bundle();
                String targetRelayActivity = isUserTarget ? "User" : targetActivity;
                notificationExtras.putString("target_activity", targetRelayActivity);
                notificationExtras.putString("target_user_id", targetUserId);
                notificationExtras.putString("conversation_id", commentId);
                notificationExtras.putString("notification_type", typeKey);
                notificationExtras.putInt("notification_id", notificationId);

                // Each flag ties the message to one screen by activity name or type. A message can
                // set several flags; for example, new_channel_member sets both the publication and
                // the channel flags.
                boolean isPublicationNotif = normalizedActivity.equals("publications") || typeKey.equalsIgnoreCase("new_follower") || typeKey.equalsIgnoreCase("new_channel_member");
                boolean isFeedNotif = normalizedActivity.equals("feeds") || typeKey.equalsIgnoreCase("new_publication") || typeKey.equalsIgnoreCase("new_like") || typeKey.equalsIgnoreCase("new_comment") || typeKey.equalsIgnoreCase("new_share");
                boolean isMarketNotif = normalizedActivity.equals("markets") || typeKey.equalsIgnoreCase("market_update") || typeKey.equalsIgnoreCase("store_arrival");
                boolean isShopNotif = normalizedActivity.equals("shop") || isNewOrder || typeKey.equalsIgnoreCase("out_of_stock");
                boolean isSettingsNotif = normalizedActivity.equals("settings") || typeKey.equalsIgnoreCase("settings_update");
                boolean isMusicStationNotif = normalizedActivity.equals("music") || typeKey.equalsIgnoreCase("live_radio") || typeKey.equalsIgnoreCase("new_song");
                boolean isVideoNotif = normalizedActivity.equals("videos") || normalizedActivity.equals("video") || typeKey.equalsIgnoreCase("live_stream") || typeKey.equalsIgnoreCase("new_video");
                boolean isChannelNotif = normalizedActivity.equals("channel") || normalizedActivity.equals("channels") || typeKey.equalsIgnoreCase("new_channel_member") || typeKey.equalsIgnoreCase("channel_update");

                // When the matching screen is already visible, the notification is dismissed after a timeout
                boolean isSameActiveActivity = false;
                // The chain asks only whether the screen this message belongs to is showing; the
                // answer decides the timeout below.
                if (isUserTarget && User.isActive) {
                    isSameActiveActivity = true;
                } else if (isPublicationNotif && readCompanionFlag(Publications.class, "isActive")) {
                    isSameActiveActivity = true;
                } else if ((isFeedNotif && Feeds.isForeground) || (isMarketNotif && readCompanionFlag(Markets.class, "isActive"))) {
                    isSameActiveActivity = true;
                } else if ((isShopNotif && Shop.isVisible) || (isSettingsNotif && readCompanionFlag(Settings.class, "isInForeground")) || (isMusicStationNotif && readCompanionFlag(Music.class, "isMusicActivityVisible")) || (isVideoNotif && readCompanionFlag(Videos.class, "isActivityVisible")) || (isChannelNotif && Channel.isActivityVisible)) {
                    isSameActiveActivity = true;
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "messages_channel");
                builder.setContentTitle(notificationTitle);
                builder.setContentText(notificationBody);
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setPriority(1);
                builder.setAutoCancel(true);
                // setOnlyAlertOnce keeps a notification replaced under the same id from sounding
                // again.
                builder.setOnlyAlertOnce(true);
                builder.addExtras(notificationExtras);
                builder.setContentIntent(contentPendingIntent);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(notificationBody);
                builder.setStyle(bigTextStyle);

                // Feed messages stay 300000 ms (five minutes) and all others 4000 ms. The timeout
                // applies only when the matching screen is visible.
                long timeoutMs = isFeedNotif ? 300000L : 4000L;
                boolean dismissAfterTimeout = isSameActiveActivity;
                if (dismissAfterTimeout) {
                    builder.setTimeoutAfter(timeoutMs);
                }

                if (isLocationUpdate) {
                    builder.addAction(R.drawable.baseline_sos_24, "Open Location", mapsPendingIntent);
                }

                // Records the latest chat notification in row id 1 of notification_conversations:
                // its id, the partner, and the comment id (or the resource id when there is none).
                // update changes an existing row only, so nothing is stored if that row is absent.
                if (isUserTarget && !(targetUserId == null || StringsKt.isBlank(targetUserId))) {
                    NotificationDbHelper conversationDbHelper = new NotificationDbHelper(this, "notification_conversation.db", null, 1, (byte) 9);

                    String messageTracker = (commentId == null || StringsKt.isBlank(commentId)) ? resourceId : commentId;

                    SQLiteDatabase db = conversationDbHelper.getWritableDatabase();

                    ContentValues values = new ContentValues();
                    values.put("notification_id", notificationId);
                    values.put("author_id", targetUserId);
                    values.put("message_id", messageTracker);

                    db.update("notification_conversations", values, "id = ?", new String[]{"1"});
                    db.close();
                }

                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                if (dismissAfterTimeout) {
                    // Posted only after notify, with the same delay given to setTimeoutAfter, so
                    // the task runs after the notification has been issued.
                    this.mainHandler.postDelayed(new DismissNotificationTask(notificationManager, notificationId, (byte) 11), timeoutMs);
                }
            }

    }

    /**
     * Called when FCM issues a new registration token. A missing or blank user id becomes
     * "UNKNOWN" and skips the upload.
     */
    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);

            String userId;

            TypedHolder3 sessionManager = new TypedHolder3(this, (byte) 2);
            LoginData login = sessionManager.getLatestLogin();
            if (login == null || (userId = login.getId()) == null) {
                userId = "UNKNOWN";
            }

            String currentId = (userId == null || StringsKt.isBlank(userId)) ? "UNKNOWN" : userId;
            if (!currentId.equals("UNKNOWN")) {
                // Sends user_id and fcm_token as a form-encoded POST to the address returned by
                // ServerConfig.url.
                FormBody.Builder postBuilder = new FormBody.Builder();
                postBuilder.add("user_id", currentId);
                postBuilder.add("fcm_token", token);
                FormBody tokenRequestBody = postBuilder.build();

                Request.Builder requestBuilder = new Request.Builder();
                Request tokenRequest = requestBuilder.url(com.valdera.zero.data.ServerConfig.url("https://backend.example/content/api/save_fcm_token.php"))
                        .method("POST", tokenRequestBody)
                        .build();

                OkHttpClient client = new OkHttpClient();
                RealCall tokenCall = new RealCall(client, tokenRequest, false);

                // enqueue runs the call asynchronously, so this method returns before the request
                // finishes; the ProviderAdapter instance is the callback that receives the
                // response or failure.
                tokenCall.enqueue(new ProviderAdapter((byte) 5));
            }

    }

    /** BuildersKt.runBlocking declares InterruptedException to Java; Kotlin callers see it unchecked, and so does this one. */
    private static Object runBlockingUnchecked(kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            // sneakyThrow's type parameter is inferred as RuntimeException, so the compiler sees
            // no checked exception, yet the original InterruptedException is thrown unchanged.
            throw OfflineNotificationService.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime and never checked, so any Throwable passes through as is.
        throw (T) thrown;
    }
}
