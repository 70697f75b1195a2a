package com.norbedor.android.ui.paymentchannels.card.googlepay;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;

import kotlin.coroutines.Continuation;

/**
 * The Google Pay calls the coordinator makes, kept behind an interface of our own.
 */
public interface GooglePayClient {
    /**
     * Suspends until Play Services answers whether this device can pay with Google Pay.
     */
    Object isReadyToPay(String isReadyToPayRequestJson, Continuation<? super Boolean> continuation);

    /**
     * Opens Google Pay for the given request.
     */
    Task<PaymentData> loadPaymentData(String paymentDataRequestJson);
}
