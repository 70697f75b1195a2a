package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Error listener of SongPlayer's MediaPlayer (kind 1). The error is counted in errorCount and the
 * player is released, so the getters read 0 until a song is prepared again.
 */
public final class SongErrorListener implements MediaPlayer.OnErrorListener {
    public final byte kind;
    public final SongPlayer player;

    public SongErrorListener(SongPlayer player, byte kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("SongPlayer", "MediaPlayer error " + what + ", " + extra);
        this.player.errorCount++;
        this.player.release();
        // Handled here, so no completion callback follows the error.
        return true;
    }
}
