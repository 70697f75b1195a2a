/*
 * Adapts an la0 continuation to a one-argument function. Kind 0 resumes it with Unit and ignores
 * the argument; any other kind forwards the argument to continuation.B with null. Unit is always
 * returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResumeCallback implements Function1 {
    public final byte kind;
    public final la0 continuation;

    public ResumeCallback(la0 continuation, byte kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        la0 continuation = this.continuation;
        switch (this.kind) {
            case 0:
                continuation.resumeWith(unit);
                return unit;
            default:
                continuation.B(value, null);
                return unit;
        }
    }
}
