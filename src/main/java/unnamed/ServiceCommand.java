/*
 * Routes media session transport callbacks to a playback service chosen by type. Type 0 sends
 * every command to a MusicService, and any other value sends it to a VideoService. The service
 * passed in must match type, since each callback casts it and a mismatch throws
 * ClassCastException. Seeking also refreshes the service's notification and fires its listener,
 * while the other commands delegate directly.
 */
package unnamed;

import android.app.Service;
import android.support.v4.media.session.MediaSessionCompat;
import kotlin.jvm.functions.Function0;

import com.valdera.zero.utils.MusicService;
import com.valdera.zero.utils.VideoService;

public final class ServiceCommand extends MediaSessionCompat.Callback {

    /**
     * 0 selects MusicService; any other byte selects VideoService.
     */
    public final byte type;
    public final Service service;

    public ServiceCommand(Service service, byte type) {
        super();
        this.type = type;
        this.service = service;
    }

    @Override
    public void onPlay() {
        final byte type = this.type;
        final Service serviceCommand = this.service;
        switch (type) {
            case 0 -> {
                MusicService service = (MusicService) serviceCommand;
                service.resumePlayback();
            }
            default -> {
                ((VideoService) serviceCommand).startPlayback();
            }
        }
    }

    @Override
    public void onPause() {
        final byte type = this.type;
        final Service serviceCommand = this.service;
        switch (type) {
            case 0 -> {
                MusicService service = (MusicService) serviceCommand;
                service.pausePlayback();
            }
            default -> {
                ((VideoService) serviceCommand).pausePlayback();
            }
        }
    }

    @Override
    public void onSeekTo(long position) {
        final byte type = (byte) this.type;
        final Service service = this.service;
        switch (type) {
            case 0 -> {
                MusicService musicService = (MusicService) service;
                // The long position is cast to int, keeping only the low 32 bits, so positions
                // past Integer.MAX_VALUE milliseconds wrap around.
                musicService.getSongPlayer().seekTo((int) position);
                musicService.updateNotification();
                // The notification is refreshed before the listener runs; a null stateListener is
                // skipped.
                Function0 listener = musicService.stateListener;
                if (listener != null) {
                    listener.invoke();
                }
            }
            default -> {
                VideoService player = (VideoService) service;
                // The same int truncation as in the music branch applies to the video engine's
                // seek.
                player.getVideoEngine().seekTo((int) position);
                player.updateNotification();
                // playerCallback is optional; when it is null the seek finishes after the
                // notification update.
                Function0 callback = player.playerCallback;
                if (callback != null) {
                    callback.invoke();
                }
            }
        }
    }

    @Override
    public void onSkipToNext() {
        // Here the local named service holds the type byte and the one named type holds the
        // service.
        final byte service = this.type;
        final Service type = this.service;
        switch (service) {
            case 0 -> {
                MusicService player2 = (MusicService) type;
                player2.playNext();
            }
            default -> {
                ((VideoService) type).playNext();
            }
        }
    }

    @Override
    public void onSkipToPrevious() {
        final byte serviceCommand = this.type;
        final Service t = this.service;
        switch (serviceCommand) {
            case 0 -> {
                MusicService player = (MusicService) t;
                player.playPrevious();
            }
            default -> {
                ((VideoService) t).playPrevious();
            }
        }
    }

    @Override
    public void onStop() {
        final byte type = this.type;
        final Service serviceCommand = this.service;
        switch (type) {
            case 0 -> {
                MusicService service = (MusicService) serviceCommand;
                service.stopPlayback();
            }
            default -> {
                ((VideoService) serviceCommand).stopPlayback();
            }
        }
    }
}
