package unnamed;

import android.app.Service;
import android.media.AudioManager;

import com.valdera.zero.utils.MusicService;
import com.valdera.zero.utils.VideoService;

/**
 * The audio focus listener of the two playback services: type 0 serves a MusicService, any other
 * type a VideoService. Losing focus, for good or for a while (a call, another player), pauses
 * playback.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final Service service;
    public final byte type;

    public AudioFocusListener(Service service, byte type) {
        this.service = service;
        this.type = type;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // -1 is AUDIOFOCUS_LOSS and -2 AUDIOFOCUS_LOSS_TRANSIENT.
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            return;
        }
        if (this.type == 0) {
            MusicService musicService = (MusicService) this.service;
            if (musicService.getSongPlayer().isPlaying()) {
                musicService.pausePlayback();
            }
        } else {
            VideoService videoService = (VideoService) this.service;
            if (videoService.getVideoEngine().isPlaying()) {
                videoService.pausePlayback();
            }
        }
    }
}
