package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands a task's result to a callback. Every kind (Feeds' FCM token 4 and 6, age signals 5, the
 * report, delete and friends tasks of other screens) does the same.
 */
public final class SuccessListener implements OnSuccessListener {
    public final byte kind;
    public final Function1 callback;

    public SuccessListener(Function1 callback, byte kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        this.callback.invoke(result);
    }
}
