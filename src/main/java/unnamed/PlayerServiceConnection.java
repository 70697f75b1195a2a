/*
 * Fills in a BaseActivity's player state when a media service binds, and clears it when the
 * service drops. On connect it stores the service, builds a controller on the service's session
 * token and registers the matching activity callback. It then sets the bound flag and may make the
 * new controller the active one. Only after those fields are set does it call the ready hook and
 * refresh the mini player. On disconnect it nulls that service's controller and service, and it
 * clears activeController only when that field pointed at this controller.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.valdera.zero.view.BaseActivity;

/**
 * Binds a BaseActivity to MusicService (kind 0) or VideoService (any other kind): on connection it
 * builds a controller for the service's media session, registers the activity's callback for that
 * service and refreshes the mini player.
 */
public final class PlayerServiceConnection implements ServiceConnection {
    public final BaseActivity activity;
    /**
     * 0 selects music; every other value selects video, in both callbacks.
     */
    public final byte kind;

    public PlayerServiceConnection(BaseActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        BaseActivity activity = this.activity;
        MediaControllerCompat controller;
        // The binder must match the kind, a MusicBinder for 0 and a ServiceBinder otherwise, or
        // the cast throws.
        switch (this.kind) {
            case 0:
                activity.musicService = ((MusicBinder) binder).service;
                controller = new MediaControllerCompat(activity, activity.musicService.mediaSession.getSessionToken());
                controller.registerCallback(activity.musicCallback);
                activity.musicController = controller;
                activity.musicBound = true;
                break;
            default:
                activity.videoService = ((ServiceBinder) binder).service;
                controller = new MediaControllerCompat(activity, activity.videoService.mediaSession.getSessionToken());
                controller.registerCallback(activity.videoCallback);
                activity.videoController = controller;
                activity.videoBound = true;
                break;
        }
        // As in MediaSessionBridge, a controller that is playing becomes the active one.
        PlaybackStateCompat state = controller.getPlaybackState();
        // The state is null until the session publishes one. A paused controller leaves
        // activeController as it was, so music that is already playing stays active when a paused
        // video binds.
        if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            activity.activeController = controller;
        }
        // The ready hooks run after the controller and bound flag are stored, so they can read
        // them.
        if (this.kind == 0) {
            activity.onMusicReady();
        } else {
            activity.onVideoReady();
        }
        activity.refreshMiniPlayer();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        BaseActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // This is a reference comparison, so a controller owned by the other service stays
                // active.
                if (activity.activeController == activity.musicController) {
                    activity.activeController = null;
                }
                activity.musicController = null;
                activity.musicService = null;
                break;
            default:
                if (activity.activeController == activity.videoController) {
                    activity.activeController = null;
                }
                activity.videoController = null;
                activity.videoService = null;
                break;
        }
        // This refresh keeps the mini player from showing a controller that has just been dropped.
        activity.refreshMiniPlayer();
    }
}
