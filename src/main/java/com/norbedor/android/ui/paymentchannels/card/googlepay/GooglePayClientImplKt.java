/*
 * Bridges a Play Services Task into a suspending call. await registers success, failure and cancel
 * listeners on the task, and each of them resumes or cancels one cancellable continuation built
 * from the caller's. The function returns whatever that continuation's getResult gives: an
 * immediate value, or the marker that the caller stays suspended until a listener fires.
 */
package com.norbedor.android.ui.paymentchannels.card.googlepay;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import unnamed.Callback2;
import unnamed.Continuation2;
import unnamed.Continuation3;
import unnamed.ContinuationSupport;
import unnamed.ResumableContinuation;
import unnamed.ResultFailure;
import unnamed.VoidResult;

public final class GooglePayClientImplKt {
    /**
     * Suspends until the task completes, resuming with its result or its failure, and cancelling
     * when the task is cancelled.
     */
    static final <T> Object await(Task<T> task, Continuation2<? super T> continuation) {
        Continuation3 cancellable = new Continuation3(1, ContinuationSupport.intercept(continuation));
        ResumableContinuation resumable = cancellable;
        cancellable.initCancellability();
        Callback2 onSuccess = new Callback2() {
            @Override
            public Object invoke(Object result) {
                invoke_2((T) result);
                return VoidResult.INSTANCE;
            }

            public final void invoke_2(T result) {
                resumable.resumeWith(result);
            }
        };
        task.addOnSuccessListener(new OnSuccessListenerAdapter(onSuccess));
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public final void onFailure(Exception e) {
                // The exception is wrapped in ResultFailure so that resumeWith delivers it to the
                // suspended caller as a failure, not as a normal value.
                resumable.resumeWith(new ResultFailure(e));
            }
        });
        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public final void onCanceled() {
                // A cancelled task cancels the continuation with no cause instead of resuming it.
                resumable.cancel(null);
            }
        });
        return cancellable.getResult();
    }
}
