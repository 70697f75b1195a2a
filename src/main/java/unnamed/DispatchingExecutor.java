/*
 * Runs each Runnable on one of three targets, chosen by the kind byte at construction. Kind 0
 * posts it to a zzg, kind 1 passes it to another Executor wrapped in a TaggedRunnable, and any
 * other kind posts it to the handler of a HandlerHolder. The target's real type must match its
 * kind, or the cast fails.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.internal.common.zzg;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final Object target;
    public final byte kind;

    public DispatchingExecutor(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((zzg) obj).post(runnable);
                return;
            case 1:
                ((Executor) obj).execute(new TaggedRunnable(runnable, (byte) 0));
                return;
            default:
                ((HandlerHolder) obj).handler.post(runnable);
                return;
        }
    }

    /**
     * Builds the kind-0 form, posting through a zzg created on the given Looper.
     */
    public DispatchingExecutor(Looper looper) {
        this.kind = 0;
        this.target = new zzg(looper);
    }
}
