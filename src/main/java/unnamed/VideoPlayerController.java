/*
 * Wraps one MediaPlayer for the video service. prepare releases any old player, builds a new one
 * for a clip from a cached file, an app resource URI or a remote URL, then prepares it
 * asynchronously. While the prepared flag is false, getPosition, getDuration and isPlaying report
 * 0 or false and seekTo does nothing. The surface is remembered, so a player created later gets it
 * too. Most player calls sit in try blocks that drop exceptions.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.valdera.zero.model.FirebaseVideoClip;
import com.valdera.zero.utils.VideoService;

import java.io.File;
import java.util.ArrayList;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;

public final class VideoPlayerController {
    public MediaPlayer mediaPlayer;
    public final VideoService videoService;
    public Surface surface;
    /**
     * Starts as a placeholder clip with empty strings and false flags, so currentClip is not null
     * before the first prepare.
     */
    public FirebaseVideoClip currentClip = new FirebaseVideoClip("", "", "", "", "", "", "", "", "", false, false);
    public final ArrayList clipQueue = new ArrayList();
    public boolean prepared;
    public VideoControlTask primaryCallback;
    public VideoControlTask secondaryCallback;
    public VideoControlTask tertiaryCallback;
    public VideoControlTask quaternaryCallback;
    public int pendingSeekPosition;
    /** Index of the playing clip in the service's video list. */
    public int currentIndex;

    public VideoPlayerController(VideoService videoService) {
        this.videoService = videoService;
    }

    public final boolean isPrepared() {
        return this.prepared;
    }

    public final void setSurface(Surface surface) {
        // The surface is stored even when no player exists yet; prepare applies it to the next
        // player it builds.
        this.surface = surface;
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        } catch (Exception ignored) {
        }
    }

    public final int getPosition() {
        if (this.prepared) {
            try {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    return mediaPlayer.getCurrentPosition();
                }
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    public final int getDuration() {
        if (this.prepared) {
            try {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    return mediaPlayer.getDuration();
                }
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    public final boolean isPlaying() {
        // Unlike position and duration, this call has no try block around the player.
        if (!this.prepared) {
            return false;
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public final void prepare(FirebaseVideoClip clip, Function0 preparedCallback) {
        this.currentClip = clip;
        this.prepared = false;
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                // Releases the old player first; a release failure is ignored, and the field is
                // cleared either way.
                mediaPlayer.release();
            }
        } catch (Exception ignored) {
        }
        this.mediaPlayer = null;
        // The service itself serves as the Context for the cache directory and for resource URIs.
        Context context = this.videoService;
        this.prepared = false;
        MediaPlayer player = new MediaPlayer();
        // Content type 3 and usage 1 are AudioAttributes CONTENT_TYPE_MOVIE and USAGE_MEDIA.
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(3).setUsage(1).build());
        load:
        try {
            // A cached copy, named from the clip id plus .mp4 in the cache directory, takes
            // priority over the URL; for example, id abc looks for abc.mp4.
            File file = new File(context.getCacheDir(), clip.getId() + ".mp4");
            if (file.exists()) {
                player.setDataSource(file.getAbsolutePath());
            } else if (StringsKt.startsWith(clip.getVideoMP4URL(), "android.resource://", false)) {
                player.setDataSource(context, Uri.parse(clip.getVideoMP4URL()));
            } else if (StringsKt.isBlank(clip.getVideoMP4URL())) {
                // A blank URL leaves the new player without a data source.
                break load;
            } else {
                // Any other nonblank string is passed straight through as a path or URL.
                player.setDataSource(clip.getVideoMP4URL());
            }
            Surface surface = this.surface;
            if (surface != null) {
                player.setSurface(surface);
            }
            // Listeners are attached before prepareAsync is called, so the prepared callback is
            // already in place when preparation finishes.
            player.setOnPreparedListener(new VideoPreparedListener(this, preparedCallback, (byte) 3));
            player.setOnCompletionListener(new PlaybackListener2(this, (byte) 3));
            player.setOnErrorListener(new ErrorListener((byte) 2));
            player.setOnInfoListener(new BufferingListener(this, (byte) 2));
            player.prepareAsync();
        } catch (Exception e) {
            // An exception from the data source or from preparation is only printed; the player is
            // still stored below and is left unprepared.
            e.printStackTrace();
        }
        // The new player is stored on every path, including the blank-URL and failure cases, so
        // the next prepare releases it.
        this.mediaPlayer = player;
    }

    public final void seekTo(int position) {
        // Seeks made before preparation are dropped, not queued.
        if (this.prepared) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(position);
            }
        }
    }

    /** The clips the engine steps through with next and previous (the Videos screen's name). */
    public final ArrayList getPlaylist() {
        return this.clipQueue;
    }

    /** The position and the duration in milliseconds, as the seek bar updater reads them. */
    public final int currentPosition() {
        return getPosition();
    }

    public final int duration() {
        return getDuration();
    }
}
