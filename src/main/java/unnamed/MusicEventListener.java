/*
 * Each change of the followed decks node is mapped onto the Music screen's own decks, one child
 * "layer" plus the deck's layer number per deck. A deck whose child is missing or has no song URL
 * is released. A new URL makes loadDeck build and prepare a fresh player. The same URL makes
 * followDeck adjust volume, position and play state on the prepared player. While a deck is still
 * preparing, the latest target is only stored on it, for the prepared listener to use.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.valdera.zero.model.FirebaseMusicSong;
import com.valdera.zero.view.Music;

/**
 * The listener side of a live radio's track decks (kind 1, the only kind used): follows
 * live_radios/<id>/decks, which the host writes with Music.pushRadioDecks, on the Music screen's
 * own decks. A deck gets the host's song, volume, speed and pitch, plays or pauses with it, and
 * starts where the host's deck is now (its position plus the time since it was written).
 */
public final class MusicEventListener implements ValueEventListener {
    /** A deck more than this far from the host's position is moved to it. */
    public static final int MAX_DRIFT_MS = 1500;

    /**
     * The screen whose songPlayers decks are driven, and whose isSyncedPlayback flag is set on
     * each update.
     */
    public final Music music;
    public final byte kind;

    public MusicEventListener(Music music, byte kind) {
        this.music = music;
        this.kind = kind;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        Music music = this.music;
        // Set on every update, including one that releases every deck.
        music.isSyncedPlayback = true;
        for (PlaybackState2 deck : music.songPlayers) {
            DataSnapshot state = snapshot.child("layer" + deck.layer);
            String url = state.child("songUrl").getValue(String.class);
            if (!state.exists() || url == null || url.isEmpty()) {
                releaseDeck(deck);
                continue;
            }
            boolean playing = Boolean.TRUE.equals(state.child("playing").getValue(Boolean.class));
            // A missing or non-numeric value keeps the deck's current volume, speed or pitch. A
            // missing position counts as 0.
            deck.volume = number(state.child("volume").getValue(), deck.volume);
            deck.speed = number(state.child("speed").getValue(), deck.speed);
            deck.pitch = number(state.child("pitch").getValue(), deck.pitch);
            int position = (int) number(state.child("position").getValue(), 0f);
            Object updatedValue = state.child("updatedAt").getValue();
            long updatedAt = updatedValue instanceof Number ? ((Number) updatedValue).longValue() : 0L;
            if (playing && updatedAt > 0) {
                // Adds the time since the host wrote the state, scaled by speed. For example,
                // position 10000 written 2000 ms ago at speed 1.5 becomes 13000. A negative gap,
                // as when the host's clock is ahead, counts as 0.
                position += (int) (Math.max(System.currentTimeMillis() - updatedAt, 0L) * deck.speed);
            }
            // A different URL means a different song, so the player is rebuilt. The same URL only
            // corrects the running player.
            if (deck.song == null || !url.equals(deck.song.getSongMP3URL())) {
                String title = state.child("title").getValue(String.class);
                loadDeck(deck, url, title != null ? title : "", position, playing);
            } else {
                followDeck(deck, position, playing);
            }
        }
    }

    private void loadDeck(PlaybackState2 deck, String url, String title, int position, boolean playing) {
        // Any old player is released first, so a deck never holds two players.
        releaseDeck(deck);
        FirebaseMusicSong song = new FirebaseMusicSong();
        song.setSongMP3URL(url);
        song.setTitle(title);
        deck.song = song;
        deck.resumePosition = position;
        deck.playing = playing;
        deck.paused = !playing;
        MediaPlayer player = new MediaPlayer();
        deck.mediaPlayer = player;
        deck.isReleased = false;
        deck.isPrepared = false;
        // These flags mark the deck as preparing, which makes followDeck only store targets until
        // the prepared listener runs.
        deck.preparing = true;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
            player.setDataSource(url);
            player.setOnPreparedListener(new MusicPreparedListener(deck, this.music, playing, song));
            player.prepareAsync();
        } catch (Exception e) {
            // On a setup failure, the deck stops counting as preparing, and the UI step of kind 2
            // runs on the main thread.
            deck.preparing = false;
            this.music.runOnUiThread(new UiTaskRunnable(this.music, deck, (byte) 2));
        }
    }

    private void followDeck(PlaybackState2 deck, int position, boolean playing) {
        MediaPlayer player = deck.mediaPlayer;
        if (player == null || !deck.isPrepared || deck.isReleased) {
            // Still preparing: the prepared listener starts it where and as the host's deck is.
            deck.resumePosition = position;
            deck.playing = playing;
            deck.paused = !playing;
            return;
        }
        try {
            // The stored volume is read as a percentage and clamped to the range 0 to 1. For
            // example, 80 gives 0.8 and 150 gives 1.0.
            float volume = Math.min(Math.max(deck.volume / 100f, 0f), 1f);
            player.setVolume(volume, volume);
            if (deck.duration > 0) {
                // The position wraps inside the song. For example, 130000 with a 120000 ms
                // duration gives 10000.
                position %= deck.duration;
            }
            // Gaps of up to 1.5 s are left alone, so small timing differences do not cause a seek
            // on every update.
            if (Math.abs(player.getCurrentPosition() - position) > MAX_DRIFT_MS) {
                player.seekTo(position);
            }
            // The player is started or paused only when its state differs from the host's.
            if (playing && !player.isPlaying()) {
                player.start();
            } else if (!playing && player.isPlaying()) {
                player.pause();
            }
            deck.playing = playing;
            deck.paused = !playing;
            // Any exception from the player leaves the deck as it was until the next update.
            Music.applyPlaybackParams(deck);
        } catch (Exception ignored) {
        }
    }

    public static void releaseDeck(PlaybackState2 deck) {
        MediaPlayer player = deck.mediaPlayer;
        // The deck's fields are cleared before the release, so the deck reads as released even if
        // release throws.
        deck.mediaPlayer = null;
        deck.song = null;
        deck.isPrepared = false;
        deck.preparing = false;
        deck.isReleased = true;
        deck.playing = false;
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Any non-Number, null included, gives the fallback.
     */
    private static float number(Object value, float fallback) {
        return value instanceof Number ? ((Number) value).floatValue() : fallback;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
