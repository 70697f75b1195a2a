/*
 * Runs block with the frame time when the Choreographer calls doFrame, then resumes continuation
 * with the block's return value, or with the thrown Throwable wrapped in h05 if block throws.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameContinuation implements Choreographer.FrameCallback {

    public final la0 continuation;
    public final g82 block;

    public FrameContinuation(la0 continuation, FrameAwaiter frameAwaiter, g82 block) {
        this.continuation = continuation;
        this.block = block;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        Object result;
        try {
            result = this.block.invoke(frameTimeNanos);
        } catch (Throwable e) {
            result = new h05(e);
        }
        this.continuation.resumeWith(result);
    }
}
