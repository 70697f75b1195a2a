/*
 * Batches several k41 inputs into this one buffer, copying their data in order. The batch keeps
 * the first input's u as its own and the last input's u in lastTimestamp. append refuses input
 * once count reaches maxCount or the data would pass 3072000 bytes. u() resets count so that a new
 * batch can begin.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class FrameBuffer extends k41 {
    public long lastTimestamp;
    public int count;
    public byte maxCount;

    public FrameBuffer(int i) {
        super(i);
    }

    @Override
    public final void u() {
        super.u();
        count = 0;
    }

    public final boolean append(k41 input) {
        he0.g(!input.j(1073741824));
        he0.g(!input.j(268435456));
        he0.g(!input.j(4));
        if (hasFrames()) {
            if (count >= this.maxCount) {
                return false;
            }
            // Refuses input that would grow the batch beyond 3072000 bytes
            Buffer buffer = this.s;
            Buffer buffer2 = input.s;
            if (!(buffer2 == null || buffer == null || buffer.position() + buffer2.remaining() <= 3072000)) {
                return false;
            }
        }
        // The first input after a reset sets the batch time u and, if that input has flag 1, sets
        // b to 1. count is incremented in either case.
        if (count++ == 0) {
            this.u = input.u;
            if (input.j(1)) {
                this.b = 1;
            }
        }
        ByteBuffer byteBuffer = input.s;
        if (byteBuffer != null) {
            w(byteBuffer.remaining());
            this.s.put(byteBuffer);
        }
        this.lastTimestamp = input.u;
        return true;
    }

    public final boolean hasFrames() {
        return count > 0;
    }
}
