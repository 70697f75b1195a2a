/*
 * Runs when a MediaPlayer finishes preparing. It acts only if that player is still the
 * controller's current one: it records the duration, sizes the progress UI, applies the volume,
 * restores the saved position, and then starts playback or shows the paused state. Each
 * MediaPlayer call sits in its own try block, so one failing call does not stop the later steps.
 * Radio decks are pushed at the end when radio is enabled.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.view.Music;
import kotlinx.coroutines.BuildersKt;
import kotlin.ranges.RangesKt;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlaybackState2 controller;
    public final Music fragment;
    public final boolean autoPlay;
    public final FirebaseMusicSong song;

    public MusicPreparedListener(PlaybackState2 playbackState2, Music music, boolean autoPlay, FirebaseMusicSong firebaseMusicSong) {
        this.controller = playbackState2;
        this.fragment = music;
        this.autoPlay = autoPlay;
        this.song = firebaseMusicSong;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        TextView pausedText;
        PlaybackState2 playbackState2 = this.controller;
        Music music = this.fragment;
        boolean shouldPlay = this.autoPlay;
        FirebaseMusicSong firebaseMusicSong = this.song;
        boolean active = Music.isActive;
        // Ignores callbacks from a player that has since been replaced.
        if (playbackState2.mediaPlayer == mediaPlayer) {
            int i = 0;
            playbackState2.preparing = false;
            playbackState2.isPrepared = true;
            try {
                // Duration stays 0 if the call throws, and a negative result is clamped to 0.
                i = mediaPlayer.getDuration();
            } catch (Exception unused) {
            }
            if (i < 0) {
                i = 0;
            }
            playbackState2.duration = i;
            ProgressBar progressBar = playbackState2.progressBar;
            if (progressBar != null) {
                // With an unknown duration the bar falls back to a max of 100.
                progressBar.setMax(i > 0 ? i : 100);
            }
            TextView textView = playbackState2.durationText;
            if (textView != null) {
                textView.setText(Music.formatTime(i));
            }
            // volume is a percentage: 50 gives 0.5 and 150 clamps to 1.0, applied to both
            // channels.
            float volume = RangesKt.coerceIn(playbackState2.volume / 100.0f, 0.0f, 1.0f);
            try {
                mediaPlayer.setVolume(volume, volume);
            } catch (Exception unused2) {
            }
            int i2 = playbackState2.resumePosition;
            if (i2 < 0) {
                i2 = 0;
            }
            // Seeks only for a positive saved position, wrapped by the duration when that is
            // known. For example, 250000 ms in a 200000 ms track seeks to 50000.
            if (i2 > 0) {
                try {
                    if (i > 0) {
                        i2 %= i;
                    }
                    mediaPlayer.seekTo(i2);
                    TextView textView2 = playbackState2.positionText;
                    if (textView2 != null) {
                        textView2.setText(Music.formatTime(i2));
                    }
                    ProgressBar progressBar2 = playbackState2.progressBar;
                    if (progressBar2 != null) {
                        progressBar2.setProgress(i2);
                    }
                } catch (Exception unused3) {
                }
            }
            boolean playing = playbackState2.playing;
            byte layer = playbackState2.layer;
            // Plays if playback was already on before prepare or autoPlay was asked. Otherwise
            // only an explicit paused state changes the status text.
            if (playing || shouldPlay) {
                try {
                    mediaPlayer.start();
                    playbackState2.playing = true;
                    playbackState2.paused = false;
                    TextView textView3 = playbackState2.statusText;
                    if (textView3 != null) {
                        textView3.setText("\u25b6\ufe0f Layer " + ((int) layer) + ": " + firebaseMusicSong.getTitle());
                    }
                    Music.applyPlaybackParams(playbackState2);
                } catch (Exception unused4) {
                }
            } else if (playbackState2.paused && (pausedText = playbackState2.statusText) != null) {
                pausedText.setText("\u23f8 Layer " + ((int) layer) + ": " + firebaseMusicSong.getTitle() + " (Paused)");
            }
            // Runs for any current player, whichever playback branch was taken.
            if (music.radioEnabled) {
                music.pushRadioDecks();
            }
        }
    }
}
