// Stands in for Google Pay (com.google.android.gms:play-services-wallet), which is not served here.
// Billing stand-in: the wallet reports that it cannot pay (isReadyToPay answers false and
// loadPaymentData fails), so no Google Pay payment goes through. Only a test's own call to
// zero.pay.GooglePayStandIn.answerReady(true) makes isReadyToPay answer true and loadPaymentData
// return the test's payment data.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import zero.pay.GooglePayStandIn;

public final class PaymentsClient {
    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /** False (can't pay) unless a test called GooglePayStandIn.answerReady(true). */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(GooglePayStandIn.isReady());
    }

    /** Fails unless a test called GooglePayStandIn.answerReady(true) with its payment data. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String json = GooglePayStandIn.paymentDataJson();
        if (!GooglePayStandIn.isReady() || json == null) {
            return Tasks.forException(new IllegalStateException("Google Pay is not available on this device"));
        }
        return Tasks.forResult(PaymentData.fromJson(json));
    }
}
