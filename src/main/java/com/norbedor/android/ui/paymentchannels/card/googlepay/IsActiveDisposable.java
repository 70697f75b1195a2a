package com.norbedor.android.ui.paymentchannels.card.googlepay;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Disposable;

public final class IsActiveDisposable implements Disposable {
    final AtomicBoolean isActive;

    public IsActiveDisposable(AtomicBoolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public void dispose() {
        isActive.set(false);
    }
}
