// Stands in for Google Pay (com.google.android.gms:play-services-wallet), which is not served here.
// Billing stand-in: the wallet reports that it cannot pay (isReadyToPay answers false and
// loadPaymentData fails), so no Google Pay payment goes through. Only a test's own call to
// zero.pay.GooglePayStandIn.answerReady(true) makes isReadyToPay answer true and loadPaymentData
// return the test's payment data.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
