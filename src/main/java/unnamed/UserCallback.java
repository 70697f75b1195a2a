/*
 * Adapts one User screen to many single-argument Kotlin callbacks. Each instance holds the screen
 * and a kind byte, and invoke casts its argument and forwards it to the static handler that byte
 * picks. The handlers cover location results, publication loads and failures, reply, edit, pin and
 * delete actions on chat messages, composer visibility changes, payment outcomes and the
 * microphone permission answer. Every handler reads and writes User's fields directly, so those
 * views and fields must be assigned before the callback fires. Some handlers build further
 * instances of this class, such as kind 0 and kind 28, or start coroutines.
 */
package unnamed;

import com.valdera.zero.controller.PublicationsAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseFriends;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.utils.payment.PaymentOutcome;
import com.valdera.zero.view.Markets;
import com.valdera.zero.utils.GPSCoordinates;
import com.valdera.zero.view.User;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.appcompat.app.AlertDialog;
import kotlin.collections.MapsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.IntRange;

/**
 * The two final fields are the only state an instance holds. Two instances with the same screen
 * and kind therefore behave identically, and one can be built wherever a callback is needed.
 */
public final class UserCallback implements Function1 {
   /**
    * Selects the handler in invoke. The values 0 to 28 each have their own case, and any other
    * value, such as 29, reaches the microphone-permission handler through the default branch.
    */
   public final byte kind;
   /**
    * The screen that every handler reads and changes. It also serves as the Context for dialogs,
    * toasts, system services and started activities.
    */
   public final User user;

   /**
    * The screen comes first and the kind second. A kind that does not suit the argument is not
    * rejected here; it only shows up when invoke runs.
    */
   public UserCallback(User user, byte kind) {
      this.kind = kind;
      this.user = user;
   }

   /**
    * The casts are unchecked, so the caller must pass the type the chosen handler expects. For
    * example, kind 1 needs a List and kind 27 a PaymentOutcome; anything else throws
    * ClassCastException before the handler runs. Handlers for kinds 3, 20, 24 and the default
    * unbox their Boolean, so a null Boolean there throws NullPointerException.
    */
   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0 -> {
            return gpsCoordinatesCallback$lambda$0(this.user, (Location)value);
         }
         case 1 -> {
            return scheduledPublicationsCallback$lambda$1(this.user, (List)value);
         }
         case 2 -> {
            return scheduledPublicationsCallback$lambda$2(this.user, (Exception)value);
         }
         case 3 -> {
            return onCreate$lambda$3(this.user, (Boolean)value);
         }
         case 4 -> {
            return onPostCreate$lambda$10$lambda$8(this.user, (Void)value);
         }
         case 5 -> {
            return startDefaultConversation$lambda$11(this.user, (Void)value);
         }
         case 6 -> {
            return loadPublications$lambda$13(this.user, (Exception)value);
         }
         case 7 -> {
            return initConversations$lambda$14(this.user, (FirebaseUserConversation)value);
         }
         case 8 -> {
            return initConversations$lambda$15(this.user, (FirebaseUserConversation)value);
         }
         case 9 -> {
            return initConversations$lambda$16(this.user, (FirebaseUserConversation)value);
         }
         case 10 -> {
            return initConversations$lambda$17(this.user, (FirebaseUserConversation)value);
         }
         case 11 -> {
            return initConversations$lambda$18(this.user, (String)value);
         }
         case 12 -> {
            return initConversations$lambda$19(this.user, (FirebaseUserConversation)value);
         }
         case 13 -> {
            return initConversations$lambda$20(this.user, (FirebaseUserConversation)value);
         }
         case 14 -> {
            return initConversations$lambda$21(this.user, (FirebaseUserConversation)value);
         }
         case 15 -> {
            return initConversations$lambda$22(this.user, (BasePublication)value);
         }
         case 16 -> {
            return initConversations$lambda$23(this.user, (MediaPlayer)value);
         }
         case 17 -> {
            return initConversations$lambda$24(this.user, (VideoView)value);
         }
         case 18 -> {
            return initConversations$lambda$25(this.user, (String)value);
         }
         case 19 -> {
            return initConversations$lambda$26(this.user, (BasePublication)value);
         }
         case 20 -> {
            return initConversations$lambda$27(this.user, (Boolean)value);
         }
         case 21 -> {
            return initConversations$lambda$28(this.user, (List)value);
         }
         case 22 -> {
            return loadConversations$lambda$30(this.user, (List)value);
         }
         case 23 -> {
            return loadConversations$lambda$31(this.user, (Exception)value);
         }
         case 24 -> {
            return setupClickListeners$lambda$32(this.user, (Boolean)value);
         }
         case 25 -> {
            return setupClickListeners$lambda$33(this.user, (List)value);
         }
         case 26 -> {
            return setupClickListeners$lambda$35(this.user, (FirebaseUserConversation)value);
         }
         case 27 -> {
            return setupClickListeners$lambda$36$lambda$34(this.user, (PaymentOutcome)value);
         }
         case 28 -> {
            return handlePinConversation$lambda$37(this.user, (Void)value);
         }
         // Every kind outside 0 to 28 lands here, for example 29 or -1, so the argument must then
         // be a Boolean.
         default -> {
            return setupClickListeners$lambda$29(this.user, (Boolean)value);
         }
      }
   }

   /**
    * Stores the location result in two fields that the payment handler later joins into the
    * customer's coordinates. A null Location leaves whatever was stored before.
    */
   private static final Unit gpsCoordinatesCallback$lambda$0(User user, Location location) {
      if (location != null) {
         // The latitude is kept in balance, and the upgrade order reads it back as the first half
         // of customerGPSCoordinates.
         user.balance = location.getLatitude();
         user.defaultLongitude = location.getLongitude();
      }

      return Unit.INSTANCE;
   }

   /**
    * Replaces the contents of the shared publicationItems list in place rather than swapping in a
    * new list, so the adapter keeps receiving the same ArrayList. A missing adapter is skipped,
    * and the scroll to the top still happens.
    */
   private static final Unit scheduledPublicationsCallback$lambda$1(User user, List list) {
      ArrayList items = user.publicationItems;
      // Clearing before addAll makes the list hold exactly the fetched items, with nothing left
      // over from an earlier fetch.
      items.clear();
      items.addAll(list);
      PublicationsAdapter adapter = user.userPublicationsAdapter;
      if (adapter != null) {
         adapter.setPublications(items);
      }

      user.scrollActiveListToTop();
      return Unit.INSTANCE;
   }

   /**
    * Failure path for the scheduled-publications fetch. It reports the failure, marks the fetch as
    * failed and resets filterOptions to the fixed seven labels, from All to Publications.
    */
   private static final Unit scheduledPublicationsCallback$lambda$2(User user, Exception error) {
      AlertDialog.Builder dialog = (new AlertDialog.Builder((Context)user)).setTitle("Confirmation");
      dialog.setMessage("failed to fetch publications.");
      dialog.setPositiveButton("Ok", null);
      dialog.show();
      user.publicationsFetchFailed = true;
      // The publications-loaded handler for kind 25 checks this flag before swapping the visible
      // list, so clearing it here keeps the conversations list on screen.
      user.showPublicationsOnLoad = false;
      user.filterOptions = new String[]{"All", "Text", "Audio", "Image", "PDF", "Video", "Publications"};
      return Unit.INSTANCE;
   }

   /**
    * Answer to the location permission request. If granted, it asks for the last known location;
    * if denied, it notifies the user and opens this app's own system settings page so the
    * permission can be turned on there.
    */
   private static final Unit onCreate$lambda$3(User user, Boolean granted) {
      if (granted) {
         GPSCoordinates locator = user.gpsCoordinates;
         // Guards of this form throw UninitializedPropertyAccessException naming the field when it
         // has not been assigned yet; the throw null after them is never reached. The same pattern
         // repeats throughout this class.
         if (locator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinates");
            throw null;
         }
         // Kind 0 sends the result to the coordinate-storing handler at the top of this class.
         locator.getLastKnownLocation(new UserCallback(user, (byte)0));
      } else {
         NotificationHelper3 notification = user.errorNotification;
         if (notification == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorNotification");
            throw null;
         }
         notification.showResultNotification("@drawable/baseline_error_24", "Error!", "No location permission granted! Please grant location permission and try again!", Markets.class);
         // The application-details settings action, given a package: Uri, opens the settings page
         // of that package, which here is this app's own package name.
         Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
         Uri uri = Uri.fromParts("package", user.getPackageName(), null);
         intent.setData(uri);
         user.startActivity(intent);
      }

      return Unit.INSTANCE;
   }

   /**
    * Runs after an unpin succeeds. It hides the pinned banner if that view exists and sets
    * pinnedConversationId to the empty string, so no message counts as pinned afterwards.
    */
   private static final Unit onPostCreate$lambda$10$lambda$8(User user, Void result) {
      View pinnedCard = user.pinnedMessageCard;
      if (pinnedCard != null) {
         pinnedCard.setVisibility(8);
      }

      user.pinnedConversationId = "";
      Toast.makeText(user, "Pinned message removed.", 0).show();
      return Unit.INSTANCE;
   }

   /**
    * Success callback that only shows a confirmation dialog; it changes nothing else on the
    * screen.
    */
   private static final Unit startDefaultConversation$lambda$11(User user, Void result) {
      AlertDialog.Builder dialog = new AlertDialog.Builder(user).setTitle("Confirmation");
      dialog.setMessage("Profile image deleted successfully.");
      dialog.setPositiveButton("Ok", null);
      dialog.show();
      return Unit.INSTANCE;
   }

   /**
    * Failure path for a publications fetch. The dialog is shown first and the spinner hidden
    * afterwards, so an unassigned progress bar throws only after the dialog is already visible.
    */
   private static final Unit loadPublications$lambda$13(User user, Exception error) {
      AlertDialog.Builder dialog = (new AlertDialog.Builder((Context)user)).setTitle("Confirmation");
      dialog.setMessage("Failed to fetch publications.");
      dialog.setPositiveButton("Ok", null);
      dialog.show();
      View progressBar = user.loadingProgressbar;
      if (progressBar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
         throw null;
      }
      progressBar.setVisibility(8);
      return Unit.INSTANCE;
   }

   /**
    * Puts the composer into reply mode for the given message. It shows the send card, sets
    * isQuestionMode, focuses the input, puts a short preview of the target in the label, records
    * the target's ID and raises the soft keyboard.
    */
   private static final Unit initConversations$lambda$14(User user, FirebaseUserConversation conversation) {
      View sendCard = user.keyboardSendMessageCard;
      if (sendCard == null) {
         Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageCard");
         throw null;
      }
      sendCard.setVisibility(0);
      user.isQuestionMode = true;
      View typingInput = user.keyboardTypingEditText;
      if (typingInput == null) {
         Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
         throw null;
      }
      // Making the input focusable in touch mode first lets the requestFocus call below take
      // effect while the device is in touch mode.
      typingInput.setFocusableInTouchMode(true);
      View focusInput = user.keyboardTypingEditText;
      if (focusInput == null) {
         Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
         throw null;
      }
      focusInput.requestFocus();
      View messageLabel = user.keyboardTypingMessageID;
      if (messageLabel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingMessageID");
         throw null;
      }
      messageLabel.setVisibility(0);
      // Lower-casing with Locale.ROOT lets values such as Text or PDF match the cases below
      // whatever the device language is.
      String type = conversation.getType().toLowerCase(Locale.ROOT);
      // "publication" and "pdf" fall through to the document icon below the switch
      preview: {
         switch (type) {
            case "publication":
               break;
            case "pdf":
               break;
            case "text": {
               TextView label = user.keyboardTypingMessageID;
               if (label == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingMessageID");
                  throw null;
               }
               // Takes up to 40 characters and always appends the ellipsis. So Hello becomes
               // Hello..., and a 100-character message shows its first 40 characters followed by
               // the three dots.
               label.setText(StringsKt.take(conversation.getMessage(), 40).concat("..."));
               break preview;
            }
            case "audio": {
               TextView label = user.keyboardTypingMessageID;
               if (label == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingMessageID");
                  throw null;
               }
               label.setText("\ud83c\udfb5");
               break preview;
            }
            case "image": {
               TextView label = user.keyboardTypingMessageID;
               if (label == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingMessageID");
                  throw null;
               }
               label.setText("\ud83d\uddbc\ufe0f");
               break preview;
            }
            case "video": {
               TextView label = user.keyboardTypingMessageID;
               if (label == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingMessageID");
                  throw null;
               }
               label.setText("\ud83c\udfa5");
               break preview;
            }
            // Any type not listed above, including an empty one, shows the word Other.
            default: {
               TextView label = user.keyboardTypingMessageID;
               if (label == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingMessageID");
                  throw null;
               }
               label.setText("Other");
               break preview;
            }
         }

         TextView label = user.keyboardTypingMessageID;
         if (label == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingMessageID");
            throw null;
         }
         label.setText("\ud83d\udcc4");
      }

      // Set only after every view lookup above has succeeded, so an exception earlier leaves the
      // previous reply target in place.
      user.replyConversationId = conversation.getConversationID();
      EditText editText = user.keyboardTypingEditText;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
         throw null;
      }
      // Moves the cursor to the end of any draft already typed, so new text is appended rather
      // than inserted at the start.
      editText.setSelection(editText.getText().length());
      InputMethodManager manager = (InputMethodManager)user.getSystemService("input_method");
      EditText keyboardTarget = user.keyboardTypingEditText;
      if (keyboardTarget == null) {
         Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
         throw null;
      }
      // Asks the input method to show the keyboard for the same EditText that just took focus.
      manager.showSoftInput(keyboardTarget, 1);
      return Unit.INSTANCE;
   }

   /**
    * Loads a text message into the composer for editing. If any deleted marker is present, it only
    * shows a toast instead.
    */
   private static final Unit initConversations$lambda$15(User user, FirebaseUserConversation conversation) {
      // Any one of four markers blocks editing: the trimmed message equal to deleted in any case,
      // the exact text __DELETED__, a media description of deleted in any case, or a status of
      // Deleted in any case. For example, a message of "  DELETED " is refused.
      if (!StringsKt.equals(StringsKt.trim(conversation.getMessage()).toString(), "deleted", true)
            && !Intrinsics.areEqual(conversation.getMessage(), "__DELETED__")
            && !StringsKt.equals(conversation.getMediaDescription(), "deleted", true)
            && !StringsKt.equals(conversation.getStatus(), "Deleted", true)) {
         // Unlike the reply handler, this compares the type exactly. Only lower-case text is
         // loaded, and other types pass through without any feedback.
         if (Intrinsics.areEqual(conversation.getType(), "text")) {
            TextView typingText = user.keyboardTypingEditText;
            if (typingText == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
               throw null;
            }
            typingText.setText(conversation.getMessage());
            EditText editText = user.keyboardTypingEditText;
            if (editText == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
               throw null;
            }
            // The cursor index is the length of the message just set, which places it at the end
            // of the text.
            editText.setSelection(conversation.getMessage().length());
            // isMuted, editConversationId and editAuthorId together record the message being
            // edited. They are set only for text messages that passed the deleted check.
            user.isMuted = true;
            user.editConversationId = conversation.getConversationID();
            user.editAuthorId = conversation.getAuthorID();
            View sendCard = user.keyboardSendMessageCard;
            if (sendCard == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageCard");
               throw null;
            }
            sendCard.setVisibility(0);
            CardView card = user.userCard;
            if (card == null) {
               Intrinsics.throwUninitializedPropertyAccessException("userCard");
               throw null;
            }
            user.showTypingView(card);
         }
      } else {
         Toast.makeText(user, "Deleted messages cannot be edited.", 0).show();
      }

      return Unit.INSTANCE;
   }

   /**
    * Toggles the user card when a message is tapped. A card that is visible and more than half
    * opaque is animated out if the list can scroll, or refreshed through showUserCard if it
    * cannot. A hidden or mostly faded card is brought back through showTypingView.
    */
   private static final Unit initConversations$lambda$16(User user, FirebaseUserConversation conversation) {
      View card = user.userCard;
      if (card == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userCard");
         throw null;
      }
      if (card.getVisibility() == 0) {
         View shownCard = user.userCard;
         if (shownCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userCard");
            throw null;
         }
         // An alpha above 0.5 counts as shown, so a card caught mid fade at, say, 0.3 is treated
         // as hidden and shown again.
         if (shownCard.getAlpha() > 0.5F) {
            if (user.isListScrollable()) {
               CardView visibleCard = user.userCard;
               if (visibleCard == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("userCard");
                  throw null;
               }
               user.animateOutView(visibleCard);
               return Unit.INSTANCE;
            }

            user.showUserCard();
            return Unit.INSTANCE;
         }
      }

      CardView hiddenCard = user.userCard;
      if (hiddenCard == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userCard");
         throw null;
      }
      user.showTypingView(hiddenCard);
      return Unit.INSTANCE;
   }

   /**
    * Runs checkEmailConfiguration on a new UserSettingsLoader built with false. The lifecycle
    * scope cancels this work if the screen is destroyed before it finishes.
    */
   private static final Unit initConversations$lambda$17(User user, FirebaseUserConversation conversation) {
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(user), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new UserSettingsLoader(user, false).checkEmailConfiguration(c));
      return Unit.INSTANCE;
   }

   /**
    * Scrolls the conversations list to the message with the given ID. The adapter and the
    * RecyclerView must both be set up already, or the guards throw.
    */
   private static final Unit initConversations$lambda$18(User user, String messageId) {
      ConversationAdapter adapter = user.conversationsAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("conversationsAdapter");
         throw null;
      }
      RecyclerView recyclerView = user.conversationsRecyclerView;
      if (recyclerView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("conversationsRecyclerView");
         throw null;
      }
      adapter.scrollToMessage(messageId, recyclerView);
      return Unit.INSTANCE;
   }

   /**
    * Hides the user card only when it is visible and the list can scroll. Unlike the tap toggle,
    * opacity is not checked, and a hidden card stays hidden.
    */
   private static final Unit initConversations$lambda$19(User user, FirebaseUserConversation conversation) {
      View card = user.userCard;
      if (card == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userCard");
         throw null;
      }
      if (card.getVisibility() == 0 && user.isListScrollable()) {
         CardView visibleCard = user.userCard;
         if (visibleCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userCard");
            throw null;
         }
         user.animateOutView(visibleCard);
      }

      return Unit.INSTANCE;
   }

   /**
    * Pins a message for the current chat. Nothing happens unless both the chat ID and the message
    * ID are non-blank. Otherwise it writes a six-field record keyed by the chat ID, with a short
    * preview built from the message type.
    */
   private static final Unit initConversations$lambda$20(User user, FirebaseUserConversation conversation) {
      String chatId = user.getChatId();
      if (!(chatId == null || StringsKt.isBlank(chatId)) && !(conversation.getConversationID() == null || StringsKt.isBlank(conversation.getConversationID()))) {
         String type = conversation.getType().toLowerCase(Locale.ROOT);
         String preview;
         // Builds the preview from the type. Publication and image get fixed labels. Pdf, audio
         // and video add the media description, or a default when it is blank, so a pdf with a
         // blank description reads PDF (Document) after its symbol. Any other type uses the
         // message text.
         switch (type) {
            case "publication":
               preview = "\ud83d\udcf0 Shared Publication";
               break;
            case "pdf": {
               String mediaDescription = conversation.getMediaDescription();
               preview = "\ud83d\udcc4 PDF ("
                     + String.valueOf((mediaDescription == null || StringsKt.isBlank(mediaDescription)) ? "Document" : mediaDescription)
                     + ")";
               break;
            }
            case "audio": {
               String mediaDescription = conversation.getMediaDescription();
               preview = "\ud83c\udfb5 Audio ("
                     + String.valueOf((mediaDescription == null || StringsKt.isBlank(mediaDescription)) ? "Voice Note" : mediaDescription)
                     + ")";
               break;
            }
            case "image":
               preview = "\ud83d\uddbc\ufe0f Image";
               break;
            case "video": {
               String mediaDescription = conversation.getMediaDescription();
               preview = "\ud83c\udfa5 Video ("
                     + String.valueOf((mediaDescription == null || StringsKt.isBlank(mediaDescription)) ? "Clip" : mediaDescription) + ")";
               break;
            }
            default:
               // Newlines become spaces before the text is trimmed and cut at 60 characters. So Hi
               // followed by a newline and there becomes Hi there, and a long paragraph keeps only
               // its first 60 characters.
               preview = StringsKt.take(StringsKt.trim(StringsKt.replace(conversation.getMessage(), "\n", " ", false)).toString(), 60);
               break;
         }

         Pair[] pinFields = new Pair[6];
         pinFields[0] = new Pair("chatRoomKey", chatId);
         String conversationID = conversation.getConversationID();
         pinFields[1] = new Pair("conversationID", conversationID);
         pinFields[2] = new Pair("preview", preview);
         String authorHandler = conversation.getAuthorHandler();
         pinFields[3] = new Pair("authorHandler", authorHandler);
         String subDomain = user.loginData.getSubDomain();
         pinFields[4] = new Pair("pinnedBy", subDomain);
         // Time of pinning as epoch milliseconds, boxed to a Long for the map.
         Long timestamp = System.currentTimeMillis();
         pinFields[5] = new Pair("timestamp", timestamp);
         Map pinData = MapsKt.mapOf(pinFields);
         // The document ID is the chat ID, so each chat has one pinned_messages document. Pinning
         // another message replaces it, because set without merge options overwrites the whole
         // document.
         Task task = User.firestore().collection("pinned_messages").document(chatId).set(pinData);
         UserCallback onPinned = new UserCallback(user, (byte)28);
         // On success, the pin toast handler (kind 28 of this class) runs, wrapped in a
         // SuccessListener of kind 29. On failure, a UserFailureListener of kind 3 runs.
         task.addOnSuccessListener(new SuccessListener(onPinned, (byte)29)).addOnFailureListener(new UserFailureListener(user, (byte)3));
      }

      return Unit.INSTANCE;
   }

   /**
    * Applies a delete locally. It overwrites the matching item in conversationItems with the
    * markers the edit handler checks, then starts a ProfileUploadCoroutine and scrolls the active
    * list to the top.
    */
   private static final Unit initConversations$lambda$21(User user, FirebaseUserConversation conversation) {
      ArrayList items = user.conversationItems;
      int size = items.size();
      int position = 0;
      int index = 0;

      // Linear search by conversation ID. index trails position by one, so on break it holds the
      // matching slot, and it becomes -1 when the end is reached. With IDs a, b, c and target b,
      // the loop stops with position 2 and index 1.
      while (true) {
         if (position >= size) {
            index = -1;
            break;
         }

         Object item = items.get(position);
         position++;
         if (Intrinsics.areEqual(((FirebaseUserConversation)item).getConversationID(), conversation.getConversationID())) {
            break;
         }

         index++;
      }

      // Only the first match is changed. A missing ID changes nothing in the list, but the
      // coroutine and the scroll still run.
      if (index >= 0) {
         FirebaseUserConversation deleted = (FirebaseUserConversation)items.get(index);
         // A message and media description of deleted, together with the type text, is the form
         // the edit handler refuses, so this message can no longer be edited.
         deleted.setMessage("deleted");
         deleted.setType("text");
         deleted.setMediaDescription("deleted");
      }

      // This scope is built on Dispatchers.Main directly rather than on the lifecycle scope used
      // elsewhere, so the launched work is not cancelled when the screen is destroyed.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileUploadCoroutine(user, null, (byte)3));
      user.scrollActiveListToTop();
      return Unit.INSTANCE;
   }

   /**
    * When a publication is tapped outside chat mode, the user card is toggled the same way as on a
    * message tap. A sponsored image or video with a non-blank link is then opened in a browsing
    * app.
    */
   private static final Unit initConversations$lambda$22(User user, BasePublication publication) {
      cardUpdate: {
         if (!user.chatModeActive) {
            View card = user.userCard;
            if (card == null) {
               Intrinsics.throwUninitializedPropertyAccessException("userCard");
               throw null;
            }
            if (card.getVisibility() == 0) {
               View shownCard = user.userCard;
               if (shownCard == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("userCard");
                  throw null;
               }
               if (shownCard.getAlpha() > 0.5F) {
                  if (user.isListScrollable()) {
                     CardView visibleCard = user.userCard;
                     if (visibleCard == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userCard");
                        throw null;
                     }
                     user.animateOutView(visibleCard);
                     break cardUpdate;
                  }

                  user.showUserCard();
                  break cardUpdate;
               }
            }

            CardView hiddenCard = user.userCard;
            if (hiddenCard == null) {
               Intrinsics.throwUninitializedPropertyAccessException("userCard");
               throw null;
            }
            user.showTypingView(hiddenCard);
         }
      }

      // All three conditions must hold: the type is exactly image or video, the sponsored flag is
      // set, and the link is neither null nor blank.
      if ((Intrinsics.areEqual(publication.getPublicationType(), "image")
            || Intrinsics.areEqual(publication.getPublicationType(), "video")) && publication.getSponsored()
            && !(publication.getLink() == null || StringsKt.isBlank(publication.getLink()))) {
         String link = StringsKt.trim(publication.getLink()).toString();
         String url = !StringsKt.startsWith(link, "http://", false) && !StringsKt.startsWith(link, "https://", false) ? "https://".concat(link)
               : link;

         try {
            user.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
         } catch (ActivityNotFoundException e) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(user).setTitle("Confirmation");
            dialog.setMessage("Oops! Something went wrong. Could not open the website.");
            dialog.setPositiveButton("OK", null);
            dialog.show();
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Stores the latest MediaPlayer it is given on the screen. It replaces any earlier reference
    * without stopping or releasing the old player here.
    */
   private static final Unit initConversations$lambda$23(User user, MediaPlayer player) {
      user.mediaPlayer = player;
      return Unit.INSTANCE;
   }

   /**
    * Stores the latest VideoView it is given on the screen, replacing any earlier reference.
    */
   private static final Unit initConversations$lambda$24(User user, VideoView videoView) {
      user.videoView = videoView;
      return Unit.INSTANCE;
   }

   /**
    * Switches chat mode. Only the exact string open enters chat mode; any other value leaves it.
    */
   private static final Unit initConversations$lambda$25(User user, String state) {
      // Entering chat mode hides the file picker, the send card, the typing row and the user card.
      // A visible card is animated out, and a card that is not visible is set straight to gone.
      if (state.equals("open")) {
         user.chatModeActive = true;
         RingerController picker = user.filePicker;
         if (picker != null) {
            picker.hide();
         }

         View sendCard = user.keyboardSendMessageCard;
         if (sendCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageCard");
            throw null;
         }
         sendCard.setVisibility(8);
         View typingLayout = user.includeViewLayoutTyping;
         if (typingLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("includeViewLayoutTyping");
            throw null;
         }
         typingLayout.setVisibility(8);
         View card = user.userCard;
         if (card == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userCard");
            throw null;
         }
         int visibility = card.getVisibility();
         CardView currentCard = user.userCard;
         if (visibility == 0) {
            if (currentCard == null) {
               Intrinsics.throwUninitializedPropertyAccessException("userCard");
               throw null;
            }
            user.animateOutView(currentCard);
         } else {
            if (currentCard == null) {
               Intrinsics.throwUninitializedPropertyAccessException("userCard");
               throw null;
            }
            currentCard.setVisibility(8);
         }
      } else {
         // Leaving chat mode restores the typing row and the send card. The user card is brought
         // back only when it is not already visible, so a card that is already showing is not
         // shown again.
         user.chatModeActive = false;
         View typingLayout = user.includeViewLayoutTyping;
         if (typingLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("includeViewLayoutTyping");
            throw null;
         }
         typingLayout.setVisibility(0);
         View sendCard = user.keyboardSendMessageCard;
         if (sendCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageCard");
            throw null;
         }
         sendCard.setVisibility(0);
         View card = user.userCard;
         if (card == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userCard");
            throw null;
         }
         if (card.getVisibility() != 0) {
            CardView hiddenCard = user.userCard;
            if (hiddenCard == null) {
               Intrinsics.throwUninitializedPropertyAccessException("userCard");
               throw null;
            }
            user.showTypingView(hiddenCard);
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Hides the composer and user card when a publication is opened. It uses the same steps as
    * entering chat mode but leaves chatModeActive unchanged.
    */
   private static final Unit initConversations$lambda$26(User user, BasePublication publication) {
      RingerController picker = user.filePicker;
      if (picker != null) {
         picker.hide();
      }

      View sendCard = user.keyboardSendMessageCard;
      if (sendCard == null) {
         Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageCard");
         throw null;
      }
      sendCard.setVisibility(8);
      View typingLayout = user.includeViewLayoutTyping;
      if (typingLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("includeViewLayoutTyping");
         throw null;
      }
      typingLayout.setVisibility(8);
      View card = user.userCard;
      if (card == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userCard");
         throw null;
      }
      int visibility = card.getVisibility();
      CardView currentCard = user.userCard;
      if (visibility == 0) {
         if (currentCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userCard");
            throw null;
         }
         user.animateOutView(currentCard);
      } else {
         if (currentCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userCard");
            throw null;
         }
         currentCard.setVisibility(8);
      }

      return Unit.INSTANCE;
   }

   /**
    * Reacts to another panel's visibility. True hides the composer and user card the way chat mode
    * does. False restores them, but only outside chat mode and while the profile settings card is
    * not showing.
    */
   private static final Unit initConversations$lambda$27(User user, Boolean visible) {
      if (visible) {
         RingerController picker = user.filePicker;
         if (picker != null) {
            picker.hide();
         }

         View sendCard = user.keyboardSendMessageCard;
         if (sendCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageCard");
            throw null;
         }
         sendCard.setVisibility(8);
         View typingLayout = user.includeViewLayoutTyping;
         if (typingLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("includeViewLayoutTyping");
            throw null;
         }
         typingLayout.setVisibility(8);
         View card = user.userCard;
         if (card == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userCard");
            throw null;
         }
         int visibility = card.getVisibility();
         CardView currentCard = user.userCard;
         if (visibility == 0) {
            if (currentCard == null) {
               Intrinsics.throwUninitializedPropertyAccessException("userCard");
               throw null;
            }
            user.animateOutView(currentCard);
         } else {
            if (currentCard == null) {
               Intrinsics.throwUninitializedPropertyAccessException("userCard");
               throw null;
            }
            currentCard.setVisibility(8);
         }
      } else if (!user.chatModeActive) {
         View settingsCard = user.profileSettingsCard;
         if (settingsCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileSettingsCard");
            throw null;
         }
         if (settingsCard.getVisibility() != 0) {
            FirebaseFriends friends = user.friendsData;
            // The typing row returns unless the open contact is a channel account, compared
            // without regard to case. forceShowTyping overrides that, and a null friendsData
            // counts as not a channel.
            if (friends == null || !StringsKt.equals(friends.getAccountType(), "channel", true) || user.forceShowTyping) {
               View typingLayout = user.includeViewLayoutTyping;
               if (typingLayout == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("includeViewLayoutTyping");
                  throw null;
               }
               typingLayout.setVisibility(0);
               View sendCard = user.keyboardSendMessageCard;
               if (sendCard == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("keyboardSendMessageCard");
                  throw null;
               }
               sendCard.setVisibility(0);
            }

            // The user card comes back even for a channel whose typing row stayed hidden.
            View card = user.userCard;
            if (card == null) {
               Intrinsics.throwUninitializedPropertyAccessException("userCard");
               throw null;
            }
            if (card.getVisibility() != 0) {
               CardView hiddenCard = user.userCard;
               if (hiddenCard == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("userCard");
                  throw null;
               }
               user.showTypingView(hiddenCard);
            }
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Does the same list replacement as the scheduled-publications handler, except that a missing
    * adapter here throws instead of being skipped, and the list is not scrolled.
    */
   private static final Unit initConversations$lambda$28(User user, List list) {
      ArrayList items = user.publicationItems;
      items.clear();
      items.addAll(list);
      PublicationsAdapter adapter = user.userPublicationsAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userPublicationsAdapter");
         throw null;
      }
      adapter.setPublications(items);
      return Unit.INSTANCE;
   }

   /**
    * Loads publications into the shared list, resets the filter to all, and swaps the visible list
    * from conversations to publications. The swap happens even when the adapter is missing.
    */
   private static final Unit loadConversations$lambda$30(User user, List list) {
      ArrayList items = user.publicationItems;
      items.clear();
      items.addAll(list);
      PublicationsAdapter adapter = user.userPublicationsAdapter;
      if (adapter != null) {
         adapter.setPublications(items);
         PublicationsAdapter filterAdapter = user.userPublicationsAdapter;
         if (filterAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userPublicationsAdapter");
            throw null;
         }
         // Filtering right after setPublications shows the fresh data unfiltered, whatever filter
         // was active before.
         filterAdapter.applyFilter("all");
      }

      View conversationsList = user.conversationsRecyclerView;
      if (conversationsList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("conversationsRecyclerView");
         throw null;
      }
      conversationsList.setVisibility(8);
      View publicationsList = user.publicationsRecyclerView;
      if (publicationsList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
         throw null;
      }
      publicationsList.setVisibility(0);
      return Unit.INSTANCE;
   }

   /**
    * Only reports the failure. Unlike the other publications-failure handlers, it changes no
    * spinner or flag.
    */
   private static final Unit loadConversations$lambda$31(User user, Exception error) {
      AlertDialog.Builder dialog = (new AlertDialog.Builder((Context)user)).setTitle("Confirmation");
      dialog.setMessage("Failed to fetch publications.");
      dialog.setPositiveButton("Ok", null);
      dialog.show();
      return Unit.INSTANCE;
   }

   /**
    * Copies the Boolean to a primitive so the coroutine lambda captures a fixed value. It then
    * runs notifyIncomingCall on a CallNotifier built with that value, inside the lifecycle scope.
    */
   private static final Unit setupClickListeners$lambda$32(User user, Boolean enabled) {
      boolean enabledValue = enabled;
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(user), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new CallNotifier(user, enabledValue).notifyIncomingCall(c));
      return Unit.INSTANCE;
   }

   /**
    * Handles loaded publications. It hides the spinner, refills the shared list and resets the
    * filter. It switches to the publications list only while showPublicationsOnLoad is still set,
    * a flag the fetch-failure handler clears.
    */
   private static final Unit setupClickListeners$lambda$33(User user, List list) {
      View progressBar = user.loadingProgressbar;
      ArrayList items = user.publicationItems;
      if (progressBar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("loadingProgressbar");
         throw null;
      }
      progressBar.setVisibility(8);
      items.clear();
      items.addAll(list);
      PublicationsAdapter adapter = user.userPublicationsAdapter;
      if (adapter != null) {
         // The adapter receives the incoming list itself rather than publicationItems; after the
         // addAll above, both hold the same elements.
         adapter.setPublications(list);
         PublicationsAdapter filterAdapter = user.userPublicationsAdapter;
         if (filterAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userPublicationsAdapter");
            throw null;
         }
         filterAdapter.applyFilter("all");
      }

      if (user.showPublicationsOnLoad) {
         View conversationsList = user.conversationsRecyclerView;
         if (conversationsList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationsRecyclerView");
            throw null;
         }
         conversationsList.setVisibility(8);
         View publicationsList = user.publicationsRecyclerView;
         if (publicationsList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("publicationsRecyclerView");
            throw null;
         }
         publicationsList.setVisibility(0);
      }

      user.scrollActiveListToTop();
      return Unit.INSTANCE;
   }

   /**
    * Handles the three payment outcomes. Cancelled and Failed hide the progress dialog and report
    * the result. Completed builds an order number and date, then runs the account-upgrade branch
    * if isChannelOpen is set, or else the promotion branch if isRefreshing is set. If neither flag
    * is set, nothing further happens.
    */
   private static final Unit setupClickListeners$lambda$36$lambda$34(User user, PaymentOutcome outcome) {
      // Cancelled is compared with equals against its single instance, while Failed and Completed
      // are tested by type, since Failed carries a message.
      if (outcome.equals(PaymentOutcome.Cancelled.INSTANCE)) {
         user.hideProgressDialog();
         AlertDialog.Builder dialog = (new AlertDialog.Builder((Context)user)).setTitle("Confirmation");
         dialog.setMessage("Payment Cancelled!");
         dialog.setPositiveButton("Ok", null);
         dialog.show();
      } else if (outcome instanceof PaymentOutcome.Failed) {
         user.hideProgressDialog();
         NotificationHelper3 notification = user.errorNotification;
         if (notification == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorNotification");
            throw null;
         }
         notification.showResultNotification("@drawable/baseline_error_24", "Error!", "Payment failed! Please try again.", User.class);
         AlertDialog.Builder dialog = new AlertDialog.Builder(user).setTitle("Confirmation");
         String message = ((PaymentOutcome.Failed)outcome).getMessage();
         // A null or blank failure message falls back to the text Payment Failed!.
         String shownMessage = (message == null || StringsKt.isBlank(message)) ? "Payment Failed!" : message;
         dialog.setMessage(shownMessage);
         dialog.setPositiveButton("Ok", null);
         dialog.show();
      } else {
         // An outcome that is neither Cancelled, Failed nor Completed throws here, so any new
         // outcome type needs its own branch above before it is passed in.
         if (!(outcome instanceof PaymentOutcome.Completed)) {
            throw new NoWhenBranchMatchedException();
         }

         // IntRange includes both ends, so the order number always has six digits, from 100000 to
         // 999999. It is random and not checked for uniqueness.
         IntRange range = new IntRange(100000, 999999);
         String orderNumber = String.valueOf(RangesKt.random(range, Random.Default));
         // Minutes-precision date in the pattern year-month-day hours:minutes, in the device's
         // default time zone, shared by both receipts.
         String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
         if (user.isChannelOpen) {
            String accountType;
            // Account type precedence: a non-empty cachedAccountType wins. Otherwise a channel
            // contact gives channel, a checked enterprise switch gives enterprise, a checked pro
            // switch gives pro, and failing those the stored login type is used, or pro when that
            // is blank.
            if (user.cachedAccountType.length() > 0) {
               accountType = user.cachedAccountType;
            } else {
               FirebaseFriends friends = user.friendsData;
               if (friends == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("friendsData");
                  throw null;
               }
               if (Intrinsics.areEqual(friends.getAccountType(), "channel")) {
                  accountType = "channel";
               } else {
                  CompoundButton enterpriseSwitch = user.profileSettingsEnterpriseAccSwitch;
                  if (enterpriseSwitch == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("profileSettingsEnterpriseAccSwitch");
                     throw null;
                  }
                  if (enterpriseSwitch.isChecked()) {
                     accountType = "enterprise";
                  } else {
                     CompoundButton proSwitch = user.profileSettingsProAccSwitch;
                     if (proSwitch == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileSettingsProAccSwitch");
                        throw null;
                     }
                     if (!proSwitch.isChecked()) {
                        accountType = user.loginData.getAccountType();
                        if ((accountType == null || StringsKt.isBlank(accountType))) {
                           accountType = "pro";
                        }
                     } else {
                        accountType = "pro";
                     }
                  }
               }
            }

            FirebaseFriends friends = user.friendsData;
            if (friends == null) {
               Intrinsics.throwUninitializedPropertyAccessException("friendsData");
               throw null;
            }
            String customerId;
            // For a channel, the charge is booked to the channel's ID; for anyone else, to the
            // logged-in user's ID. The same value fills both customerID and user_id.
            if (Intrinsics.areEqual(friends.getAccountType(), "channel")) {
               FirebaseFriends channel = user.friendsData;
               if (channel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("friendsData");
                  throw null;
               }
               customerId = channel.getId();
            } else {
               customerId = user.loginData.getId();
            }

            FirebaseFriends currentFriends = user.friendsData;
            if (currentFriends == null) {
               Intrinsics.throwUninitializedPropertyAccessException("friendsData");
               throw null;
            }
            // The new type is stored on the channel record for channels. For anyone else it goes
            // into loginData, which is then saved.
            if (Intrinsics.areEqual(currentFriends.getAccountType(), "channel")) {
               FirebaseFriends channel = user.friendsData;
               if (channel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("friendsData");
                  throw null;
               }
               channel.setAccountType(accountType);
            } else {
               user.loginData.setAccountType(accountType);
               user.saveLoginData(user.loginData);
            }

            // Clearing the cache makes the next upgrade work out its type again from the switches
            // and the stored data.
            user.cachedAccountType = "";
            user.updateProfileFieldsEnabled(accountType);
            user.saveProfile(accountType);
            NotificationHelper3 successNotification = user.successNotification;
            if (successNotification == null) {
               Intrinsics.throwUninitializedPropertyAccessException("successNotification");
               throw null;
            }
            successNotification.showResultNotification("@drawable/baseline_check_24", "Success!",
                  "You have successfully upgraded your account! Your bill was R" + user.amount, User.class);
            // Builds the sixteen-entry order record. It carries a UUID order key, customer
            // identity and contact fields, the account type under two keys, coordinates, order
            // number, purchase time, status, total and an upgrade flag.
            Pair[] customer = new Pair[16];
            String orderKey = UUID.randomUUID().toString();
            customer[0] = new Pair("orderKey", orderKey);
            customer[1] = new Pair("customerID", customerId);
            customer[2] = new Pair("user_id", customerId);
            String name = user.loginData.getName();
            customer[3] = new Pair("customerName", name);
            String surname = user.loginData.getSurname();
            customer[4] = new Pair("customerSurname", surname);
            String subDomain = user.loginData.getSubDomain();
            customer[5] = new Pair("customerSubDomain", subDomain);
            customer[6] = new Pair("customerAccountType", accountType);
            customer[7] = new Pair("account_type", accountType);
            String email = user.loginData.getEmail();
            customer[8] = new Pair("customerEmail", email);
            String phoneNumber = user.loginData.getPhoneNumber();
            customer[9] = new Pair("customerPhoneNumber", phoneNumber);
            double latitude = user.balance;
            // Joins the stored latitude and longitude with a comma and a space, so -26.2 and 28.0
            // give -26.2, 28.0.
            String coordinates = latitude + ", " + user.defaultLongitude;
            customer[10] = new Pair("customerGPSCoordinates", coordinates);
            // The hash is part of the stored value, so order 123456 is saved as #123456, the same
            // form the receipt prints.
            String displayOrderNumber = ("#" + orderNumber);
            customer[11] = new Pair("orderNumber", displayOrderNumber);
            Long purchaseDate = System.currentTimeMillis();
            customer[12] = new Pair("purchaseDate", purchaseDate);
            customer[13] = new Pair("orderStatus", "Completed");
            Double grandTotal = user.amount;
            customer[14] = new Pair("grandTotal", grandTotal);
            Boolean upgradePermitted = Boolean.TRUE;
            customer[15] = new Pair("upgradePermitted", upgradePermitted);
            Map customerData = MapsKt.mapOf(customer);
            // A UUID string is always 36 characters, so this check always passes and the order
            // write always starts.
            if (!(orderKey == null || StringsKt.isBlank(orderKey))) {
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(user), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderCoroutine(user, orderKey, customerData, null, (byte)0));
            }

            String receiptName = user.loginData.getName();
            String receiptSurname = user.loginData.getSurname();
            // Formats the amount with two decimals in the default locale, so 149.5 prints as
            // 149.50, or with a comma in locales that use one.
            String total = String.format(Locale.getDefault(), "%.2f",
                  Arrays.copyOf(new Object[]{Double.valueOf(user.amount)}, 1));
            // The text receipt is built with embedded indentation that trimIndent strips
            // afterwards, leaving each line flush left. The order number is printed after a hash.
            StringBuilder receipt = new StringBuilder("\n                    --------------------------------\n                    ACME TRADING CO\n                    --------------------------------\n                    ORDER NUMBER \n                    #").append(orderNumber).append("\n                    \n                    DATE \n                    ").append(date).append("\n                    \n                    CUSTOMER\n                    ");
            receipt.append(receiptName).append(" ").append(receiptSurname).append("\n                    \n                    TRANSACTION\n                    Account Tier Upgrade (");
            user.sendReceiptMessage(StringsKt.trimIndent(receipt.append(accountType).append(")\n\n                    GRAND TOTAL ____ R").append(total)
                  .append(" ____\n                    \n                    PAYMENT STATUS\n                    Complete\n                    --------------------------------\n                    Thank you for upgrading!\n                    Receipt sent by Acme Trading Co\n                    --------------------------------\n                    ")
                  .toString()));
            // One HTML table row with a quantity of 1 and the two-decimal amount. It is passed to
            // buildReceiptHtml together with the order number, date and amount.
            String itemRow = ("\n                        <tr>\n                            <td>Account Tier Upgrade (" + accountType + ")</td>\n                            <td>1</td>\n                            <td>R" + String.format(Locale.getDefault(), "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(user.amount)}, 1)) + "</td>\n                        </tr>\n                    ");
            String receiptHtml = user.buildReceiptHtml(orderNumber, date, itemRow, user.amount);
            // Sends the HTML receipt from a MessageCoroutine2 in the lifecycle scope, along with
            // its fixed title text and the order number.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(user), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MessageCoroutine2(user, "Your Account Upgrade Receipt", orderNumber, receiptHtml, null, (byte)14));
            // Resetting the flag keeps a later Completed outcome from being treated as another
            // upgrade.
            user.isChannelOpen = false;
         } else if (user.isRefreshing) {
            PublicationsAdapter adapter = user.userPublicationsAdapter;
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("userPublicationsAdapter");
               throw null;
            }
            BasePublication publication = user.globalPromoPublication;
            if (publication == null) {
               Intrinsics.throwUninitializedPropertyAccessException("globalPromoPublication");
               throw null;
            }
            double dailyBudget = user.amount2;
            int days = user.mediaCategory;
            String targetArea = user.globalPromoTargetGeographicalArea;
            if (targetArea == null) {
               Intrinsics.throwUninitializedPropertyAccessException("globalPromoTargetGeographicalArea");
               throw null;
            }
            String link = user.globalPromoLink;
            if (link == null) {
               Intrinsics.throwUninitializedPropertyAccessException("globalPromoLink");
               throw null;
            }
            PublicationsAdapter.PublicationViewHolder holder = user.globalPromoHolder;
            if (holder == null) {
               Intrinsics.throwUninitializedPropertyAccessException("globalPromoHolder");
               throw null;
            }
            Pair[] promotion = new Pair[6];
            String startsAt = String.valueOf(System.currentTimeMillis());
            // The campaign ends at now plus days times 86400000 ms, one day per unit. The long
            // literal keeps the product out of int arithmetic, so 30 days gives 2592000000 ms
            // instead of an overflowed int. Both bounds are stored as decimal strings.
            String endsAt = String.valueOf(days * 86400000L + System.currentTimeMillis());
            Double budget = dailyBudget;
            promotion[0] = new Pair("dailyBudget", budget);
            promotion[1] = new Pair("campaignDurationStarts", startsAt);
            promotion[2] = new Pair("campaignDurationEnds", endsAt);
            promotion[3] = new Pair("targetGeographicalArea", targetArea);
            Boolean sponsored = Boolean.TRUE;
            promotion[4] = new Pair("sponsored", sponsored);
            promotion[5] = new Pair("link", link);
            // Passes the promotion fields to trackPublication with an AdapterCallback of kind 25,
            // then hides the promotion card on the tapped row.
            PublicationsAdapter.trackPublication(adapter, publication, MapsKt.mapOf(promotion), new AdapterCallback(adapter, (byte)25), 8);
            holder.promotionCard.setVisibility(8);
            String name = user.loginData.getName();
            String surname = user.loginData.getSurname();
            double budgetPerDay = user.amount2;
            int duration = user.mediaCategory;
            String total = String.format(Locale.getDefault(), "%.2f",
                  Arrays.copyOf(new Object[]{Double.valueOf(user.amount)}, 1));
            StringBuilder receipt = new StringBuilder("\n                    --------------------------------\n                    ACME TRADING CO\n                    --------------------------------\n                    ORDER NUMBER \n                    #").append(orderNumber).append("\n                    \n                    DATE \n                    ").append(date).append("\n                    \n                    CUSTOMER\n                    ");
            receipt.append(name).append(" ").append(surname).append("\n                    \n                    TRANSACTION\n                    Publication Promotion (Ads)\n                    Budget: R");
            // budgetPerDay is appended unformatted, so 50 shows as R50.0/day, while the grand
            // total gets two decimals.
            user.sendReceiptMessage(StringsKt.trimIndent(receipt.append(budgetPerDay).append("/day for ").append(duration)
                  .append(" days\n\n                    GRAND TOTAL ____ R").append(total)
                  .append(" ____\n                    \n                    PAYMENT STATUS\n                    Complete\n                    --------------------------------\n                    Thank you for promoting with us!\n                    Receipt sent by Acme Trading Co\n                    --------------------------------\n                    ")
                  .toString()));
            String itemRow = "\n                        <tr>\n                            <td>Publication Promotion (R"
                  + user.amount2 + "/day)</td>\n                            <td>" + user.mediaCategory
                  + " Days</td>\n                            <td>R" + String.format(Locale.getDefault(), "%.2f",
                  Arrays.copyOf(new Object[]{Double.valueOf(user.amount)}, 1))
                  + "</td>\n                        </tr>\n                    ";
            String receiptHtml = user.buildReceiptHtml(orderNumber, date, itemRow, user.amount);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(user), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MessageCoroutine2(user, "Your Promotion Receipt", orderNumber, receiptHtml, null, (byte)14));
            // Cleared so that a later Completed outcome does not start another promotion.
            user.isRefreshing = false;
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Success end of a pin write. It shows a short toast and changes nothing else.
    */
   private static final Unit handlePinConversation$lambda$37(User user, Void result) {
      Toast.makeText(user, "\ud83d\udccc Message pinned to top of chat!", 0).show();
      return Unit.INSTANCE;
   }

   /**
    * Starts CoroutineTask2 with the message and its author ID, but only for someone else's
    * message. The author ID must be non-empty and differ from the logged-in ID, and the author
    * handler must not match the user's subdomain, ignoring case.
    */
   private static final Unit setupClickListeners$lambda$35(User user, FirebaseUserConversation conversation) {
      Unit done = Unit.INSTANCE;
      String authorID = conversation.getAuthorID();
      if (authorID.length() != 0 && !authorID.equals(user.loginData.getId())
            && !StringsKt.equals(conversation.getAuthorHandler(), user.loginData.getSubDomain(), true)) {
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(user), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask2(user, conversation, authorID, null, (byte)8));
      }

      return done;
   }

   /**
    * Answer to the microphone permission request. A refusal only shows a toast. A grant creates
    * and starts a recorder writing an .m4a file in the cache directory, then switches the composer
    * into recording mode.
    */
   private static final Unit setupClickListeners$lambda$29(User user, Boolean granted) {
      boolean permitted = granted;
      Unit done = Unit.INSTANCE;
      if (!permitted) {
         Toast.makeText(user, "Microphone permission is required to record voice notes.", 0).show();
      } else {
         // Declared outside the try block so the catch can release a recorder that was created but
         // never handed to the screen.
         MediaRecorder recorder = null;
         try {
            // The current milliseconds in the name give each recording its own file in the cache
            // directory.
            File file = new File(user.getCacheDir(), "VoiceNote_" + System.currentTimeMillis() + ".m4a");
            // The Context constructor exists from API level 31 on; older versions only have the
            // no-argument constructor.
            if (Build.VERSION.SDK_INT >= 31) {
               recorder = new MediaRecorder(user);
            } else {
               recorder = new MediaRecorder();
            }
            // These calls follow the order MediaRecorder requires: source, then output format,
            // then encoder and its settings, then output file, prepare and start. Any other order
            // throws IllegalStateException. The settings ask for 44100 Hz and 128000 bits per
            // second.
            recorder.setAudioSource(1);
            recorder.setOutputFormat(2);
            recorder.setAudioEncoder(3);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(128000);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Screen state is assigned only after start succeeds, so the catch can tell a recorder
            // the screen does not hold from one it already holds.
            user.voiceRecorder = recorder;
            user.voiceNoteFile = file;
            user.isRecording = true;
            user.recordingStartTime = System.currentTimeMillis();
            user.setRecordingMode(true);
            TextView typingText = user.keyboardTypingEditText;
            if (typingText == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
               throw null;
            }
            typingText.setText("");
            View typingInput = user.keyboardTypingEditText;
            if (typingInput == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardTypingEditText");
               throw null;
            }
            typingInput.setEnabled(false);
            View closeButton = user.keyboardCloseMediaImageViewButton;
            if (closeButton == null) {
               Intrinsics.throwUninitializedPropertyAccessException("keyboardCloseMediaImageViewButton");
               throw null;
            }
            closeButton.setVisibility(0);
            // Starts recordingTimerRunnable on recordingHandler only after recordingStartTime and
            // the recording flags are set.
            user.recordingHandler.post(user.recordingTimerRunnable);
            Toast.makeText(user, "\ud83c\udfa4 Recording voice note... Tap Send when done!", 0).show();
         } catch (Exception e) {
            // Releases only a recorder the screen does not hold. One already stored in
            // voiceRecorder, for example when a view lookup fails after start, is left in place
            // before cancelVoiceRecording runs.
            if (recorder != null && user.voiceRecorder != recorder) {
               recorder.release();
            }
            user.cancelVoiceRecording();
            Toast.makeText(user, "Could not start microphone recorder.", 0).show();
         }
      }

      return done;
   }
}
