/*
 * Handles notification action broadcasts for calls and chat messages, choosing the work by the
 * intent action. A declined call cancels its notification and deletes call nodes under
 * conversations/RTC_Calls in Firebase Realtime Database. For message notifications, which need a
 * conversationId extra, mark-as-read launches a CoroutineTask and then, like ignore, cancels the
 * notification and sends a local ACTION_NOTIFICATION_DISMISSED broadcast. A reply builds a message
 * map, syncs it in a ConversationSyncTask on the IO scope, and re-posts the notification showing
 * the sent text with a fresh reply action. Work that outlives onReceive is started under goAsync,
 * and its PendingResult goes to the launched task.
 */
package com.valdera.zero.utils;

import androidx.lifecycle.ViewModelLazy;
import coil.request.ImageRequest;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.valdera.zero.R;
import com.valdera.zero.data.FirestoreUserRepository;
import com.valdera.zero.data.SqlUserRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

/*
import unnamed.ActionBuilder;
*/
/*
import unnamed.ArraysKt;
*/
/*
import unnamed.Assertions;
import unnamed.BackgroundDispatcher;
*/
/*
import unnamed.BuildersKt;
import unnamed.CollectionsKt;
*/
import unnamed.ConversationSyncTask;
import unnamed.CoroutineTask;
/*
import unnamed.Dispatchers;
import unnamed.ImageRequestBuilder;
import unnamed.Intrinsics;
import unnamed.KeyValue;
import unnamed.MapsKt;
import unnamed.MenuPopup;
*/
/*
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
*/
import unnamed.NotificationImageTarget;
/*
import unnamed.PermissionChecker;
import unnamed.RemoteInputHolder;
import unnamed.ScopeFactory;
import unnamed.StringFormat;
import unnamed.StringUtils;
import unnamed.TaskDispatcher;
import unnamed.TaskScope;
*/
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import coil.Coil;
import java.util.UUID;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class NotificationReceiver extends BroadcastReceiver {
    /**
     * Created with each receiver instance; onReceive never reads these repositories itself, but
     * both launched tasks are given this receiver.
     */
    @NonNull
    public final SqlUserRepository sqlRepository = new SqlUserRepository();

    @NonNull
    public final FirestoreUserRepository firestoreRepository = new FirestoreUserRepository();
    /**
     * Every coroutine started by onReceive runs in this scope, which the constructor backs with
     * Dispatchers.IO.
     */
    @NonNull
    public final CoroutineScope scope;

    public NotificationReceiver() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

    @Override
    public final void onReceive(@NonNull Context context, @NonNull Intent intent) {
        NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(context);

        // A declined call is torn down in three independent steps, each run only when its input is
        // present, so a missing extra skips that step instead of failing.
        if (Intrinsics.areEqual(intent.getAction(), "DECLINE_CALL_ACTION") || Intrinsics.areEqual(intent.getAction(), "DECLINE_CALL_ACTION")) {
            // -1 marks an absent extra; without a notificationId nothing is cancelled.
            int notificationId = intent.getIntExtra("notificationId", -1);

            if (notificationId != -1) {
                notificationHelper.cancel(notificationId);
            }

            String authorId = Objects.requireNonNullElse(intent.getStringExtra("authorId"), "");
            String receiverId = Objects.requireNonNullElse(intent.getStringExtra("receiverId"), "");

            // The shared channel sorts both ids before joining them with "_", so either side
            // derives the same key: authorId "u2" and receiverId "u1" give
            // conversations/RTC_Calls/u1_u2, which removeValue deletes.
            if (authorId.length() > 0 && receiverId.length() > 0) {
                String channelName = joinToString(
                        CollectionsKt.sorted(ArraysKt.asList(new String[]{authorId, receiverId})),
                        "_",
                        null,
                        null,
                        null,
                        62
                );

                String channelPath = "conversations/RTC_Calls/" + channelName;
                DatabaseReference channelRef = FirebaseDatabase.getInstance().getReference(channelPath);
                channelRef.removeValue();
            }

            // This node needs only the author id: authorId "u2" removes
            // conversations/RTC_Calls/channel_u2, even when receiverId is missing.
            if (authorId.length() > 0) {
                String channelPath = "conversations/RTC_Calls/channel_" + authorId;
                DatabaseReference channelRef = FirebaseDatabase.getInstance().getReference(channelPath);
                channelRef.removeValue();
            }
        } else {
            // Every extra except conversationId falls back to "", so the map and intent values
            // built later are non-null; the conversation id alone decides whether anything
            // happens.
            String questionID = intent.getStringExtra("conversationId");
            String authorID = Objects.requireNonNullElse(intent.getStringExtra("authorId"), "");
            String authorName = Objects.requireNonNullElse(intent.getStringExtra("authorName"), "");
            String authorSurname = Objects.requireNonNullElse(intent.getStringExtra("authorSurname"), "");
            String authorHandler = Objects.requireNonNullElse(intent.getStringExtra("authorHandler"), "");
            // Key spellings differ by branch ("receiverID" here, "receiverId" in the decline
            // branch); senders must match each one exactly, and the reply intent below writes
            // these same keys back.
            String receiverID = Objects.requireNonNullElse(intent.getStringExtra("receiverID"), "");
            String receiverName = Objects.requireNonNullElse(intent.getStringExtra("receiverName"), "");
            String receiverSurname = Objects.requireNonNullElse(intent.getStringExtra("receiverSurname"), "");
            String receiverHandler = Objects.requireNonNullElse(intent.getStringExtra("receiverHandler"), "");
            String authorProfileImageUrl = Objects.requireNonNullElse(intent.getStringExtra("authorProfileImageUrl"), "");

            // A null or empty conversation id ends the broadcast with no action, whatever the
            // action string is.
            if (questionID != null && questionID.length() != 0) {
                String action = intent.getAction();

                if (action != null) {
                    switch (action) {
                        case "MARK_AS_READ_ACTION":
                            // goAsync lets the launched task outlive onReceive; the broadcast
                            // stays pending until finish() is called on this PendingResult, which
                            // is handed to the task with the conversation id and this receiver.
                            BroadcastReceiver.PendingResult markAsReadPendingResult = this.goAsync();
                            BuildersKt.launch(
                                    this.scope,
                                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new CoroutineTask(questionID, this, markAsReadPendingResult, null, (byte) 7));

                            // The background task is launched either way; the cancel and dismissal
                            // broadcast happen only when a notificationId came with the intent.
                            int notificationId = intent.getIntExtra("notificationId", -1);

                            if (notificationId != -1) {
                                notificationHelper.cancel(notificationId);
                                // Sent through LocalBroadcastManager, so only receivers registered
                                // with it in this app process hear it; the conversation id lets
                                // them tell which conversation was dismissed.
                                Intent dismissIntent = new Intent("ACTION_NOTIFICATION_DISMISSED");
                                dismissIntent.putExtra("conversationId", questionID);

                                LocalBroadcastManager.getInstance(context).sendBroadcast(dismissIntent);
                                return;
                            }
                            break;
                        case "IGNORE_ACTION":
                            // Ignore does no remote work: it only cancels the notification and
                            // sends the same local dismissal broadcast as mark-as-read.
                            notificationId = intent.getIntExtra("notificationId", -1);

                            if (notificationId != -1) {
                                notificationHelper.cancel(notificationId);

                                Intent dismissIntent = new Intent("ACTION_NOTIFICATION_DISMISSED");
                                dismissIntent.putExtra("conversationId", questionID);

                                LocalBroadcastManager.getInstance(context).sendBroadcast(dismissIntent);
                                return;
                            }
                            break;
                        case "REPLY_ACTION":
                            // getResultsFromIntent returns null when the intent carries no
                            // inline-reply results; then nothing is sent.
                            Bundle remoteInputs = RemoteInput.getResultsFromIntent(intent);

                            if (remoteInputs == null) {
                                return;
                            }

                            // This key must match the RemoteInput key on the action that fired
                            // this intent, including the action rebuilt below.
                            CharSequence replyText = remoteInputs.getCharSequence("key_text_reply");
                            String message;
                            String replyBody;
                            // A missing reply becomes "" and any text is trimmed, so "  hi  " is
                            // sent as "hi" and a reply of only spaces counts as empty.
                            if (replyText == null || (message = replyText.toString()) == null
                                    || (replyBody = StringsKt.trim((CharSequence) message).toString()) == null) {
                                replyBody = "";
                            }

                            // Empty replies are dropped: nothing is synced and the notification is
                            // left unchanged.
                            if (replyBody.length() != 0) {
                                // A random UUID names the new message and is passed to the sync
                                // task next to the map that contains it.
                                String conversationID = UUID.randomUUID().toString();
                                // The chat room id is built from both participant ids
                                String chatRoomID = joinToString(
                                        CollectionsKt.toList(ArraysKt.asList(new String[]{authorID, receiverID})),
                                        "_",
                                        null,
                                        null,
                                        null,
                                        62
                                );

                                // The timestamp is stored as a string of epoch milliseconds. The
                                // chat room id above keeps author-first order without sorting, so
                                // author "u2" replying to receiver "u1" gives "u2_u1".
                                String timestamp  = String.valueOf(System.currentTimeMillis());

                                // Message record for the sync task: it starts with status
                                // "Sending", action "Answer", type "text" and an empty media
                                // description, and questionID carries the conversation id the
                                // notification was about.
                                Map<Object, Object> conversationMap = MapsKt.mapOf(new Pair[]{
                                        new Pair("conversationID", conversationID),
                                        new Pair("chatRoomID", chatRoomID),
                                        new Pair("authorID", authorID),
                                        new Pair("authorName", authorName),
                                        new Pair("authorSurname", authorSurname),
                                        new Pair("authorHandler", authorHandler),
                                        new Pair("receiverID", receiverID),
                                        new Pair("receiverName", receiverName),
                                        new Pair("receiverSurname", receiverSurname),
                                        new Pair("receiverHandler", receiverHandler),
                                        new Pair("message", replyBody),
                                        new Pair("action", "Answer"),
                                        new Pair("status", "Sending"),
                                        new Pair("type", "text"),
                                        new Pair("mediaDescription", ""),
                                        new Pair("questionID", questionID),
                                        new Pair("timestamp", timestamp)
                                });

                                // A separate goAsync for the reply: the sync task gets the
                                // question id, the map, the message id and this PendingResult, and
                                // the notification update below does not wait for it.
                                BroadcastReceiver.PendingResult syncReplyPendingResult = this.goAsync();
                                BuildersKt.launch(
                                        this.scope,
                                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        new ConversationSyncTask(questionID, this, conversationMap, conversationID, syncReplyPendingResult,
                                                null
                                        ));

                                // Without a notification id the message is still synced, but no
                                // notification is re-posted and no image is loaded.
                                notificationId = intent.getIntExtra("notificationId", -1);

                                if (notificationId != -1) {
                                    HashSet remoteInputHolders = new HashSet<>();
                                    Bundle remoteInputBundle = new Bundle();
                                    // A new RemoteInput under the same "key_text_reply" key, so a
                                    // further reply from the updated notification is read by the
                                    // code above.
                                    androidx.core.app.RemoteInput remoteInputHolder = new androidx.core.app.RemoteInput.Builder("key_text_reply").addExtras(remoteInputBundle).build();

                                    // The intent names this receiver explicitly and copies every
                                    // extra read above, so the next reply arrives with the same
                                    // conversation and participants.
                                    Intent replyIntent = new Intent(context, NotificationReceiver.class);
                                    replyIntent.setAction("REPLY_ACTION");
                                    replyIntent.putExtra("conversationId", questionID);
                                    replyIntent.putExtra("notificationId", notificationId);
                                    replyIntent.putExtra("authorId", authorID);
                                    replyIntent.putExtra("authorName", authorName);
                                    replyIntent.putExtra("authorSurname", authorSurname);
                                    replyIntent.putExtra("authorHandler", authorHandler);
                                    replyIntent.putExtra("receiverID", receiverID);
                                    replyIntent.putExtra("receiverName", receiverName);
                                    replyIntent.putExtra("receiverSurname", receiverSurname);
                                    replyIntent.putExtra("receiverHandler", receiverHandler);
                                    replyIntent.putExtra("authorProfileImageUrl", authorProfileImageUrl);

                                    // FLAG_MUTABLE is needed because the system writes the typed
                                    // reply into this intent when it fires; FLAG_UPDATE_CURRENT
                                    // swaps in these extras if a matching PendingIntent already
                                    // exists.
                                    int pendingIntentFlags =
                                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;

                                    // The request code is derived from the notification id, so
                                    // each notification gets its own reply PendingIntent:
                                    // notification 41 uses request code 42.
                                    PendingIntent replyPendingIntent = PendingIntent.getBroadcast(
                                            context, notificationId + 1, replyIntent, pendingIntentFlags
                                    );

                                    // The launcher icon is looked up by name and serves as both
                                    // the small icon and the Reply action icon; getIdentifier
                                    // returns 0 when no such resource exists.
                                    @SuppressLint("DiscouragedApi") int appIcon = context.getResources().getIdentifier(
                                            "ic_launcher", "mipmap", context.getPackageName()
                                    );

                                    NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(
                                            appIcon, "Reply", replyPendingIntent
                                    );
                                    actionBuilder.addRemoteInput(remoteInputHolder);
                                    NotificationCompat.Action notificationAction = actionBuilder.build();

                                    // setLargeIcon takes a Bitmap, so the person placeholder is
                                    // drawn into an ARGB_8888 bitmap at its intrinsic size; if the
                                    // drawable can't be loaded the notification gets no large
                                    // icon.
                                    Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.baseline_person_24);

                                    var largeIcon = (placeholder == null) ? null :
                                            Bitmap.createBitmap(placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

                                    if (largeIcon != null) {
                                        var canvas = new Canvas(largeIcon);

                                        placeholder.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                        placeholder.draw(canvas);
                                    }

                                    // Posting under the same notificationId replaces the original
                                    // notification: it now reads "You" with the sent text, keeps a
                                    // Reply action, uses high priority (1), disappears after 4000
                                    // ms and is removed when tapped.
                                    var notificationBuilder = new NotificationCompat.Builder(
                                            context, "message_notification"
                                    );
                                    notificationBuilder.setSmallIcon(appIcon);
                                    notificationBuilder.setContentTitle("You");
                                    notificationBuilder.setContentText(replyBody);
                                    notificationBuilder.setPriority(1);
                                    notificationBuilder.addAction(notificationAction);
                                    notificationBuilder.setTimeoutAfter(4000L);
                                    notificationBuilder.setAutoCancel(true);
                                    notificationBuilder.setLargeIcon(largeIcon);

                                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                                    // Posting is skipped when the app's notifications are
                                    // disabled, but the image request below still runs.
                                    if (notificationManager.areNotificationsEnabled()) {
                                        NotificationManagerCompat.from(context).notify(
                                                notificationId, notificationBuilder.build()
                                        );
                                    }

                                    // Coil then loads the author's profile image asynchronously;
                                    // allowHardware(false) asks for a software bitmap instead of a
                                    // hardware one.
                                    ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(context);

                                    imageRequestBuilder.data(authorProfileImageUrl);
                                    imageRequestBuilder.allowHardware(false);

                                    // The target is given the same context, icon id, reply text,
                                    // action and notification id used to build the notification
                                    // above.
                                    NotificationImageTarget imageTarget = new NotificationImageTarget();
                                    imageTarget.keys = context;
                                    imageTarget.size = appIcon;
                                    imageTarget.indexes = replyBody;
                                    imageTarget.slots = notificationAction;
                                    imageTarget.freeHead = notificationId;
                                    imageRequestBuilder.target(imageTarget);

                                    // Coil's own target() resets these.
                                    /*
                                    imageRequestBuilder.lifecycle = null;
                                    imageRequestBuilder.sizeResolver = null;
                                    imageRequestBuilder.scale = null;
                                    */

                                    Coil.imageLoader(context).enqueue(imageRequestBuilder.build());
                                    return;
                                }
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * joinToString with the separator only (the 62 is the mask of the defaulted arguments), as in
     * the compiled calls above.
     */
    private static String joinToString(Iterable<?> items, CharSequence separator, Object prefix, Object postfix, Object transform, int defaultsMask) {
        // Only items and separator are used; the other arguments are ignored. Prefix and postfix
        // are empty and limit -1 means no truncation, so the "..." marker never appears: sorted
        // [u1, u2] with "_" gives "u1_u2".
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
}
