package com.norbedor.android.ui.paymentchannels.card.googlepay;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;

import unnamed.BoundFunctionReference;
import unnamed.Callback2;
import unnamed.LauncherResultCallback;
import unnamed.VoidResult;

/** A bound reference to the launcher's {@code launch}. */
final class LauncherLaunchReference extends BoundFunctionReference implements Callback2 {
    public LauncherLaunchReference(Object launcher) {
        super(1, launcher, LauncherResultCallback.class, "launch", "launch(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object task) {
        invoke((Task) task);
        return VoidResult.INSTANCE;
    }

    public final void invoke(Task<PaymentData> task) {
        ((LauncherResultCallback) receiver).launch(task);
    }
}
