/*
 * Wraps a media metrics LogSessionId in an immutable holder.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class SessionIdHolder {
    public static final int DEFAULT_FLAG;
    /**
     * Stored exactly as passed to the constructor.
     */
    public final LogSessionId sessionId;

    static {
        DEFAULT_FLAG = 0;
        LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public SessionIdHolder(LogSessionId logSessionId) {
        this.sessionId = logSessionId;
    }
}
