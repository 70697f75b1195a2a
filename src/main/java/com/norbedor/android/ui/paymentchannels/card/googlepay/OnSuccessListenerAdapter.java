/*
 * Lets a Kotlin function act as a Play Services success listener, forwarding each result to it
 * unchanged.
 */
package com.norbedor.android.ui.paymentchannels.card.googlepay;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a one-parameter callback to {@code OnSuccessListener}.
 */
final class OnSuccessListenerAdapter implements OnSuccessListener {
    private final Function1 callback;

    public OnSuccessListenerAdapter(Function1 callback) {
        // A null callback is rejected at construction instead of on the first success.
        this.callback = Objects.requireNonNull(callback);
    }

    @Override
    public final void onSuccess(Object result) {
        callback.invoke(result);
    }
}
