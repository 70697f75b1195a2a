package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.view.Music;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Music screen's stored list of the songs cached for offline use (kind 9), kept as JSON in the
 * app's "cached_songs" preferences. SongCacheTask and the song list's cache toggle record the songs
 * they cache or drop here; ActionCoroutine kind 19 reads the playable ones back.
 */
public final class AppDataAccessor {
    public final byte kind;
    public final Context context;

    public AppDataAccessor(Music music, byte kind) {
        this.kind = kind;
        this.context = music.getApplicationContext();
    }

    public final ArrayList loadSongs(Music music) {
        return loadCachedSongs(music);
    }

    /** An empty list when nothing was stored yet. */
    public final ArrayList loadCachedSongs(Music music) {
        String json = preferences().getString("songs", null);
        if (json == null) {
            return new ArrayList();
        }
        FirebaseMusicSong[] songs = new Gson().fromJson(json, FirebaseMusicSong[].class);
        return songs == null ? new ArrayList() : new ArrayList(Arrays.asList(songs));
    }

    /** Replaces the stored list. */
    public final void saveSongs(List songs) {
        preferences().edit().putString("songs", new Gson().toJson(songs)).apply();
    }

    private SharedPreferences preferences() {
        return this.context.getSharedPreferences("cached_songs", Context.MODE_PRIVATE);
    }
}
