/*
 * Binder interface with one callback that delivers a PlaybackStateCompat. It may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.session.PlaybackStateCompat;

public interface PlaybackStateListener extends IInterface {
    void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) throws RemoteException;
}
