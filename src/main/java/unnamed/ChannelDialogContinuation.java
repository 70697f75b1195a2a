/*
 * A two-argument suspend lambda whose stateId picks one of six UI actions on a Channel screen.
 * create makes a copy for a new completion, keeping the channel and mapping stateId 0 to 4 to
 * itself and any other value to 5. invoke builds that copy and runs invokeSuspend on it at once
 * with Unit, so no step ever suspends. States 0 to 4 show a confirmation dialog about an image
 * upload, an image update, muting or reporting, and every other state opens the login screen and
 * closes the channel.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import com.valdera.zero.view.Channel;
import com.valdera.zero.model.ActivityData;
import com.valdera.zero.view.Login;
import com.valdera.zero.view.Publications;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ChannelDialogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Selects the branch in invokeSuspend, create and invoke; values outside 0 to 4 all take the
    * default branch, so 7 and -1 behave like 5.
    */
   public final byte stateId;
   public final Channel channel;

   /**
    * The arity 2 given to the superclass matches Function2, so the lambda is called with a scope
    * and a continuation.
    */
   public ChannelDialogContinuation(final Channel channel, Continuation $completion, final byte stateId) {
      super(2, $completion);
      this.stateId = stateId;
      this.channel = channel;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Unit unit = Unit.INSTANCE;
      switch (this.stateId) {
         case 0: {
            // throwOnFailure rethrows the exception held in a failed result, so a failed
            // resumption shows no dialog; every branch starts with this check.
            ResultKt.throwOnFailure($result);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.channel).setTitle("Confirmation");
            builder.setMessage("Failed to upload profile image");
            builder.setPositiveButton("Ok", null);
            // Returns the dialog that show() gives back, which invoke passes on to its caller;
            // case 1 does the same.
            return builder.show();
         }
         case 1: {
            ResultKt.throwOnFailure($result);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.channel).setTitle("Confirmation");
            builder.setMessage("Failed to update profile image");
            builder.setPositiveButton("Ok", null);
            return builder.show();
         }
         case 2: {
            ResultKt.throwOnFailure($result);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.channel).setTitle("Confirmation");
            builder.setMessage(
               "The channel has been muted successfully. You will no longer receive notifications about this channel's activities. New messages will only appear when you open the channel.");
            builder.setPositiveButton("OK", null);
            // Unlike cases 0 and 1, this branch drops the shown dialog and returns Unit.
            builder.show();
            return unit;
         }
         case 3:
            ResultKt.throwOnFailure($result);
            // Cases 3 and 4 use the platform AlertDialog and attach a DialogClickListener2 to OK,
            // with tags 2 and 3, where the earlier cases pass a null listener.
            return (new AlertDialog.Builder(this.channel))
               .setTitle("Confirmation")
               .setMessage(
                  "Thank you for reporting this channel.\n\nOur team has securely received your report and will carefully review the channel to help maintain a safe environment for everyone."
               )
               .setPositiveButton("OK", new DialogClickListener2((byte)2))
               .show();
         case 4:
            ResultKt.throwOnFailure($result);
            return (new AlertDialog.Builder(this.channel))
               .setTitle("Confirmation")
               .setMessage("Failed to submit your report for this channel. Please check your connection and try again.")
               .setPositiveButton("OK", new DialogClickListener2((byte)3))
               .show();
         default: {
            ResultKt.throwOnFailure($result);
            Intent intent = new Intent(this.channel, Login.class);
            // Login receives the channel's loginData under "Login" and an ActivityData naming
            // Publications under "Data".
            intent.putExtra("Login", this.channel.loginData);
            intent.putExtra("Data", new ActivityData(Publications.class, "Messages page."));
            intent.setFlags(603979776);
            this.channel.startActivity(intent);
            // The channel activity finishes right after the start request, so this state leaves
            // the screen.
            this.channel.finish();
            return unit;
         }
      }
   }

   /**
    * value is ignored; a stateId outside 0 to 4 is rewritten to 5, which takes the same default
    * branch in invokeSuspend.
    */
   @Override
   public final Continuation create(Object value, Continuation $completion) {
      final byte state = this.stateId;
      final Channel target = this.channel;
      ChannelDialogContinuation continuation;
      switch (state) {
         case 0:
            continuation = new ChannelDialogContinuation(target, $completion, (byte)0);
            break;
         case 1:
            continuation = new ChannelDialogContinuation(target, $completion, (byte)1);
            break;
         case 2:
            continuation = new ChannelDialogContinuation(target, $completion, (byte)2);
            break;
         case 3:
            continuation = new ChannelDialogContinuation(target, $completion, (byte)3);
            break;
         case 4:
            continuation = new ChannelDialogContinuation(target, $completion, (byte)4);
            break;
         default:
            continuation = new ChannelDialogContinuation(target, $completion, (byte)5);
            break;
      }

      return continuation;
   }

   /**
    * Casts the arguments to a scope and a continuation, builds a copy through create and runs it;
    * states 2 and default return Unit, the others return the dialog from invokeSuspend.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      byte state = this.stateId;
      Unit unit = Unit.INSTANCE;
      CoroutineScope scope = (CoroutineScope) p1;
      Continuation completion = (Continuation) p2;
      Object next = this.create(scope, completion);
      Object value = unit;
      switch (state) {
         case 0:
            value = ((ChannelDialogContinuation)next).invokeSuspend(unit);
            break;
         case 1:
            value = ((ChannelDialogContinuation)next).invokeSuspend(unit);
            break;
         case 2:
            ((ChannelDialogContinuation)next).invokeSuspend(unit);
            value = unit;
            break;
         case 3:
            value = ((ChannelDialogContinuation)next).invokeSuspend(unit);
            break;
         case 4:
            value = ((ChannelDialogContinuation)next).invokeSuspend(unit);
            break;
         default:
            ((ChannelDialogContinuation)next).invokeSuspend(unit);
            value = unit;
      }

      return value;
   }
}
