/*
 * Base screen that binds to MusicService and VideoService while visible and drives a shared mini
 * player from whichever media controller is active. onStart binds both services, and onStop
 * unregisters each controller callback and unbinds them. The bound flags keep binding and
 * unbinding paired. refreshMiniPlayer reads metadata and playback state from activeController and
 * hands them to updateMiniPlayer, which shows or hides the mini player, fills its text and art,
 * and attaches click handlers. Every lifecycle callback logs the concrete class name under one
 * tag.
 */
package com.valdera.zero.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valdera.zero.R;
import com.valdera.zero.utils.MusicService;
import com.valdera.zero.utils.VideoService;

import unnamed.ClickHandler;
import unnamed.ControlClickListener;
import unnamed.MediaSessionBridge;
import unnamed.PlayPauseClickListener;
/*
import unnamed.PlayerHolder;
*/
import unnamed.PlayerServiceConnection;

import kotlin.jvm.internal.Intrinsics;

public class BaseActivity extends AppCompatActivity {

    /**
     * Lifecycle messages read like "Music OnStart" when the running subclass is Music.
     */
    public final String tag = "LifeCycle";

    public MusicService musicService;
    public VideoService videoService;

    public MediaControllerCompat musicController;
    public MediaControllerCompat videoController;
    /**
     * Controller the mini player mirrors; it is compared with musicController or videoController
     * to choose the screen-specific hiding rules.
     */
    public MediaControllerCompat activeController;

    /**
     * These hold bindService's result, so onStop unbinds only a connection that was actually
     * bound.
     */
    public boolean musicBound = false;
    public boolean videoBound = false;

    /**
     * The music and video instances of each helper differ only in the byte passed in: 0 for music,
     * 1 for video.
     */
    public final PlayerServiceConnection musicConnection = new PlayerServiceConnection(this, (byte) 0);
    public final PlayerServiceConnection videoConnection = new PlayerServiceConnection(this, (byte) 1);

    public final MediaSessionBridge musicCallback = new MediaSessionBridge(this, (byte) 0);
    public final MediaSessionBridge videoCallback = new MediaSessionBridge(this, (byte) 1);

    public void onMusicReady() {
    }

    public void onVideoReady() {
    }

    public final void refreshMiniPlayer() {
        // With no active controller both values are null, which updateMiniPlayer treats as
        // stopped, so it hides the mini player.
        MediaMetadataCompat metadata = this.activeController != null ? this.activeController.getMetadata() : null;
        PlaybackStateCompat playbackState = this.activeController != null ? this.activeController.getPlaybackState() : null;
        this.updateMiniPlayer(metadata, playbackState);
    }

    public final void updateMiniPlayer(MediaMetadataCompat metadata, PlaybackStateCompat playbackState) {
        // Layouts without the mini player are left untouched because the lookup returns null and
        // the method returns at once.
        View miniPlayer = this.findViewById(R.id.global_mini_player);
        if (miniPlayer == null) return;

        // The music screen's own first page already shows playback, so hide the mini player there
        if (this instanceof Music && Intrinsics.areEqual(this.activeController, this.musicController)) {
            View songsFirstPage = this.findViewById(R.id.songs_first_page);
            if (songsFirstPage != null && songsFirstPage.getVisibility() == View.VISIBLE) {
                miniPlayer.setVisibility(View.GONE);
                return;
            }
        }

        // With the video controller active, a visible full-screen long video or short-video list
        // already shows playback, so the mini player is hidden.
        if (this instanceof Videos && Intrinsics.areEqual(this.activeController, this.videoController)) {
            View mFullScreenLayout = this.findViewById(R.id.videos_long_video_container);
            View shortvideoLayout = this.findViewById(R.id.videos_short_videos_list_recyclerview);
            if ((mFullScreenLayout != null && mFullScreenLayout.getVisibility() == View.VISIBLE)
                    || (shortvideoLayout != null && shortvideoLayout.getVisibility() == View.VISIBLE)) {
                miniPlayer.setVisibility(View.GONE);
                return;
            }
        }

        // Only a live session shows the bar: STATE_PAUSED keeps it visible with a play icon, while
        // null, STATE_STOPPED or STATE_NONE hides it.
        if (playbackState == null || playbackState.getState() == PlaybackStateCompat.STATE_STOPPED || playbackState.getState() == PlaybackStateCompat.STATE_NONE) {
            miniPlayer.setVisibility(View.GONE);
        } else {
            miniPlayer.setVisibility(View.VISIBLE);
            // Each child is looked up and null-checked separately, so a layout may omit any of
            // them.
            TextView title = this.findViewById(R.id.mini_player_title);
            TextView artist = this.findViewById(R.id.mini_player_artist);
            android.widget.ImageView art = this.findViewById(R.id.mini_player_art);
            android.widget.ImageView playPause = this.findViewById(R.id.mini_player_play_pause);
            android.widget.ImageView next = this.findViewById(R.id.mini_player_next);
            android.widget.ImageView shrink = this.findViewById(R.id.mini_player_shrink);
            android.widget.ImageView close = this.findViewById(R.id.mini_player_close);
            View infoContainer = this.findViewById(R.id.mini_player_info_container);

            if (title != null) {
                // Missing metadata or a missing title key both fall back to "Unknown", and the
                // artist below follows the same rule.
                String titleStr = metadata != null ? metadata.getBundle().getCharSequence(MediaMetadataCompat.METADATA_KEY_TITLE) != null ? metadata.getBundle().getCharSequence(MediaMetadataCompat.METADATA_KEY_TITLE).toString() : null : null;
                if (titleStr == null) titleStr = "Unknown";
                title.setText(titleStr);
            }

            if (artist != null) {
                String artistStr = metadata != null ? metadata.getBundle().getCharSequence(MediaMetadataCompat.METADATA_KEY_ARTIST) != null ? metadata.getBundle().getCharSequence(MediaMetadataCompat.METADATA_KEY_ARTIST).toString() : null : null;
                if (artistStr == null) artistStr = "Unknown";
                artist.setText(artistStr);
            }

            Bitmap bitmap = null;
            // Album art is read from the raw bundle; any exception is logged as a warning and
            // leaves bitmap null, so the music note icon appears instead.
            try {
                if (metadata != null) {
                    bitmap = metadata.getBundle().getParcelable(MediaMetadataCompat.METADATA_KEY_ALBUM_ART);
                }
            } catch (Exception e) {
                android.util.Log.w("MediaMetadata", "Failed to retrieve a key as Bitmap.", e);
            }

            if (bitmap != null) {
                if (art != null) art.setImageBitmap(bitmap);
            } else {
                if (art != null) art.setImageResource(R.drawable.baseline_music_note_24);
            }

            int stateVal = playbackState.getState();
            // Only STATE_PLAYING counts as playing, so a paused or buffering session shows the
            // play icon.
            boolean isPlaying = stateVal == PlaybackStateCompat.STATE_PLAYING;

            if (playPause != null) {
                playPause.setImageResource(isPlaying ? R.drawable.baseline_pause_24 : R.drawable.baseline_play_arrow_24);
            }

            if (playPause != null) {
                // The listener captures this update's isPlaying, so it is replaced on every update
                // to keep the toggle in step with the icon.
                playPause.setOnClickListener(new PlayPauseClickListener(isPlaying, this));
            }
            if (next != null) {
                // Next, close and the info container share ControlClickListener and are told apart
                // by the bytes 0, 1 and 2.
                next.setOnClickListener(new ControlClickListener(this, (byte) 0));
            }
            if (close != null) {
                close.setOnClickListener(new ControlClickListener(this, (byte) 1));
            }
            if (shrink != null) {
                // The shrink handler receives both the info container and the shrink button
                // itself.
                shrink.setOnClickListener(new ClickHandler(infoContainer, shrink, (byte) 0));
            }
            if (infoContainer != null) {
                infoContainer.setOnClickListener(new ControlClickListener(this, (byte) 2));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Logs the concrete subclass name, for example "Videos OnCreate", before the framework's
        // own onCreate runs.
        String classname = this.getClass().getSimpleName();
        String msg = classname + " OnCreate";
        android.util.Log.d(tag, msg);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onRestart() {
        String classname = this.getClass().getSimpleName();
        String msg = classname + " OnRestart";
        android.util.Log.d(tag, msg);
        super.onRestart();
    }

    @Override
    public final void onStart() {
        String classname = this.getClass().getSimpleName();
        String msg = classname + " OnStart";
        android.util.Log.d(tag, msg);
        super.onStart();

        Intent musicIntent = new Intent(this, MusicService.class);
        // False here means the bind failed, and onStop will then skip unbinding this service.
        musicBound = bindService(musicIntent, musicConnection, BIND_AUTO_CREATE);

        Intent videoIntent = new Intent(this, VideoService.class);
        videoBound = bindService(videoIntent, videoConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        String classname = this.getClass().getSimpleName();
        String msg = classname + " OnResume";
        android.util.Log.d(tag, msg);
        super.onResume();
    }

    @Override
    public void onPause() {
        String classname = this.getClass().getSimpleName();
        String msg = classname + " OnPause";
        android.util.Log.d(tag, msg);
        super.onPause();
    }

    @Override
    public void onStop() {
        String classname = this.getClass().getSimpleName();
        String msg = classname + " OnStop";
        android.util.Log.d(tag, msg);
        super.onStop();

        // The session callback is removed before unbinding so the controller stops calling into a
        // stopped activity; the controller is null-checked because it may not exist yet.
        if (musicBound) {
            if (musicController != null) {
                musicController.unregisterCallback(musicCallback);
            }
            unbindService(musicConnection);
            // Cleared so a second onStop does nothing and the next onStart binds afresh.
            musicBound = false;
        }
        if (videoBound) {
            if (videoController != null) {
                videoController.unregisterCallback(videoCallback);
            }
            unbindService(videoConnection);
            videoBound = false;
        }
    }

    @Override
    public void onDestroy() {
        String classname = this.getClass().getSimpleName();
        String msg = classname + " OnDestroy";
        android.util.Log.d(tag, msg);
        super.onDestroy();
    }

}
