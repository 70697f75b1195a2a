/*
 * Answers the ConnectivityChecker query by reading the system ConnectivityManager's active network
 * on every call, with nothing cached.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class NetworkValidator implements ConnectivityChecker {
   public final ConnectivityManager connectivityManager;

   public NetworkValidator(ConnectivityManager connectivityManager) {
      this.connectivityManager = connectivityManager;
   }

   // True when the active network reports the INTERNET capability (12).
   @Override
   public final boolean isValidated() {
      ConnectivityManager connectivityManager = this.connectivityManager;
      NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
      // Missing capabilities count as false instead of throwing.
      return capabilities != null && capabilities.hasCapability(12);
   }
}
