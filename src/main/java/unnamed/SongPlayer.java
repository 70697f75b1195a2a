/*
 * Drives one MediaPlayer for the music service. play records the song, then either hands the
 * switch to a coroutine on the IO dispatcher while audio is playing, or releases the old player
 * and prepares a new one. prepare prefers a cached file over the song's URL and prepares
 * asynchronously, with listeners attached. The prepared flag gates every query: position, duration
 * and isPlaying report 0 or false until it is set. The formatted getters post a retry after 500 ms
 * instead of answering early. The playlist is kept in two lists.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.utils.MusicService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.text.StringsKt;

public final class SongPlayer {
    public final MusicService service;

    public MediaPlayer mediaPlayer;

    public boolean prepared;
    public boolean paused;

    /**
     * Starts as a song with empty fields, so it is never null before the first play.
     */
    public FirebaseMusicSong currentSong = new FirebaseMusicSong(0, "", "", "", "", "", false, "", false, "");
    public final ArrayList playlist = new ArrayList();
    /**
     * setPlaylist refills this only when it is already non-empty. An empty originalPlaylist stays
     * empty.
     */
    public final ArrayList originalPlaylist = new ArrayList();

    public int errorCount;
    
    public MusicServiceTask preparedListener;
    public MusicServiceTask completionListener;

    public final int getPosition() {
        // MediaPlayer calls can throw in some player states. Any exception, an unprepared player
        // or a null player all give 0.
        if (prepared) {
            try {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    return mediaPlayer.getCurrentPosition();
                }
                return 0;
            } catch (Exception unused) {
                return 0;
            }
        }
        return 0;
    }

    public final int getDuration() {
        if (prepared) {
            try {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    return mediaPlayer.getDuration();
                }
                return 0;
            } catch (Exception unused) {
                return 0;
            }
        }
        return 0;
    }

    public final void getFormattedDuration(Function1 callback2) {
        if (prepared) {
            // Milliseconds are truncated to whole seconds and shown as m:ss. Example: 125400 ms
            // gives 125 s, which is "2:05".
            int duration = getDuration() / 1000;
            String format = String.format("%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(duration / 60), Integer.valueOf(duration % 60)}, 2));
            callback2.invoke(format);
            return;
        }
        // The callback is not called now. A DispatchRunnable2 with variant 0 is posted on the main
        // looper after 500 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2(this, callback2, (byte) 0), 500L);
    }

    public final void getFormattedRemaining(Function1 callback2) {
        if (prepared) {
            int duration = getDuration() - getPosition();
            // Clamping to 0 keeps a position past the duration from showing a negative time.
            // Example: 200000 − 75500 = 124500 ms, which gives "2:04".
            if (duration < 0) {
                duration = 0;
            }
            int i = duration / 1000;
            String format = String.format("%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i / 60), Integer.valueOf(i % 60)}, 2));
            callback2.invoke(format);
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2(this, callback2, (byte) 1), 500L);
    }

    public final boolean isPlaying() {
        if (prepared) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            // A player that exists but is not prepared still reports false.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        }
        return false;
    }

    public final void play(FirebaseMusicSong firebaseMusicSong, Function0 actionCallable) {
        // getClass() serves as a null check and throws NullPointerException if no song is given.
        firebaseMusicSong.getClass();
        this.currentSong = firebaseMusicSong;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // The old player is passed to MarketFetchCoroutine only while it is playing. Otherwise the
        // swap happens on the calling thread.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarketFetchCoroutine(mediaPlayer, this, firebaseMusicSong, actionCallable, null));
        } else {
            release();
            prepare(firebaseMusicSong, actionCallable);
        }
    }

    public final void seekTo(int i) {
        if (prepared) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(i);
            }
        }
    }

    public final void prepare(FirebaseMusicSong firebaseMusicSong, Function0 actionCallable) {

        Context context = this.service;

        // Cleared first, so every query returns its default until the new player is prepared.
        this.prepared = false;
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Content type 2 is CONTENT_TYPE_MUSIC and usage 1 is USAGE_MEDIA.
        AudioAttributes build = new AudioAttributes.Builder().setContentType(2).setUsage(1).build();
        mediaPlayer.setAudioAttributes(build);
        try {
            // A downloaded copy at filesDir/cached_songs/<publicationID>/audio.mp3 takes
            // precedence over streaming.
            File parentFile = new File(context.getFilesDir(), "cached_songs/" + firebaseMusicSong.getPublicationID());
            File file = new File(parentFile, "audio.mp3");
            if (file.exists()) {
                mediaPlayer.setDataSource(file.getAbsolutePath());
            } else {
                // With no cached file and a blank URL, the player is stored without a data source
                // or listeners, and prepared stays false.
                if (StringsKt.isBlank(firebaseMusicSong.getSongMP3URL())) {
                    Toast.makeText(context, "Audio file is missing.", 0).show();
                    this.mediaPlayer = mediaPlayer;
                    return;
                }
                mediaPlayer.setDataSource(firebaseMusicSong.getSongMP3URL());
            }
            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this, actionCallable, (byte) 1));
            mediaPlayer.setOnCompletionListener(new SongCompletionListener(this, actionCallable, (byte) 2));
            mediaPlayer.setOnErrorListener(new SongErrorListener(this, (byte) 1));
            // prepareAsync returns at once, and the prepared listener runs later.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SongPlayer", "Failed to load data source", e);
            Toast.makeText(context, "Cannot load song.", 0).show();
        }
        this.mediaPlayer = mediaPlayer;
    }

    public final void release() {
        this.prepared = false;
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                // Exceptions from release are swallowed, so the field is cleared whatever state
                // the player was in.
                mediaPlayer.release();
            }
        } catch (Exception unused) {
        }
        this.mediaPlayer = null;
    }

    public final void setPlaylist(ArrayList arrayList) {
        // getClass() again acts as a null check. The playlist is cleared and refilled in place, so
        // holders of the list see the new songs.
        arrayList.getClass();
        ArrayList arrayList2 = this.playlist;
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        ArrayList arrayList3 = this.originalPlaylist;
        if (!arrayList3.isEmpty()) {
            arrayList3.clear();
            arrayList3.addAll(arrayList);
        }
    }

    public SongPlayer(MusicService service) {
        this.service = service;
    }

    /** The screen that is told of every change: the service's state listener. */
    public final void setListener(Function0 listener) {
        // Writes straight into the service's stateListener field and replaces any earlier
        // listener.
        service.stateListener = listener;
    }

    /** Frees the current player before another song is played. */
    public final void reset() {
        // The same as release: the player is freed and prepared is cleared.
        release();
    }

}
