/*
 * Runs one of two short tasks for a Markets screen, chosen by kind. Kind 0 opens value as a URL in
 * another app, and any other kind applies value as GPS coordinates. invoke builds a fresh copy
 * through create and runs that copy's invokeSuspend at once. Neither branch suspends, so a whole
 * run finishes within that call.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.valdera.zero.view.Markets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.appcompat.app.AlertDialog;

public final class UrlOpenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final byte kind;
   public final String value;
   public final Markets markets;

   public UrlOpenCoroutine(String value, Markets markets, Continuation completion, byte kind) {
      // The arity 2 matches the scope and continuation that invoke receives.
      super(2, completion);
      this.kind = kind;
      this.value = value;
      this.markets = markets;
   }

   @Override
   public final Continuation create(Object arg, Continuation completion) {
      byte kind = this.kind;
      Markets markets = this.markets;
      String value = this.value;
      switch (kind) {
         case 0:
            return new UrlOpenCoroutine(value, markets, completion, (byte) 0);
         default:
            return new UrlOpenCoroutine(value, markets, completion, (byte) 1);
      }
   }

   @Override
   public final Object invoke(Object scopeArg, Object completionArg) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      CoroutineScope scope = (CoroutineScope) scopeArg;
      Continuation completion = (Continuation) completionArg;
      switch (kind) {
         case 0:
            ((UrlOpenCoroutine) this.create(scope, completion)).invokeSuspend(unit);
            return unit;
         default:
            ((UrlOpenCoroutine) this.create(scope, completion)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.kind) {
         case 0:
            {
               // If the coroutine was resumed with a failure, it is rethrown here before any work
               // starts.
               ResultKt.throwOnFailure(result);
               String url = this.value;
               // A value that is empty or only whitespace, such as " ", goes straight to the
               // dialog without trying to start an activity.
               boolean blank = StringsKt.isBlank(url);
               Context context = this.markets;
               if (!blank) {
                  try {
                     // ACTION_VIEW lets the system choose an app for the parsed Uri. When no app
                     // is found, the exception is caught and the same dialog is shown as for a
                     // blank URL.
                     context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                  } catch (ActivityNotFoundException e) {
                     // No app opens the URL: the same dialog as for a blank one.
                     blank = true;
                  }
               }
               if (blank) {
                  AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle("Confirmation");
                  dialog.setMessage("Tutorial URL unavailable.");
                  dialog.setPositiveButton("Ok", null);
                  dialog.show();
               }

               return Unit.INSTANCE;
            }
         default:
            {
               Markets markets = this.markets;
               ResultKt.throwOnFailure(result);
               String coordinates = this.value;
               // Null or blank coordinates set an error on the input layout instead of being
               // applied.
               if (coordinates != null && !StringsKt.isBlank(coordinates)) {
                  markets.setGpsCoordinates(coordinates);
                  View card = markets.defaultGpsCoordinates;
                  // The view fields are late-initialised. Reading one that was never set throws
                  // with the property name given here.
                  if (card == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinatesCard");
                     throw null;
                  }

                  // The value 8 is View.GONE, so the default coordinates card is hidden once
                  // coordinates are set.
                  card.setVisibility(8);
                  MarketsCallback callback = new MarketsCallback(markets, (byte) 9);
                  // The fetch runs in the screen's lifecycle scope, so it is cancelled when that
                  // lifecycle is destroyed. Its result goes to a MarketsCallback of kind 9.
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(markets), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarketFetchCoroutine(markets, callback, null));
               } else {
                  TextInputLayout layout = markets.textInputLayoutGpsCoordinates;
                  if (layout == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinatesInputLayout");
                     throw null;
                  }

                  layout.setError("Coordinates not found");
               }

               return Unit.INSTANCE;
            }
      }
   }
}
