/*
 * Declares no members of its own, so implementers need only satisfy PlaybackSource.
 */
package unnamed;

public interface PlaybackListener extends PlaybackSource {
}
