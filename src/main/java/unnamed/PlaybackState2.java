package unnamed;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdera.zero.model.FirebaseMusicSong;

/**
 * One track deck of the Music screen's radio studio: the song loaded on a layer, its player and
 * the state its sliders and labels show. The views are null where the layout has no deck views.
 */
public final class PlaybackState2 {
    /** The layer number shown in the deck's labels (layer 1 is the DJ microphone). */
    public final byte layer;
    public final byte layerIndex;
    public FirebaseMusicSong song;
    public MediaPlayer mediaPlayer;
    public boolean preparing;
    public boolean isPrepared;
    public boolean isReleased;
    public boolean playing;
    public boolean paused;
    public boolean isSeeking;
    /** Duration in ms, 0 while unknown. */
    public int duration;
    /** Where playback resumes once the player is prepared again, in ms. */
    public int resumePosition;
    /** 0 to 100. */
    public float volume = 100f;
    public float speed = 1f;
    public float pitch = 1f;
    /** The equaliser's centre frequency in Hz. */
    public float frequency = 1000f;
    /** The last state read from a prepared player, so a synced deck can be extrapolated. */
    public int lastDuration;
    public int lastPosition;
    public long lastUpdateTime;
    public ProgressBar progressBar;
    public TextView positionText;
    public TextView durationText;
    public TextView statusText;

    public PlaybackState2(byte layer) {
        this.layer = layer;
        this.layerIndex = layer;
    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The player's duration in ms, or the last known one while it can't be asked. */
    public int duration() {
        MediaPlayer player = mediaPlayer;
        if (player == null || !isPrepared || isReleased) return duration;
        try {
            return Math.max(player.getDuration(), 0);
        } catch (Exception e) {
            return duration;
        }
    }

    /** The player's position in ms, or the last known one while it can't be asked. */
    public int position() {
        MediaPlayer player = mediaPlayer;
        if (player == null || !isPrepared || isReleased) return lastPosition;
        try {
            return Math.max(player.getCurrentPosition(), 0);
        } catch (Exception e) {
            return lastPosition;
        }
    }

    public float playbackSpeed() {
        return speed;
    }
}
