package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Error listener of the video engine's player (kind 2): the error is logged and reported as
 * handled, so the player does not also call its completion listener.
 */
public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final byte kind;

    public ErrorListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("VideoEngine", "Playback error " + what + " (" + extra + ")");
        return true;
    }
}
