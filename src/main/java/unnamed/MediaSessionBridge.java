package unnamed;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.valdera.zero.view.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * A bridge class to handle callbacks from different MediaController sources.
 */
public final class MediaSessionBridge extends MediaControllerCompat.Callback {
    public final byte kind;
    public final BaseActivity activity;

    /**
     * Kind 0 follows the activity's music controller. Any other kind follows its video controller.
     */
    public MediaSessionBridge(BaseActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Metadata reaches the mini player only while this bridge's controller is the active one.
     * Without a controller, the playback state passed is null.
     */
    public final void onMetadataChanged(MediaMetadataCompat metadataCompat) {
        byte kind = this.kind;
        PlaybackStateCompat state = null;
        BaseActivity activity = this.activity;
        switch (kind) {
            case 0:
                if (Intrinsics.areEqual(activity.activeController, activity.musicController)) {
                    MediaControllerCompat controller = activity.musicController;
                    activity.updateMiniPlayer(metadataCompat, controller != null ? controller.getPlaybackState() : state);
                }
                break;
            default:
                if (Intrinsics.areEqual(activity.activeController, activity.videoController)) {
                    MediaControllerCompat controller = activity.videoController;
                    activity.updateMiniPlayer(metadataCompat, controller != null ? controller.getPlaybackState() : state);
                }
                break;
        }
    }

    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        byte kind = this.kind;
        MediaMetadataCompat metadata = null;
        BaseActivity activity = this.activity;
        switch (kind) {
            case 0:
                // 3 is the playing state
                if (state != null && state.getState() == 3) {
                    // A controller that starts playing becomes the active one, taking the mini
                    // player from the other controller.
                    activity.activeController = activity.musicController;
                }
                // This check runs after the takeover, so a playing update refreshes the mini
                // player at once.
                if (Intrinsics.areEqual(activity.activeController, activity.musicController)) {
                    MediaControllerCompat controller = activity.musicController;
                    activity.updateMiniPlayer(controller != null ? controller.getMetadata() : metadata, state);
                }
                break;
            default:
                // Same rules as kind 0, applied to the video controller.
                if (state != null && state.getState() == 3) {
                    activity.activeController = activity.videoController;
                }
                if (Intrinsics.areEqual(activity.activeController, activity.videoController)) {
                    MediaControllerCompat controller = activity.videoController;
                    activity.updateMiniPlayer(controller != null ? controller.getMetadata() : metadata, state);
                }
                break;
        }
    }
}
