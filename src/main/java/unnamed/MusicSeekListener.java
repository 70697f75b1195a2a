/*
 * Links the music screen's seek bar to playback. Starting a drag pauses the service, and each
 * user-made progress change seeks and refreshes the remaining-time display through a
 * MusicActionHandler (id 8). Releasing the bar resumes playback and schedules seek bar updates
 * again.
 */
package unnamed;

import android.widget.SeekBar;

import com.valdera.zero.utils.MusicService;
import com.valdera.zero.view.Music;

public final class MusicSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Music music;

    public MusicSeekListener(Music music) {
        this.music = music;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only changes flagged as coming from the user act; progress set from code arrives with z
        // false and does nothing.
        if (z) {
            Music music = this.music;
            MusicService musicService = music.musicService;
            if (musicService != null) {
                // Seeks before asking for the remaining time, so the display reflects the new
                // position.
                musicService.getSongPlayer().seekTo(i);
            }
            MusicService musicService2 = music.musicService;
            if (musicService2 != null) {
                musicService2.getSongPlayer().getFormattedRemaining(new MusicActionHandler(music, (byte) 8));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        MusicService musicService = this.music.musicService;
        if (musicService != null) {
            musicService.pausePlayback();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Music music = this.music;
        MusicService musicService = music.musicService;
        if (musicService != null) {
            musicService.resumePlayback();
        }
        boolean debugEnabled = Music.debugEnabled;
        // Seek bar updates are scheduled again only after playback resumes.
        music.scheduleSeekBarUpdate();
    }
}
