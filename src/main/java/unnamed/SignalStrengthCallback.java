package unnamed;

import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;
import android.util.Log;

/**
 * NetworkMonitor's signal callback from API 31: keeps the last reported level (0 to 4 bars) in
 * NetworkMonitor.cachedSignalStrength.
 */
public final class SignalStrengthCallback extends TelephonyCallback implements TelephonyCallback.SignalStrengthsListener {

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        NetworkMonitor.cachedSignalStrength = Integer.valueOf(signalStrength.getLevel());
        Log.d("Networking", "Mobile Signal Strength Bars: " + NetworkMonitor.cachedSignalStrength);
    }
}
