package com.valdera.zero.utils.payment;

import com.valdera.zero.model.AppInfo;

import unnamed.Callback2;
import unnamed.HostActivity;

// Handles digital purchases by handing them to the Paystack gateway.

public final class DigitalBillingProvider {

    private final HostActivity activity;
    private final PaystackGateway paystackGateway;
    private final Callback2 onOutcome;

    public DigitalBillingProvider(HostActivity activity, PaystackGateway paystackGateway, Callback2 onOutcome) {
        this.activity = activity;
        this.paystackGateway = paystackGateway;
        this.onOutcome = onOutcome;
    }

    public final void release() {
    }

    /**
     * Hands the request and app info straight to the Paystack gateway; nothing is checked, stored
     * or reported through onOutcome here.
     */
    public final void launchDigitalPurchase(PaymentRequest request, AppInfo info) {
        paystackGateway.launch(request, info);
    }
}
