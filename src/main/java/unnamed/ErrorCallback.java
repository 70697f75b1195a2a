package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Failure callbacks of the call signalling writes and removals (kinds 13 to 25, one per write, in
 * the order of ResultHandlers' kinds); a failed write is only logged.
 */
public final class ErrorCallback extends Lambda implements Function1 {
    public final byte kind;

    public ErrorCallback(byte kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object error) {
        Log.e("WebRtcSignaling", "signalling write " + this.kind + " failed", (Throwable) error);
        return Unit.INSTANCE;
    }
}
