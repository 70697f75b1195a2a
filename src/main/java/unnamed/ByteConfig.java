package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.webrtc.EglBase;

/**
 * A value made on first use; kind 12 is WebRtcManager's EGL context, which its video encoder,
 * decoder and the call screen's renderer share. (The other kinds are used only by library copies
 * that stay out of the build.)
 */
public final class ByteConfig extends Lambda implements Function0 {
    public final byte kind;

    public ByteConfig(byte kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return EglBase.create().getEglBaseContext();
    }
}
