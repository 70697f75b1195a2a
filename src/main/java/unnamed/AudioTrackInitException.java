/*
 * Carries a failed audio track setup's numeric error code and whether it can be recovered from,
 * with a message that also lists the sample rate, channel config, format and error type.
 */
package unnamed;

/**
 * Exception thrown when AudioTrack initialization fails.
 */
public final class AudioTrackInitException extends Exception {
    public final boolean recoverable;
    public final int errorCode;

    public AudioTrackInitException(int errorCode, int sampleRate, int channelConfig, int audioFormat, AudioConfigError errorType, boolean isRecoverable, RuntimeException cause) {
        // Only the code and recoverable flag are kept as fields; the configuration values survive
        // only in the message text.
        super("AudioTrack init failed " + errorCode + " Config(" + sampleRate + ", " + channelConfig + ", " + audioFormat + ") " + errorType + (isRecoverable ? " (recoverable)" : ""), cause);
        this.errorCode = errorCode;
        this.recoverable = isRecoverable;
    }
}
