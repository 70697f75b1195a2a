/*
 * Clears the shared active flag when the effect leaves composition, which stops any later launch
 * that checks the flag.
 */
package com.norbedor.android.ui.paymentchannels.card.googlepay;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.compose.runtime.DisposableEffectResult;

public final class IsActiveDisposable implements DisposableEffectResult {
    final AtomicBoolean isActive;

    public IsActiveDisposable(AtomicBoolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public void dispose() {
        isActive.set(false);
    }
}
