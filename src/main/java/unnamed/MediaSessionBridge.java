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
    /*
    public CallbackHandler handler;
    public ControllerCallbackStub callbackStub;
    */
    public final byte kind;
    public final BaseActivity activity;
    /*
    public final CallbackRelay deathLink;
    */

    /**
     * Kind 0 follows the activity's music controller. Any other kind follows its video controller.
     */
    public MediaSessionBridge(BaseActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
        /*
        this.deathLink = new CallbackRelay(this);
        */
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
    /*
    @Override
    public final void binderDied() {
        // A dead binder is reported as message 8 through the handler, if one is set.
        sendMessage(8, null, null);
    }

     * Messages are dropped silently while no handler is set. binderDied sends a null bundle.
    public final void sendMessage(int what, Object obj, Bundle bundle) {
        CallbackHandler callbackHandler = this.handler;
        if (callbackHandler != null) {
            Message msg = callbackHandler.obtainMessage(what, obj);
            msg.setData(bundle);
            msg.sendToTarget();
        }
    }

     * A null handler unregisters the current one, if any. Otherwise a new CallbackHandler on that
     * handler's looper becomes the current one.
    public final void setHandler(Handler handler) {
        if (handler == null) {
            CallbackHandler callbackHandler = this.handler;
            if (callbackHandler != null) {
                callbackHandler.registered = false;
                // Passing null removes everything queued, so no stale message runs after
                // unregistering.
                callbackHandler.removeCallbacksAndMessages(null);
                this.handler = null;
                return;
            }
            return;
        }
        CallbackHandler helper = new CallbackHandler(this, handler.getLooper());
        this.handler = helper;
        helper.registered = true;
    }
    */
}
