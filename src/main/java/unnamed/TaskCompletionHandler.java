package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
/*
import com.google.firebase.firestore.core.Transaction;
import com.google.firebase.firestore.core.TransactionRunner;
import com.google.firebase.messaging.EnhancedIntentService;
*/
import com.norbedor.android.ui.paymentchannels.card.googlepay.GooglePaySectionKt;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;

/**
 * One listener covers four completions. kind picks the static method and how target and argument
 * are cast. A mismatched pair throws ClassCastException in onComplete, not at construction.
 */
public final class TaskCompletionHandler implements OnCompleteListener {
    public final byte kind;
    public final Object target;
    public final Object argument;

    public TaskCompletionHandler(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onComplete(Task task) {
        byte kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;

        switch(kind) {
            case 0:
                // Firebase Messaging's own completion (EnhancedIntentService): built code never uses kind 0.
                throw new UnsupportedOperationException();
                /*
                EnhancedIntentService.b((EnhancedIntentService) target, (Intent) argument, task);
                return;
                */
            case 1:
                GooglePaySectionKt.forwardIfActive((AtomicBoolean) target, (Function1) argument, task);
                return;
            case 2:
                // Here argument is itself a Task and is passed alongside the completed one.
                throw new UnsupportedOperationException();
                /*
                TransactionRunner.c((TransactionRunner) target, (Task) argument, task);
                return;
                */
            default:
                // Any kind other than 0, 1 or 2 lands here, with argument cast to Transaction.
                // Firestore's TransactionRunner internals: built code never uses these kinds.
                throw new UnsupportedOperationException();
                /*
                TransactionRunner.a((TransactionRunner) target, (Transaction) argument, task);
                return;
                */
        }
    }
}
