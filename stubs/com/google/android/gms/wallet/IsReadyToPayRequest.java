// Stands in for Google Pay (com.google.android.gms:play-services-wallet), which is not served here.
// Billing stand-in: the wallet reports that it cannot pay (isReadyToPay answers false and
// loadPaymentData fails), so no Google Pay payment goes through. Only a test's own call to
// zero.pay.GooglePayStandIn.answerReady(true) makes isReadyToPay answer true and loadPaymentData
// return the test's payment data.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
