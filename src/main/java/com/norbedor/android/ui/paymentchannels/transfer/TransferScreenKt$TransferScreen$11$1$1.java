/*
 * Click callback bound to one TransferSession. invoke calls that session's retry() and returns
 * Unit. TransferScreenKt's retry button remembers an instance of it.
 */
package com.norbedor.android.ui.paymentchannels.transfer;

import unnamed.ClickCallback;
import unnamed.FunctionReferenceBase;
import kotlin.Unit;

final class TransferScreenKt$TransferScreen$11$1$1 extends FunctionReferenceBase implements ClickCallback {
    public TransferScreenKt$TransferScreen$11$1$1(Object receiver) {
        super(0, receiver, TransferSession.class, "retry", "retry()V", 0);
    }

    public final void performAction() {
        ((TransferSession) this.receiver).retry();
    }

    @Override
    public Object invoke() {
        performAction();
        return Unit.INSTANCE;
    }
}
