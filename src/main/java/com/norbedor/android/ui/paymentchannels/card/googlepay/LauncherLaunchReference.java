/*
 * Wraps an ActivityResultLauncher as a one-argument function whose call launches the launcher with
 * a payment data task. The object passed in becomes the reference's receiver.
 */
package com.norbedor.android.ui.paymentchannels.card.googlepay;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;

/** A bound reference to the launcher's {@code launch}. */
final class LauncherLaunchReference extends FunctionReferenceImpl implements Function1 {
    public LauncherLaunchReference(Object launcher) {
        super(1, launcher, ActivityResultLauncher.class, "launch", "launch(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object task) {
        invoke((Task) task);
        return Unit.INSTANCE;
    }

    /**
     * The receiver is cast on each call, so passing a non-launcher to the constructor fails only
     * when the reference is invoked.
     */
    public final void invoke(Task<PaymentData> task) {
        ((ActivityResultLauncher) receiver).launch(task);
    }
}
