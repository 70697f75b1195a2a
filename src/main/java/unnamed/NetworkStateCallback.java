/*
 * Connectivity capabilities reach NetworkMonitor's static fields only through update, which both
 * onCapabilitiesChanged and the one-off refresh call. The loss callbacks clear metered but leave
 * cachedNetworkType untouched. So after a loss the type still names the last network seen until
 * new capabilities arrive.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

/**
 * The process-wide network callback of NetworkMonitor. It keeps NetworkMonitor.metered (whether
 * the current network has validated internet access) and cachedNetworkType up to date; refresh
 * reads the same from the active network when no callback has reported yet.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public static void refresh(ConnectivityManager connectivityManager) {
        try {
            // When no capabilities come back, nothing is written and both fields keep their
            // earlier values.
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (capabilities != null) {
                update(capabilities);
            }
        } catch (Exception e) {
            // Any failure here is only logged, and the fields stay as they were.
            Log.w("Networking", "Failed to read network capabilities: " + e.getMessage());
        }
    }

    public static void update(NetworkCapabilities networkCapabilities) {
        // WiFi is checked first, so a network reporting both transports counts as WiFi. A network
        // with only some other transport gives "Unknown".
        String transportType = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "WiFi"
                : networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "Mobile Data" : "Unknown";
        NetworkMonitor.cachedNetworkType = transportType;
        NetworkMonitor.metered = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    @Override
    public void onAvailable(Network network) {
        // Availability alone changes no state. The fields wait for the capabilities callback that
        // follows.
        Log.d("Networking", "Network Available");
    }

    @Override
    public void onLost(Network network) {
        // Only metered is reset. cachedNetworkType keeps naming the lost network.
        NetworkMonitor.metered = false;
        Log.d("Networking", "Network Lost");
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        update(networkCapabilities);
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        // metered is cleared as soon as the network starts losing, before it is actually gone.
        NetworkMonitor.metered = false;
        Log.d("Networking", "Network Losing/Not Validated");
    }
}
