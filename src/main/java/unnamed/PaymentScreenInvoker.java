/*
 * Holds one session object, a ChainedFilter and two int flags. When invoked with a composer and an
 * Integer, it passes all of them to one screen function chosen by kind and returns that function's
 * result. The session is stored as Object and cast only inside the chosen branch, so its runtime
 * type must match kind. Otherwise invoke throws ClassCastException before any screen function
 * runs.
 */
package unnamed;

import com.norbedor.android.ui.PaymentContainerUiKt;
import com.norbedor.android.ui.SheetDestination;
import com.norbedor.android.ui.paymentchannels.capitecpay.CapitecPayScreenKt;
import com.norbedor.android.ui.paymentchannels.capitecpay.CapitecPaySession;
import com.norbedor.android.ui.paymentchannels.card.CardPaymentsUiKt;
import com.norbedor.android.ui.paymentchannels.card.CardSession;
import com.norbedor.android.ui.paymentchannels.card.PhoneStep;
import com.norbedor.android.ui.paymentchannels.card.auth.phone.PhoneNumberAuthKt;
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneyScreenKt;
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneySession;
import com.norbedor.android.ui.paymentchannels.qr.QRScreenKt;
import com.norbedor.android.ui.paymentchannels.qr.QRSession;
import com.norbedor.android.ui.paymentchannels.transfer.TransferScreenKt;
import com.norbedor.android.ui.paymentchannels.transfer.TransferSession;
import com.norbedor.android.ui.paymentchannels.zap.ZapScreenKt;
import com.norbedor.android.ui.paymentchannels.zap.ZapSession;

// Re-invokes the payment-channel screen selected by kind with the captured arguments.
public final class PaymentScreenInvoker implements Function2 {
   public final byte kind;
   public final Object session;
   /**
    * content, changed and changedFlags pass through unchanged as the second, third and fourth
    * arguments of every branch.
    */
   public final ChainedFilter content;
   public final int changed;
   public final int changedFlags;

   public PaymentScreenInvoker(Object session, ChainedFilter content, int changed, int changedFlags, byte screenIndex) {
      // The last constructor parameter becomes kind. Values 0 to 6 each select one screen, and
      // every other value uses the default branch.
      this.kind = screenIndex;
      this.session = session;
      this.content = content;
      this.changed = changed;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The byte widens to int with its sign, so a negative kind also reaches the default branch.
      int i = this.kind;
      Object session = this.session;
      switch (i) {
         case 0:
            CapitecPaySession capitecSession = (CapitecPaySession) session;
            Composer composer = (Composer) composerArg;
            // changedArg must be an Integer: unboxing null throws NullPointerException, and any
            // other type throws ClassCastException.
            int flags = (Integer) changedArg;
            return CapitecPayScreenKt.b(capitecSession, content, changed, changedFlags, composer, flags);
         case 1:
            CardSession cardSession = (CardSession) session;
            Composer composerA = (Composer) composerArg;
            int flagsA = (Integer) changedArg;
            return CardPaymentsUiKt.a(cardSession, content, changed, changedFlags, composerA, flagsA);
         case 2:
            MobileMoneySession mobileMoneySession = (MobileMoneySession) session;
            Composer composerB = (Composer) composerArg;
            int flagsB = (Integer) changedArg;
            return MobileMoneyScreenKt.a(mobileMoneySession, content, changed, changedFlags, composerB, flagsB);
         case 3:
            // Kind 3 takes a sheet destination rather than a channel session, and kind 4 below
            // takes a phone step.
            SheetDestination destination = (SheetDestination) session;
            Composer composerC = (Composer) composerArg;
            int flagsC = (Integer) changedArg;
            return PaymentContainerUiKt.i(destination, content, changed, changedFlags, composerC, flagsC);
         case 4:
            PhoneStep phoneStep = (PhoneStep) session;
            Composer composerD = (Composer) composerArg;
            int flagsD = (Integer) changedArg;
            return PhoneNumberAuthKt.a(phoneStep, content, changed, changedFlags, composerD, flagsD);
         case 5:
            QRSession qrSession = (QRSession) session;
            Composer composerE = (Composer) composerArg;
            int flagsE = (Integer) changedArg;
            return QRScreenKt.a(qrSession, content, changed, changedFlags, composerE, flagsE);
         case 6:
            TransferSession transferSession = (TransferSession) session;
            Composer composerF = (Composer) composerArg;
            int flagsF = (Integer) changedArg;
            return TransferScreenKt.b(transferSession, content, changed, changedFlags, composerF, flagsF);
         // Every kind outside 0 to 6 lands here. If a wrong kind is stored, it appears as a
         // ClassCastException when the session is not a ZapSession.
         default:
            ZapSession zapSession = (ZapSession) session;
            Composer composerG = (Composer) composerArg;
            int flagsG = (Integer) changedArg;
            return ZapScreenKt.b(zapSession, content, changed, changedFlags, composerG, flagsG);
      }
   }
}
