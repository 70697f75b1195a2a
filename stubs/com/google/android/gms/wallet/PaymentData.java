// Stands in for Google Pay (com.google.android.gms:play-services-wallet), which is not served here.
// Billing stand-in: the wallet reports that it cannot pay (isReadyToPay answers false and
// loadPaymentData fails), so no Google Pay payment goes through. Only a test's own call to
// zero.pay.GooglePayStandIn.answerReady(true) makes isReadyToPay answer true and loadPaymentData
// return the test's payment data.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData fromJson(String json) {
        return new PaymentData(json);
    }

    public static PaymentData getFromIntent(Intent intent) {
        return null;
    }

    public String toJson() {
        return json;
    }
}
