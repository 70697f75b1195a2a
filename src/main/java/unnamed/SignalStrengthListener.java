package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.util.Log;

/**
 * NetworkMonitor's process-wide signal listener below API 31: keeps the last reported level (0 to
 * 4 bars) in NetworkMonitor.cachedSignalStrength, null when no strength is given.
 */
public final class SignalStrengthListener extends PhoneStateListener {

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        NetworkMonitor.cachedSignalStrength = signalStrength != null ? Integer.valueOf(signalStrength.getLevel()) : null;
        Log.d("Networking", "Mobile Signal Strength Bars: " + NetworkMonitor.cachedSignalStrength);
    }
}
