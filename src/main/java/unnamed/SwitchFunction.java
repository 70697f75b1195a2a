package unnamed;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.gms.wallet.contract.ApiTaskResult;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.norbedor.android.ui.paymentchannels.card.googlepay.GooglePayCoordinator;
import com.norbedor.android.ui.paymentchannels.card.googlepay.GooglePaySectionKt;
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneySession;
import com.valdera.zero.model.BasePublication;
import com.valdera.zero.model.FirebaseUserConversation;
import com.valdera.zero.view.Channel;
import com.valdera.zero.view.Feeds;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.serialization.descriptors.SerialDescriptor;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Runs one of many small callbacks, selected by kind. The constructor stores target and kind. Each
 * branch casts target and input to fixed types, so a pairing that does not match throws
 * ClassCastException.
 */
public final class SwitchFunction implements Function1 {
   public final byte kind;
   public final Object target;
   /**
    * The extra argument is accepted but not kept; this behaves exactly like the two-argument
    * constructor.
    */
   public SwitchFunction(Object target, Object extra, byte kind){
      this.kind = kind;
      this.target = target;
   }

   public SwitchFunction(Object target, byte kind){
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(final Object input) {
      switch(this.kind){
         // An element that is the collection itself prints as a marker, so a collection that
         // contains itself does not recurse without end when printed.
         case 0: return input != this.target ? String.valueOf(input) : "(this Collection)";

         case 1: {
            final kotlin.collections.AbstractMap map = (kotlin.collections.AbstractMap)target;
            final Map.Entry entry = (Map.Entry) input;
            // Calling getClass() makes a null entry fail here with NullPointerException instead of
            // further down.
            entry.getClass();
            // Key and value are checked separately, so an entry (k, map) prints as "k=(this Map)".
            return (entry.getKey() == map ? "(this Map)" : String.valueOf(entry.getKey()))
            + '='
            + (entry.getValue() == map ? "(this Map)" : String.valueOf(entry.getValue()));
         }

         case 2: {
            // Compose modifier-local internals; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 3: {
            // A payment-sheet lambda body whose file is not in the project; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 4: {
            // Compose text-selection semantics internals; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 5: {
            // Compose effect internals; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 6: {
            // Compose border-drawing internals (it builds SwitchLambda kinds 3/4); no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 7: {
            final Channel channel = (Channel)target;
            final FirebaseUserConversation document = (FirebaseUserConversation)input;
            boolean activityVisible = Channel.isActivityVisible;
            String authorID = document.getAuthorID();
            // A message counts only when its author ID is non-empty, is not the logged-in user's
            // ID, and its handler differs from the user's subdomain. A null author ID throws at
            // length().
            if(authorID.length() != 0 && !authorID.equals(channel.loginData.getId()) && !Intrinsics.areEqual(document.getAuthorHandler(), channel.loginData.getSubDomain())){
               // The work is launched in the channel's lifecycle scope.
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(channel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppSuspendAction(channel, document, authorID, null, (byte) 2));
            }
            return Unit.INSTANCE;
         }
         case 8: {
            final CommentAdapter viewHolder = (CommentAdapter)target;
            final DocumentReference reference = (DocumentReference) input;
            // The reference argument is not read; only the confirmation dialog is shown.
            new AlertDialog.Builder(viewHolder.context).setTitle("Report Submitted").setMessage("Thank you for reporting this comment.").setPositiveButton("OK",new DialogClickListener2( (byte) 5)).show();
            return Unit.INSTANCE;
         }
         case 9: {
            // A payment-sheet lambda body whose file is not in the project; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 10: {
            // An unidentified stream-observer internal; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 11: {
            // An unidentified click-invoker internal; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 12: {
            // Compose text-input edit-command internals; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 13: {
            BasePublication itemA = (BasePublication) target;
            BasePublication itemB = (BasePublication) input;
            boolean foreground = Feeds.isForeground;
            // Two publications are equal when their IDs are equal; no other field is compared.
            return Intrinsics.areEqual(itemB.getPublicationID(), itemA.getPublicationID());
         }
         case 14: {
            // Compose font-resolver internals; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 15: {
            GooglePayCoordinator coordinator = (GooglePayCoordinator)target;
            ApiTaskResult task = (ApiTaskResult) input;
            return GooglePaySectionKt.c(coordinator, task);
         }
         case 16: {
            AtomicBoolean atomicBoolean = (AtomicBoolean)target;
            DisposableEffectScope disposableEffectScope = (DisposableEffectScope) input;
            return GooglePaySectionKt.f(atomicBoolean, disposableEffectScope);
         }
         case 17: {
            JobVacanciesAdapter viewHolder3 = (JobVacanciesAdapter)target;
            DocumentReference documentReference = (DocumentReference) input;

            new AlertDialog.Builder(viewHolder3.publications).setTitle("Report Submitted").setMessage("Thank you for reporting this issue.\n\nOur team will securely log your report and carefully analyze it to ensure a safe environment for everyone.").setPositiveButton("OK", new DialogClickListener2((byte) 29)).show();
            return Unit.INSTANCE;
         }
         case 18: {
            // Compose effect internals; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 19: {
            // Compose effect internals; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 20: {
            // Compose lazy-list scroll internals; no code builds this kind.
            throw new UnsupportedOperationException();
         }

         case 21: {
            // An unidentified filter internal; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 22: {
            MarketListAdapter viewHolder4 = (MarketListAdapter)target;
            DocumentReference documentReference2 = (DocumentReference)input;
            new AlertDialog.Builder(viewHolder4.markets)
               .setTitle("Report Submitted")
               .setMessage(
                  "Thank you for reporting this issue.\n\nOur team will securely log your report and carefully analyze it to ensure a safe environment for everyone."
               )
               .setPositiveButton("OK", new DialogClickListener2((byte) 4))
               .show();
            return Unit.INSTANCE;
         }
         case 23: {
            // A payment-sheet lambda body that MobileMoneySession does not have; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 24: {
            // An unidentified job internal; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 25: {
            ChatNotifier notifier = (ChatNotifier)target;
            DocumentSnapshot snapshot = (DocumentSnapshot) input;
            // A missing snapshot or field leaves the ID as an empty string; a present one is
            // trimmed, e.g. "  abc " becomes "abc".
            String subDomain = snapshot != null? snapshot.getString("subDomain") : null;
            String trimmed;
            if(subDomain != null){
               trimmed = StringsKt.trim(subDomain).toString();
            } else {
               trimmed = null;
            }

            if(trimmed == null){
               trimmed = "";
            }

            notifier.currentUserId = trimmed;
            return Unit.INSTANCE;
         }
         case 26: {
            // An unidentified callback-list internal; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 27: {
            // A payment-sheet lambda body whose file is not in the project; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         case 28: {
            // A payment-sheet lambda body whose file is not in the project; no code builds this kind.
            throw new UnsupportedOperationException();
         }
         default: {
            // Every kind above 28 lands here and treats target as a SerialDescriptor and input as
            // an element index.
            final SerialDescriptor serialDescriptor = (SerialDescriptor)target;
            int elementIndex = (Integer) input;
            return serialDescriptor.getElementName(elementIndex) + ": " + serialDescriptor.getElementDescriptor(elementIndex).getSerialName();
         }
      }
   }
}
