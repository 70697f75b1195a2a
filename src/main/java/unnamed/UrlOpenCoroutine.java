package unnamed;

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

/**
 * Two kinds: 0 opens value as a URL, and any other kind stores value as GPS coordinates.
 */
public final class UrlOpenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final byte kind;
   public final String value;
   public final Markets markets;

   public UrlOpenCoroutine(String value, Markets markets, kw0 completion, byte kind) {
      this.kind = kind;
      this.value = value;
      this.markets = markets;
      super(2, completion);
   }

   @Override
   public final kw0 create(Object arg, kw0 completion) {
      byte kind = this.kind;
      Markets markets = this.markets;
      String value = this.value;
      switch (kind) {
         case 0:
            // The new instance keeps this kind, so it runs the same branch of invokeSuspend.
            return new UrlOpenCoroutine(value, markets, completion, (byte) 0);
         default:
            return new UrlOpenCoroutine(value, markets, completion, (byte) 1);
      }
   }

   @Override
   public final Object invoke(Object scopeArg, Object completionArg) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      bz0 scope = (bz0) scopeArg;
      kw0 completion = (kw0) completionArg;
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
               ResultKt.throwOnFailure(result);
               String url = this.value;
               boolean blank = br5.N(url);
               Context context = this.markets;
               // A blank URL shows a confirmation dialog instead of starting a VIEW intent.
               if (!blank) {
                  context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
               } else {
                  rj3 dialog = new rj3(context).i("Confirmation");
                  dialog.a.g = "Tutorial URL unavailable.";
                  dialog.g("Ok");
                  dialog.e();
               }

               return Unit.INSTANCE;
            }
         default:
            {
               Markets markets = this.markets;
               ResultKt.throwOnFailure(result);
               String coordinates = this.value;
               // Null or blank coordinates only set an error on the input layout. Otherwise they
               // are stored, the card is hidden (8 is GONE) and a fetch is launched.
               if (coordinates != null && !br5.N(coordinates)) {
                  markets.gpsCoordinates = coordinates;
                  View card = markets.gpsCoordinatesCard;
                  if (card == null) {
                     // An unset view ends in ou2.Q and a throw, so none of the steps below run.
                     Intrinsics.throwUninitializedPropertyAccessException("gpsCoordinatesCard");
                     throw null;
                  }

                  card.setVisibility(8);
                  MarketsCallback callback = new MarketsCallback(markets, (byte) 9);
                  w31.T(ld5.q(markets), null, new MarketFetchCoroutine(markets, callback, null), 3);
               } else {
                  TextInputLayout layout = markets.gpsCoordinatesInputLayout;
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
