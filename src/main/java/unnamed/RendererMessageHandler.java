/*
 * A Handler callback that turns render-time messages into frame bookkeeping on a VideoRenderer.
 * The constructor creates a handler bound to this callback and registers it with the playback
 * host. handleMessage rebuilds a 64-bit presentation time from the two message arguments and
 * passes it to onRenderTime. onRenderTime updates the renderer's clock, stats, counters and render
 * state, and posts a first-frame event when needed. A RenderException is parked on the renderer
 * rather than thrown out of the handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

/** Handles messages carrying a rendered frame's presentation time for the renderer. */
public final class RendererMessageHandler implements Handler.Callback {

    public final Handler handler;
    public final VideoRenderer renderer;

    public RendererMessageHandler(VideoRenderer renderer, PlaybackHost playbackHost) {
        this.renderer = renderer;
        handler = PlaybackUtil.createHandler(this);
        playbackHost.attachHandler(this, handler);
    }

    public final void onRenderTime(long presentationTimeUs) {
        VideoRenderer videoRenderer = renderer;
        // Events count only while this is the renderer's current output handler and a codec
        // exists. Otherwise the event came from a handler that has been replaced or released.
        if (this != videoRenderer.outputHandler || videoRenderer.codec == null) {
            // Stale event.
            return;
        }
        // Long.MAX_VALUE marks end of stream: the flag is set and no frame is counted.
        if (presentationTimeUs == Long.MAX_VALUE) {
            videoRenderer.endOfStream = true;
            return;
        }
        try {
            videoRenderer.updateRenderClock(presentationTimeUs);
            videoRenderer.updateStats(videoRenderer.lastTimestampUs);
            videoRenderer.decoderCounters.renderedOutputBufferCount++;
            RenderState renderState = videoRenderer.renderState;
            // This is read before state is overwritten with 3. Otherwise it would always be false
            // and no first-frame event would ever go out.
            boolean firstRenderedFrame = renderState.state != 3;
            renderState.state = 3;
            // elapsedRealtime is in milliseconds, so it is converted to microseconds to match the
            // other timestamps.
            renderState.lastRenderTimeUs = PlaybackUtil.msToUs(SystemClock.elapsedRealtime());
            if (firstRenderedFrame) {
                Surface mOutputSurface = videoRenderer.outputSurface;
                if (mOutputSurface != null) {
                    LoaderEnvelope loaderEnvelope = videoRenderer.eventListener;
                    Handler eventHandler = (Handler) loaderEnvelope.handler;
                    // The event is posted only if the listener has a handler, but
                    // renderedFirstFrame is set either way.
                    if (eventHandler != null) {
                        eventHandler.post(new FrameRenderedRunnable(loaderEnvelope, mOutputSurface, SystemClock.elapsedRealtime()));
                    }
                    videoRenderer.renderedFirstFrame = true;
                }
            }
            videoRenderer.notifyFrameRendered(presentationTimeUs);
        } catch (RenderException e) {
            // The exception is stored on the renderer to be raised later, on the renderer's own
            // path.
            videoRenderer.pendingException = e;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages with any other what value return false, so they stay unhandled here.
        if (msg.what != 0) {
            return false;
        }
        int arg1 = msg.arg1;
        // Both halves are masked to 32 bits before they are combined, which stops arg2's sign from
        // spreading. Example: arg1=1 and arg2=-1 give (1<<32)|0xFFFFFFFF = 8589934591.
        int arg2 = msg.arg2;
        // The presentation time is split across the two 32-bit message arguments.
        onRenderTime((arg1 & 0xffffffffL) << 32 | 0xffffffffL & arg2);
        return true;
    }
}
