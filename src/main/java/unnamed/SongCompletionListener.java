package unnamed;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

/**
 * Completion listener of SongPlayer's MediaPlayer (kind 2). The song that played to its end hands
 * over to the player's completionListener, when one is set.
 */
public final class SongCompletionListener implements MediaPlayer.OnCompletionListener {
    public final byte kind;
    public final SongPlayer player;
    public final Function0 callback;

    public SongCompletionListener(SongPlayer player, Function0 callback, byte kind) {
        this.kind = kind;
        this.player = player;
        this.callback = callback;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mp) {
        MusicServiceTask task = this.player.completionListener;
        if (task != null) {
            task.invoke();
        }
    }
}
