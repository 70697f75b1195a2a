package unnamed;

import android.media.session.MediaSessionManager;

public abstract class RemoteUserInfoFactory {
    /**
     * Constructs a MediaSessionManager.RemoteUserInfo; the instance is not kept.
     * @param pid The process ID of the remote user.
     * @param uid The UID of the remote user.
     * @param packageName The package name of the remote user.
     */
    public static void createRemoteUserInfo(final int pid, final int uid, final String packageName) {
        // The constructor takes the package name first, then pid and uid, unlike this method.
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
