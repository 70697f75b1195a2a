package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdera.zero.R;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseComment;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.view.Feeds;
import com.valdera.zero.view.Markets;
import com.valdera.zero.view.Music;
import com.valdera.zero.view.Shop;
import com.valdera.zero.view.User;
import com.valdera.zero.view.Videos;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.Result;
import kotlin.collections.EmptyList;
import com.valdera.zero.controller.PublicationsAdapter;

/**
 * Coroutine body shared by several publication, chat and shop actions;
 * {@code stateIndex} selects which action runs.
 */
public final class PublicationActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction. The same value must select the matching branch in create, invoke and
     * invokeSuspend. Any value other than 0 to 13 falls to the default branches, which treat the
     * arguments as the Videos message case.
     */
    public final byte stateIndex;
    /**
     * Not final, because create for state 0 assigns it after construction. In every other state it
     * is set once by a constructor and copied across by create.
     */
    public Object owner;
    public final Object argOne;
    public final Object argTwo;
    public final Object argThree;
    public final Object argFour;

    /**
     * This constructor is used only for state 12, and its slots differ from the general
     * constructor: the holder goes into argOne and ownerValue stays in owner. The state 12 branch
     * of invokeSuspend reads the holder from argOne and the two share results from owner and
     * argTwo.
     */
    public PublicationActionContinuation(PostViewHolder holder, Object ownerValue, Object argTwoValue,
                                         BasePublication publication, PublicationsAdapter adapter,
                                         Continuation continuation) {
        super(2, continuation);
        this.stateIndex = (byte) 12;
        this.argOne = holder;
        this.owner = ownerValue;
        this.argTwo = argTwoValue;
        this.argThree = publication;
        this.argFour = adapter;
    }

    /**
     * Leaves owner null. create for state 0 fills it with the value it receives before
     * invokeSuspend reads it as the scope.
     */
    /*
    public PublicationActionContinuation(ChatController controller, ChatMessage message, ChatRoom chatRoom,
                                         ChatState state, Continuation continuation) {
        super(2, continuation);
        this.stateIndex = (byte) 0;
        this.argOne = controller;
        this.argTwo = message;
        this.argThree = chatRoom;
        this.argFour = state;
    }
    */

    /**
     * General constructor. The arguments land in owner, argOne, argTwo, argThree and argFour in
     * that order, and stateIndex comes last. Every state except 0 and 12 is rebuilt through it
     * with positions unchanged.
     */
    public PublicationActionContinuation(Object ownerValue, Object argOneValue, Object argTwoValue,
                                         Object argThreeValue, Object argFourValue, Continuation continuation,
                                         byte stateIndex) {
        super(2, continuation);
        this.stateIndex = stateIndex;
        this.owner = ownerValue;
        this.argOne = argOneValue;
        this.argTwo = argTwoValue;
        this.argThree = argThreeValue;
        this.argFour = argFourValue;
    }

    /**
     * Each run gets a fresh instance with the same stateIndex and the same arguments. Only state 0
     * keeps the incoming value, storing it as owner so invokeSuspend can pass it on as the scope.
     * Every other state ignores the value.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte index = stateIndex;
        Object argThree = this.argThree;
        Object argFour = this.argFour;
        Object argTwo = this.argTwo;
        Object argOne = this.argOne;
        switch (index) {
            case 0: {
                /*
                PublicationActionContinuation continuationInstance =
                        new PublicationActionContinuation((ChatController) argOne,
                                (ChatMessage) argTwo, (ChatRoom) argThree, (ChatState) argFour,
                                continuation);
                continuationInstance.owner = value;
                return continuationInstance;
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 0
            }
            case 1: {
                String appName = (String) argOne;
                String currentVersion = (String) argTwo;
                String latestVersion = (String) argThree;
                String downloadUrl = (String) argFour;
                return new PublicationActionContinuation((Feeds) this.owner, appName,
                        currentVersion, latestVersion, downloadUrl, continuation, (byte) 1);
            }
            case 2: {
                return new PublicationActionContinuation((PostViewHolder2) this.owner,
                        (String) argOne, (PublicationAdapter) argTwo,
                        (ShapeableImageView) argThree,
                        (Ref.ObjectRef) argFour, continuation, (byte) 2);
            }
            case 3: {
                return new PublicationActionContinuation((PostViewHolder2) this.owner,
                        (BasePublication) argOne, (FirebaseComment) argTwo,
                        (PublicationAdapter) argThree, (String) argFour, continuation, (byte) 3);
            }
            case 4: {
                return new PublicationActionContinuation((String) this.owner, (String) argOne,
                        (PublicationAdapter) argTwo, (String) argThree, (String) argFour,
                        continuation, (byte) 4);
            }
            case 5: {
                return new PublicationActionContinuation((List) this.owner, (String) argOne,
                        (List) argTwo, (Markets) argThree, (FirebaseUserConversation) argFour,
                        continuation, (byte) 5);
            }
            case 6: {
                return new PublicationActionContinuation((List) this.owner, (String) argOne,
                        (List) argTwo, (Music) argThree, (FirebaseUserConversation) argFour,
                        continuation, (byte) 6);
            }
            case 7: {
                return new PublicationActionContinuation((List) this.owner, (String) argOne,
                        (List) argTwo, (Shop) argThree, (FirebaseUserConversation) argFour,
                        continuation, (byte) 7);
            }
            case 8: {
                return new PublicationActionContinuation((Shop) this.owner, (String) argOne,
                        (String) argTwo, (String) argThree, (String) argFour,
                        continuation, (byte) 8);
            }
            case 9: {
                return new PublicationActionContinuation((User) this.owner,
                        (Function1) argOne, (String) argTwo, (Function1) argThree,
                        (Exception) argFour, continuation, (byte) 9);
            }
            case 10: {
                return new PublicationActionContinuation((PostViewHolder) this.owner, (String) argOne,
                        (PublicationsAdapter) argTwo,
                        (ShapeableImageView) argThree,
                        (Ref.ObjectRef) argFour, continuation, (byte) 10);
            }
            case 11: {
                return new PublicationActionContinuation((PostViewHolder) this.owner,
                        (BasePublication) argOne, (FirebaseComment) argTwo,
                        (PublicationsAdapter) argThree, (String) argFour, continuation, (byte) 11);
            }
            // State 12 must be rebuilt through its own constructor so the holder stays in argOne.
            // Passing these values through the general constructor would swap the holder with the
            // owner value.
            case 12: {
                PostViewHolder holder = (PostViewHolder) argOne;
                Object ownerValue = this.owner;
                Object innerArgTwo = this.argTwo;
                BasePublication argThree2 = (BasePublication) argThree;
                PublicationsAdapter argFour2 = (PublicationsAdapter) argFour;
                return new PublicationActionContinuation(holder, ownerValue, innerArgTwo,
                        argThree2, argFour2, continuation);
            }
            case 13: {
                return new PublicationActionContinuation((String) this.owner, (String) argOne,
                        (PublicationsAdapter) argTwo, (String) argThree, (String) argFour,
                        continuation, (byte) 13);
            }
            // Covers state 14 and any unknown index. The copy is always given 14, so an unknown
            // index becomes 14 from the second run on.
            default: {
                return new PublicationActionContinuation((List) this.owner, (String) argOne,
                        (List) argTwo, (Videos) argThree, (FirebaseUserConversation) argFour,
                        continuation, (byte) 14);
            }
        }
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        byte index = stateIndex;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        Continuation completion = (Continuation) continuation;
        switch (index) {
            // State 0 is the only state that returns what invokeSuspend returns, which is the
            // value of the second w31.T call. Every other state returns Unit.INSTANCE whatever its branch
            // produced.
            case 0: {
                return ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
            }
            case 1: {
                ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
            case 3: {
                ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
            case 4: {
                ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
            case 5: {
                ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
            case 6: {
                ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
            case 7: {
                ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
            case 8: {
                ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
            case 9: {
                ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
            case 10: {
                ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
            case 11: {
                ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
            case 12: {
                ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
            case 13: {
                ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
            default: {
                ((PublicationActionContinuation) create(scope, completion)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (stateIndex) {
            case 0: {
                /*
                ResultKt.throwOnFailure(result);
                // The scope stored by create is given to both w31.T calls, in this order: message
                // first, then state.
                CoroutineScope scope = (CoroutineScope) this.owner;
                ChatController controller = (ChatController) this.argOne;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiCaseCoroutine(controller,
                        (ChatMessage) this.argTwo, (ChatRoom) this.argThree, null, (byte) 2));
                // This value is what the state 0 branch of invoke hands back to its caller.
                return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowLambda(controller,
                        (ChatState) this.argFour, null, (byte) 6));
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 0
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                Feeds feeds = (Feeds) this.owner;
                String appName = (String) this.argOne;
                String currentVersion = (String) this.argTwo;
                String latestVersion = (String) this.argThree;
                String downloadUrl = (String) this.argFour;
                boolean isActivityVisible = Feeds.isForeground;
                StringBuilder message = new StringBuilder();
                // The message is HTML with line breaks written as br tags. The embedded newlines
                // and indentation are passed through er5.l before parsing.
                message.append("\n        \uD83D\uDE80 <b>New Update Available!</b><br><br>\n        " +
                                              "<b>")
                                             .append(appName)
                                             .append("</b> has a brand-new version <b>v")
                                             .append(latestVersion).append("</b> waiting for you! " +
                        "\u2728\n        <br><br>\n        \uD83D\uDCE6 <b>Current Version:</b> ")
                                             .append(currentVersion)
                                             .append("\n        <br>\n        \uD83C\uDD95 <b>Latest " +
                                                             "Version:</b> ")
                                             .append(latestVersion)
                                             .append("\n        ");
                String messageText = StringsKt.trimIndent(message.toString());
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(feeds).setTitle("\uD83C\uDF1F Update Available!");
                // Flag 0 is Html.FROM_HTML_MODE_LEGACY. This overload of fromHtml needs API level
                // 24 or later.
                Spanned messageHtml = Html.fromHtml(messageText, 0);
                // Message, icon and the non-cancelable flag go straight onto the builder's params
                MaterialAlertDialogBuilder params = dialogBuilder;
                params.setMessage(messageHtml);
                params.setIcon(R.drawable.baseline_system_update_24);
                params.setCancelable(false);
                // The Download handler receives the URL and the activity. "Later" uses a separate
                // listener.
                dialogBuilder.setPositiveButton("\u2B07\uFE0F Download",
                        new DialogClickHandler(downloadUrl, feeds, (byte) 0));
                dialogBuilder.setNegativeButton("Later", new DialogClickListener2((byte) 11));
                dialogBuilder.show();
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                PostViewHolder2 holder = (PostViewHolder2) this.owner;
                String publicationId = (String) this.argOne;
                // The image is applied only while the holder's searchText still equals this
                // publication id. A holder rebound to another item while the work ran keeps its
                // own image.
                if (Intrinsics.areEqual(holder.searchText, publicationId)) {
                    PublicationAdapter.loadImage((ShapeableImageView) this.argThree,
                            (String) ((Ref.ObjectRef) this.argFour).element);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                /*
                ResultKt.throwOnFailure(result);
                PostViewHolder2 holder = (PostViewHolder2) this.owner;
                holder.feedsLoadingIndicator.setVisibility(View.GONE);
                holder.sendMessageButton.setEnabled(true);
                BasePublication publication = (BasePublication) this.argOne;
                FirebaseComment newComment = (FirebaseComment) this.argTwo;
                // The new comment is added before sorting so it lands in its sorted place. The
                // position lookup below must therefore run after the sort, or it would find the
                // pre-sort index.
                publication.getComments().add(newComment);
                CollectionsKt.sortWith(
                        publication.getComments(),
                        new KeyComparator(new CommentComparator((byte) 13), (byte) 2)
                );
                // The count is taken from the list size rather than incremented, so it always
                // matches the list. For example, 4 comments plus the new one gives 5.
                publication.setCommentsCount(publication.getComments().size());
                holder.commentsCountText.setText(((PublicationAdapter) this.argThree).formatCount(String.valueOf(publication.getCommentsCount())));
                RecyclerView.Adapter adapter = holder.commentsAdapter;
                if (adapter != null) {
                    // The adapter is refreshed before the scroll so the target position exists in
                    // the displayed list.
                    adapter.notifyDataSetChanged();
                }
                String commentId = (String) this.argFour;
                // Linear search for the new comment's id. With duplicate ids the first match wins.
                // If the id is absent the result is -1, which is clamped to 0 so the list scrolls
                // to the top. For example, with sorted ids [a, b, c] and id b, the position is 1.
                int position = 0;
                Iterator<FirebaseComment> iterator = publication.getComments().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        position = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(iterator.next().getCommentID(), commentId)) {
                        break;
                    }
                    position++;
                }
                if (position < 0) {
                    position = 0;
                }
                holder.commentsRecyclerView.scrollToPosition(position);
                return Unit.INSTANCE;
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 3
            }
            case 4: {
                Context activity = ((PublicationAdapter) this.argTwo).activity;
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(result);
                String kind = (String) this.owner;
                // Text publications are always shared. Any other kind is refused with a toast,
                // without starting a share, when br5.N holds for argOne.
                if (!kind.equals("text") && StringsKt.isBlank((String) this.argOne)) {
                    Toast.makeText(activity,
                            "Online link unavailable while offline. Try sharing internally or reconnect to share.",
                            1).show();
                    return unit;
                }
                Intent shareIntent = new Intent("android.intent.action.SEND");
                String userName = (String) this.argThree;
                String text = (String) this.argFour;
                shareIntent.setType("text/plain");
                // Only the first character is upper-cased, using Locale.ROOT so the result does
                // not depend on the device language. For example, "image" becomes "Image", giving
                // the subject "Orbit Image Publication by <name>". An empty kind is left as it is,
                // which avoids charAt(0) throwing.
                if (kind.length() > 0) {
                    String first = String.valueOf(kind.charAt(0));
                    Locale locale = Locale.ROOT;
                    String upper = first.toUpperCase(locale);
                    kind = upper + kind.substring(1);
                }
                shareIntent.putExtra("android.intent.extra.SUBJECT",
                        ("Orbit " + kind + " Publication by " + userName));
                shareIntent.putExtra("android.intent.extra.TEXT", text);
                activity.startActivity(Intent.createChooser(shareIntent, "Share publication via"));
                return unit;
            }
            case 5: {
                /*
                Unit unit = Unit.INSTANCE;
                Markets markets = (Markets) this.argThree;
                ResultKt.throwOnFailure(result);
                List<String> messageRooms = (List<String>) this.owner;
                String conversationId = (String) this.argOne;
                boolean inMessageRoom = messageRooms.contains(conversationId);
                // When the conversation is in the second list nothing happens at all: no toast and
                // no lookup. The toast additionally requires the id to be in the first list.
                boolean activeIncomingCall = ((List<?>) this.argTwo).contains(conversationId);
                if (!activeIncomingCall) {
                    if (inMessageRoom) {
                        Toast.makeText(markets, "New message!", 0).show();
                    }
                    List<String> recipients = CollectionsKt.listOf(conversationId);
                    FirebaseUserConversation conversation =
                            (FirebaseUserConversation) this.argFour;
                    SwitchLambda callback = new SwitchLambda(markets, conversation, (byte) 22);
                    boolean isActivityVisible = Markets.isActivityVisible;
                    // With no recipients the callback runs at once with EmptyList.INSTANCE instead of launching
                    // AppSuspendAction. The same rule applies in states 6 and 7.
                    if (recipients.isEmpty()) {
                        callback.invoke(EmptyList.INSTANCE);
                    } else {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(markets), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new AppSuspendAction(markets, recipients, callback, null, (byte) 12));
                    }
                }
                return unit;
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 5
            }
            case 6: {
                /*
                Unit unit = Unit.INSTANCE;
                Music music = (Music) this.argThree;
                ResultKt.throwOnFailure(result);
                List<String> messageRooms = (List<String>) this.owner;
                String conversationId = (String) this.argOne;
                boolean inMessageRoom = messageRooms.contains(conversationId);
                boolean activeIncomingCall = ((List<?>) this.argTwo).contains(conversationId);
                if (!activeIncomingCall) {
                    if (inMessageRoom) {
                        Toast.makeText(music, "New message!", 0).show();
                    }
                    List<String> recipients = CollectionsKt.listOf(conversationId);
                    FirebaseUserConversation conversation =
                            (FirebaseUserConversation) this.argFour;
                    SwitchLambda callback = new SwitchLambda(music, conversation, (byte) 28);
                    boolean isActivityVisible = Music.isActivityVisible;
                    if (recipients.isEmpty()) {
                        callback.invoke(EmptyList.INSTANCE);
                    } else {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(music), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new AppSuspendAction(music, recipients, callback, null, (byte) 19));
                    }
                }
                return unit;
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 6
            }
            case 7: {
                /*
                Shop shop = (Shop) this.argThree;
                ResultKt.throwOnFailure(result);
                List<String> messageRooms = (List<String>) this.owner;
                String conversationId = (String) this.argOne;
                boolean inMessageRoom = messageRooms.contains(conversationId);
                boolean activeIncomingCall = ((List<?>) this.argTwo).contains(conversationId);
                if (!activeIncomingCall) {
                    if (inMessageRoom) {
                        Toast.makeText(shop, "New message!", 0).show();
                    }
                    List<String> recipients = CollectionsKt.listOf(conversationId);
                    FirebaseUserConversation conversation =
                            (FirebaseUserConversation) this.argFour;
                    TaggedLambda callback = new TaggedLambda(shop, conversation, (byte) 14);
                    boolean isVisible = Shop.isVisible;
                    if (recipients.isEmpty()) {
                        callback.invoke(EmptyList.INSTANCE);
                    } else {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shop), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new AppSuspendAction(shop, recipients, callback, null, (byte) 29));
                    }
                }
                return Unit.INSTANCE;
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 7
            }
            case 8: {
                ResultKt.throwOnFailure(result);
                // The receipt date is the device's current time, formatted in the default locale,
                // at the moment the receipt is built.
                String date = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault())
                        .format(new Date());
                Shop shop = (Shop) this.owner;
                String amount = (String) this.argOne;
                // The withdrawal point comes from the shop's detectedLocation field, not from the
                // arguments.
                String storeName = shop.detectedLocation;
                String accountNumber = (String) this.argTwo;
                String bankName = (String) this.argThree;
                String accountHolder = (String) this.argFour;
                StringBuilder builder = new StringBuilder();
                // Amount and account fields go through escapeHtml before insertion. A null field
                // comes back as null, and StringBuilder appends it as the text "null".
                builder.append("\n        <html>\n" +
                                       "        <body style=\"font-family: Arial, sans-serif; background-color: #f4f6f8; margin: 0; padding: 2px;\">\n" +
                                       "            <div style=\"max-width: 600px; margin: auto; background: #ffffff; border-radius: 12px; overflow: hidden; border: 1px solid #e0e0e0;\">\n" +
                                       "                <div style=\"background: linear-gradient(90deg, #198754, #20c997); background-color: #198754; color: white; padding: 18px; text-align: center;\">\n" +
                                       "                    <div style=\"font-size: 20px; font-weight: bold;\">\uD83D\uDCB8 Withdrawal Receipt</div>\n" +
                                       "                    <div style=\"font-size: 13px; opacity: 0.9; margin-top: 4px;\">Orbit Financial System</div>\n" +
                                       "                </div>\n" +
                                       "                <div style=\"padding: 10px;\">\n" +
                                       "                    <div style=\"display: inline-block; padding: 6px 12px; background-color: #d1e7dd; color: #0f5132; border-radius: 20px; font-size: 12px; font-weight: bold; margin-bottom: 15px;\">REQUEST SUBMITTED</div>\n" +
                                       "                    <table style=\"width: 100%; border-collapse: collapse;\">\n" +
                                       "                        <tr>\n" +
                                       "                            <td style=\"font-weight: bold; color: #555; width: 45%; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;\">Amount</td>\n" +
                                       "                            <td style=\"color: #198754; font-size: 18px; font-weight: bold; padding: 10px 5px; border-bottom: 1px solid #eee;\">")
                           .append(shop.storeCurrency).append(" ").append(escapeHtml(amount))
                           .append("</td>\n" +
                                           "                        </tr>\n" +
                                           "                        <tr>\n" +
                                           "                            <td style=\"font-weight: bold; color: #555; width: 45%; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;\">Withdrawal Point</td>\n" +
                                           "                            <td style=\"color: #111; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;\">")
                           .append(escapeHtml(storeName))
                           .append("</td>\n" +
                                           "                        </tr>\n" +
                                           "                        <tr>\n" +
                                           "                            <td style=\"font-weight: bold; color: #555; width: 45%; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;\">Account Number</td>\n" +
                                           "                            <td style=\"color: #111; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;\">")
                           .append(escapeHtml(accountNumber))
                           .append("</td>\n" +
                                           "                        </tr>\n" +
                                           "                        <tr>\n" +
                                           "                            <td style=\"font-weight: bold; color: #555; width: 45%; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;\">Bank Name</td>\n" +
                                           "                            <td style=\"color: #111; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;\">")
                           .append(escapeHtml(bankName))
                           .append("</td>\n" +
                                           "                        </tr>\n" +
                                           "                        <tr>\n" +
                                           "                            <td style=\"font-weight: bold; color: #555; width: 45%; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;\">Account Holder</td>\n" +
                                           "                            <td style=\"color: #111; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;\">")
                           .append(escapeHtml(accountHolder))
                           .append("</td>\n" +
                                           "                        </tr>\n" +
                                           "                        <tr>\n" +
                                           "                            <td style=\"font-weight: bold; color: #555; width: 45%; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;\">Date</td>\n" +
                                           "                            <td style=\"color: #111; padding: 10px 5px; border-bottom: 1px solid #eee; font-size: 14px;\">")
                           .append(date)
                           .append("</td>\n" +
                                           "                        </tr>\n" +
                                           "                    </table>\n" +
                                           "                    <div style=\"margin: 20px 0; height: 1px; background: #eaeaea;\"></div>\n" +
                                           "                    <p style=\"font-size:14px; color:#333; line-height: 1.5;\">\n" +
                                           "                        Your withdrawal request has been successfully submitted and is now being processed.<br>\n" +
                                           "                        Please allow <b>1\u20135 business days</b> for completion depending on your bank.\n" +
                                           "                    </p>\n" +
                                           "                </div>\n" +
                                           "                <div style=\"padding: 10px; font-size: 12px; color: #777; text-align: center; background-color: #fafafa;\">\n" +
                                           "                    <span style=\"font-weight: bold; color: #198754;\">Orbit Holdings</span><br>\n" +
                                           "                    Contact <a href=\"mailto:support@orbit.example\" style=\"color: #0d6efd; text-decoration: none;\">support@orbit.example</a> \n" +
                                           "                    or chat with <b>@Orbit_team</b> in the app.\n" +
                                           "                    <div style=\"margin-top: 10px; font-size: 11px; color: #999; line-height: 1.4;\">\n" +
                                           "                        This receipt confirms that your withdrawal request has been recorded in our system.\n" +
                                           "                        Processing times may vary depending on financial institutions and verification checks.\n" +
                                           "                        Orbit Holdings is not responsible for delays caused by third-party banking systems.\n" +
                                           "                        Keep this receipt for your records.\n" +
                                           "                    </div>\n" +
                                           "                </div>\n" +
                                           "            </div>\n" +
                                           "        </body>\n" +
                                           "        </html>\n" +
                                           "        ");
                String html = StringsKt.trimIndent(builder.toString());
                // The raw amount is passed along with the finished HTML, together with the login
                // email, bank name and account number.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(shop), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (Function2) new MarketActionCoroutine(shop, amount, shop.loginData.getEmail(),
                                html, bankName, accountNumber));
                return Unit.INSTANCE;
            }
            case 9: {
                ResultKt.throwOnFailure(result);
                User user = (User) this.owner;
                Function1 onSuccess = (Function1) this.argOne;
                String message = (String) this.argTwo;
                Function1 onFailure = (Function1) this.argThree;
                Exception ignored = (Exception) this.argFour;
                // An empty publicationItems list passes the welcome-merged conversations to
                // onSuccess. Otherwise onFailure receives the exception from argFour.
                if (user.publicationItems.isEmpty()) {
                    Object merged = user.getConversationsWithWelcome(message);
                    onSuccess.invoke(merged);
                } else {
                    onFailure.invoke(ignored);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                /*
                ResultKt.throwOnFailure(result);
                PostViewHolder holder = (PostViewHolder) this.owner;
                String publicationId = (String) this.argOne;
                // Same guard as state 2: the image is loaded only if holder.searchQuery still
                // names this publication.
                if (Intrinsics.areEqual(holder.searchQuery, publicationId)) {
                    PublicationsAdapter.loadImage((ShapeableImageView) this.argThree,
                            (String) ((Ref.ObjectRef) this.argFour).element);
                }
                return Unit.INSTANCE;
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 10
            }
            case 11: {
                /*
                ResultKt.throwOnFailure(result);
                PostViewHolder holder = (PostViewHolder) this.owner;
                holder.loadingIndicator.setVisibility(View.GONE);
                holder.sendMessageButton.setEnabled(true);
                BasePublication publication = (BasePublication) this.argOne;
                FirebaseComment newComment = (FirebaseComment) this.argTwo;
                publication.getComments().add(newComment);
                CollectionsKt.sortWith(
                        publication.getComments(),
                        new KeyComparator(new CommentSortKey((byte) 4), (byte) 12)
                );
                publication.setCommentsCount(publication.getComments().size());
                holder.commentsCount.setText(((PublicationsAdapter) this.argThree).formatCount(String.valueOf(publication.getCommentsCount())));
                RecyclerView.Adapter adapter = holder.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                String commentId = (String) this.argFour;
                int position = 0;
                Iterator<FirebaseComment> iterator = publication.getComments().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        position = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(iterator.next().getCommentID(), commentId)) {
                        break;
                    }
                    position++;
                }
                if (position < 0) {
                    position = 0;
                }
                holder.commentsRecyclerView.scrollToPosition(position);
                return Unit.INSTANCE;
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 11
            }
            case 12: {
                /*
                BasePublication publication = (BasePublication) this.argThree;
                PublicationsAdapter adapter = (PublicationsAdapter) this.argFour;
                Context context = adapter.user;
                ResultKt.throwOnFailure(result);
                PostViewHolder holder = (PostViewHolder) this.argOne;
                View textCard = holder.textCard;
                View audioCard = holder.audioCard;
                View imageCard = holder.imageCard;
                View videoCard = holder.videoCard;
                View sharesCard = holder.sharesCard;
                ImageView shareImage = holder.shareImage;
                // The parent list's layout is unfrozen before the cards change, whatever the
                // outcome. A holder no longer attached to a RecyclerView has no such parent and
                // skips this.
                ViewParent parent = holder.itemView.getParent();
                RecyclerView recycler = parent instanceof RecyclerView ? (RecyclerView) parent : null;
                if (recycler != null) {
                    recycler.setLayoutFrozen(false);
                }
                // Sharing counts as failed only when both results are failures
                if (this.owner instanceof Result.Failure
                        && this.argTwo instanceof Result.Failure) {
                    new AlertDialog.Builder(context)
                            .setTitle("Connection Error!")
                            .setMessage("Failed to share the publication")
                            .setPositiveButton("OK", new DialogClickListener2((byte) 20))
                            .show();
                    // Failure path: the share icon turns black and the shares count is left
                    // unchanged.
                    shareImage.setColorFilter(context.getColor(R.color.black));
                    sharesCard.setVisibility(View.GONE);
                    // The type is lower-cased with Locale.ROOT so "Image" and "image" both match.
                    // An unlisted type leaves every card's visibility as it was.
                    String type = publication.getPublicationType().toLowerCase(Locale.ROOT);
                    switch (type) {
                        case "audio":
                            audioCard.setVisibility(View.VISIBLE);
                            break;
                        case "image":
                            imageCard.setVisibility(View.VISIBLE);
                            break;
                        case "text":
                            textCard.setVisibility(View.VISIBLE);
                            break;
                        case "video":
                            videoCard.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    // Success path: the count is bumped locally by one from the publication's
                    // value. For example, 9 becomes 10, shown through formatCount, and the icon
                    // turns green.
                    int sharesCount = publication.getSharesCount() + 1;
                    publication.setSharesCount(sharesCount);
                    holder.shareCount.setText(adapter.formatCount(String.valueOf(sharesCount)));
                    sharesCard.setVisibility(View.GONE);
                    shareImage.setColorFilter(context.getColor(R.color.green));
                    switch (publication.getPublicationType().toLowerCase(Locale.ROOT)) {
                        case "text":
                            textCard.setVisibility(View.VISIBLE);
                            break;
                        case "audio":
                            audioCard.setVisibility(View.VISIBLE);
                            break;
                        case "image":
                            imageCard.setVisibility(View.VISIBLE);
                            break;
                        case "video":
                            videoCard.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                return Unit.INSTANCE;
                */
                throw new UnsupportedOperationException(); // another version's branch; nothing constructs kind 12
            }
            case 13: {
                Context context = ((PublicationsAdapter) this.argTwo).user;
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(result);
                String kind = (String) this.owner;
                // Same rule as state 4, but the context comes from the adapter's user field
                // instead of activity.
                if (!kind.equals("text") && StringsKt.isBlank((String) this.argOne)) {
                    Toast.makeText(context,
                            "Online link unavailable while offline. Try sharing internally or reconnect to share.",
                            1).show();
                    return unit;
                }
                Intent shareIntent = new Intent("android.intent.action.SEND");
                String userName = (String) this.argThree;
                String text = (String) this.argFour;
                shareIntent.setType("text/plain");
                if (kind.length() > 0) {
                    String first = String.valueOf(kind.charAt(0));
                    Locale locale = Locale.ROOT;
                    String upper = first.toUpperCase(locale);
                    kind = upper + kind.substring(1);
                }
                shareIntent.putExtra("android.intent.extra.SUBJECT",
                        ("Orbit " + kind + " Publication by " + userName));
                shareIntent.putExtra("android.intent.extra.TEXT", text);
                context.startActivity(Intent.createChooser(shareIntent, "Share publication via"));
                return unit;
            }
            default: {
                Unit unit = Unit.INSTANCE;
                Videos videos = (Videos) this.argThree;
                ResultKt.throwOnFailure(result);
                List<String> messageRooms = (List<String>) this.owner;
                String conversationId = (String) this.argOne;
                boolean inMessageRoom = messageRooms.contains(conversationId);
                boolean activeIncomingCall = ((List<?>) this.argTwo).contains(conversationId);
                if (!activeIncomingCall) {
                    if (inMessageRoom) {
                        Toast.makeText(videos, "New message!", 0).show();
                    }
                    List<String> recipients = CollectionsKt.listOf(conversationId);
                    FirebaseUserConversation conversation =
                            (FirebaseUserConversation) this.argFour;
                    DispatchLambda callback = new DispatchLambda(videos, conversation, (byte) 3);
                    boolean isActivityVisible = Videos.isActivityVisible;
                    // Unlike states 5 to 7, recipients are always handed to resolveMediaUrls, with
                    // no empty check at this point.
                    videos.resolveMediaUrls(recipients, callback);
                }
                return unit;
            }
        }
    }

    /** Escapes a value for the receipt markup; null is passed through unchanged. */
    private static String escapeHtml(String value) {
        // TextUtils.htmlEncode replaces the characters <, >, &, " and ' with entities.
        return value == null ? null : TextUtils.htmlEncode(value);
    }
}
