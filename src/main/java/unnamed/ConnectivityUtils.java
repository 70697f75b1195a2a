/*
 * Static helper returning the active Network of a ConnectivityManager, which is null when no
 * default network exists.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public abstract class ConnectivityUtils {
    public static final Network getActiveNetwork(ConnectivityManager connectivityManager) {
        // getClass forces a NullPointerException on a null manager before the call.
        connectivityManager.getClass();
        return connectivityManager.getActiveNetwork();
    }
}
