package unnamed;

import java.util.List;

/**
 * Receives player events: playback state, media transitions, tracks, cues, audio, video size,
 * volume, errors and the grouped onEvents call. Every method has an empty default body, so an
 * implementation overrides only the events it needs and ignores the rest.
 */
public interface PlayerListener {
    default void onPlaybackParametersChanged(PlaybackSettings settings) {
    }

    default void onMetadata(MetadataBundle metadata) {
    }

    default void onMediaItemTransition(MediaEntry entry, int reason) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onShuffleModeChanged(boolean enabled) {
    }

    default void onAudioSessionIdChanged(int sessionId) {
    }

    default void onAvailableCommandsChanged(CommandSet commands) {
    }

    default void onCues(CueBundle cues) {
    }

    default void onVideoSizeChanged(VideoDimensions size) {
    }

    default void onIsLoadingChanged(boolean loading) {
    }

    /**
     * The reason comes first and the new flag second, which is the reverse of
     * onDeviceVolumeChanged's order.
     */
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    default void onPlaybackStateChanged(int state) {
    }

    default void onIsPlayingChanged(boolean playing) {
    }

    default void onAudioAttributesChanged(AudioAttributesInfo attributes) {
    }

    default void onPlayerError(PlaybackError error) {
    }

    default void onTracksChanged(TrackGroups tracks) {
    }

    default void onPlayerErrorChanged(PlaybackError error) {
    }

    /**
     * Both the position before and the position after the jump are passed, together with an int
     * reason.
     */
    default void onPositionDiscontinuity(int reason, PositionSnapshot oldPosition, PositionSnapshot newPosition) {
    }

    default void onRepeatModeChanged(int mode) {
    }

    default void onPlaylistChanged(MediaMetadataInfo metadata) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onSkipSilenceChanged(boolean enabled) {
    }

    default void onCuesChanged(List cues) {
    }

    default void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    default void onEvents(PlayerEventSet events) {
    }
}
