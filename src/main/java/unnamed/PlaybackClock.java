/*
 * Contract for a playback clock that reports elapsed time, duration and pause state, and moves its
 * position through setPosition or seekTo.
 */
package unnamed;

public interface PlaybackClock
{
    long getElapsedTime();

    boolean isPaused();

    boolean seekTo( qa3 target );

    void setPosition( long position );
    long getDuration( );
}
