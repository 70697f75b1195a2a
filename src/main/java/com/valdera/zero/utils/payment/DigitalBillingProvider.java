/*
 * Passes a digital purchase request, together with the app's AppInfo, directly to the gateway's
 * launch call. The activity and outcome callback are supplied at construction and kept in fields.
 */
package com.valdera.zero.utils.payment;

import com.valdera.zero.model.AppInfo;

import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function1;

// Handles digital purchases by handing them to the Paystack gateway.

public final class DigitalBillingProvider {

    private final ComponentActivity activity;
    private final PaystackGateway paystackGateway;
    private final Function1 onOutcome;

    public DigitalBillingProvider(ComponentActivity activity, PaystackGateway paystackGateway, Function1 onOutcome) {
        this.activity = activity;
        this.paystackGateway = paystackGateway;
        this.onOutcome = onOutcome;
    }

    public final void release() {
    }

    /**
     * The request and info reach the gateway unchanged, so any checking or launch failure is the
     * gateway's to handle.
     */
    public final void launchDigitalPurchase(PaymentRequest request, AppInfo info) {
        paystackGateway.launch(request, info);
    }
}
