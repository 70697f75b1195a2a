package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer to Feeds' camera and microphone request (kind 28 from onCreate, 27 from
 * handleLogin). Nothing waits on it: the grant is only asked for ahead of the call and live
 * screens, so both kinds ignore the result.
 */
public final class PermissionCallback implements Function1 {
    public final byte kind;

    public PermissionCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object granted) {
        return Unit.INSTANCE;
    }
}
