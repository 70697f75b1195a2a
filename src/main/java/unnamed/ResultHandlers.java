package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Success callbacks of the call signalling writes and removals; kind names the write: 5 room info,
 * 6 call node removed, 7 and 8 offer, 9 and 10 answer, 11 candidate, 12 participant joined,
 * 13 participant left, 14 peer node removed, 15 room removed, 16 stale invite removed, 17 empty
 * room removed.
 */
public final class ResultHandlers extends Lambda implements Function0 {
    public final byte kind;

    public ResultHandlers(byte kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Log.d("WebRtcSignaling", "signalling write " + this.kind + " done");
        return Unit.INSTANCE;
    }
}
