/*
 * Runs one of three jobs chosen by kind. Kind 0 refreshes the song list when an entry matches a
 * key, and stops live radio when that key is the radio id. Kind 1 downloads lyrics text from a URL
 * on the calling thread. It then posts a kind 2 task to the UI thread. Any other kind shows the
 * lyrics in the lyrics TextView.
 */
package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import com.valdera.zero.view.Music;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

public final class LyricsTask implements Runnable {
    public final byte kind;
    public final Music music;
    public final String text;

    /**
     * Defaults to kind 1, so text is treated as the lyrics URL.
     */
    public LyricsTask(String text, Music music) {
        this.kind = (byte) 1;
        this.text = text;
        this.music = music;
    }

    public LyricsTask(Music music, String text, byte kind) {
        this.kind = kind;
        this.music = music;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Music music = this.music;
                String key = this.text;
                ArrayList list = music.songList;
                // The adapter is refreshed only if some entry satisfies the ContentMatcher built
                // from the key with mode 5.
                if (CollectionsKt.any(list, new ContentMatcher(key, (byte) 5))) {
                    MusicAdapter musicAdapter = music.songAdapter;
                    if (musicAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("songAdapter");
                        throw null;
                    }
                    musicAdapter.updateItems(list);
                }
                // When the ended broadcast is the active live radio, the user sees a short toast
                // (duration 0 is the short length) and all playback stops.
                if (music.liveRadioActive && Intrinsics.areEqual(music.liveRadioId, key)) {
                    Toast.makeText(music, "Live Radio broadcast has ended.", 0).show();
                    music.stopAllPlayback();
                    return;
                }
                return;
            }
            case 1: {
                String lyricsUrl = this.text;
                Music music = this.music;
                boolean logEnabled = Music.logEnabled;
                try {
                    URL url = new URL(lyricsUrl);
                    Charset charset = Charsets.UTF_8;
                    InputStream openStream = url.openStream();
                    byte[] readBytes;
                    try {
                        readBytes = ByteStreamsKt.readBytes(openStream);
                    } catch (Throwable th) {
                        // On a read failure the stream is closed with the original throwable
                        // attached, and that throwable is rethrown; on success it is closed
                        // explicitly below.
                        CloseableKt.closeFinally(openStream, th);
                        throw th;
                    }
                    openStream.close();
                    // The bytes are decoded as UTF-8 and trimmed, so a whitespace-only file yields
                    // an empty string.
                    String lyrics = StringsKt.trim(new String(readBytes, charset)).toString();
                    // The view must be updated on the UI thread, so the text is handed back as a
                    // kind 2 task.
                    music.runOnUiThread(new LyricsTask(music, lyrics, (byte) 2));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, such as a malformed URL or a network error, posts MusicUiTask
                    // with mode 3 instead of lyrics.
                    music.runOnUiThread(new MusicUiTask(music, (byte) 3));
                    return;
                }
            }
            default: {
                Music music = this.music;
                String lyrics = this.text;
                TextView textView = music.songLyricsText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("songLyricsText");
                    throw null;
                } else if (lyrics.length() == 0) {
                    textView.setText("This song has no lyrics yet.");
                    return;
                } else {
                    textView.setText(lyrics);
                    return;
                }
            }
        }
    }
}
