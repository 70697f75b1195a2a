/*
 * Reports connectivity using the system connectivity and telephony services, keeping process-wide
 * state in static fields. The constructor gets both services from the application context,
 * refreshes state with NetworkStateCallback.refresh, and registers the shared network callback and
 * then a signal strength listener at most once per process. isNetworkAvailable reads the static
 * metered flag and refreshes only when it is false; isConnected and isOnline return the same
 * result. isWifiConnected queries the active network's capabilities directly and turns any failure
 * into false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;
import androidx.appcompat.app.AppCompatActivity;

public final class NetworkMonitor {
    public final Context appContext;
    public final ConnectivityManager connectivityManager;
    public final TelephonyManager telephonyManager;
    /**
     * These flags guard registration and are reset to false on failure, so a later instance can
     * try again.
     */
    public static final AtomicBoolean networkCallbackRegistered = new AtomicBoolean(false);
    public static final AtomicBoolean signalListenerRegistered = new AtomicBoolean(false);
    public static final NetworkStateCallback networkCallback = new NetworkStateCallback();
    public static final SignalStrengthListener phoneStateListener = new SignalStrengthListener();
    /**
     * Volatile, so writes from other threads are visible here without locking.
     */
    public static volatile boolean metered;
    public static volatile String cachedNetworkType;
    public static volatile Boolean cachedRoaming;
    public static volatile Integer cachedSignalStrength;

    public NetworkMonitor(AppCompatActivity toolbarOwner) {
        // The getClass calls act as null checks, so a missing activity or service throws
        // NullPointerException here.
        toolbarOwner.getClass();
        // The application context is kept instead of the activity, so the monitor does not hold
        // the activity.
        Context applicationContext = toolbarOwner.getApplicationContext();
        applicationContext.getClass();
        this.appContext = applicationContext;
        Object systemService = applicationContext.getSystemService("connectivity");
        systemService.getClass();
        this.connectivityManager = (ConnectivityManager) systemService;
        Object systemService2 = this.appContext.getSystemService("phone");
        systemService2.getClass();
        this.telephonyManager = (TelephonyManager) systemService2;
        NetworkStateCallback.refresh(this.connectivityManager);
        // callbacks are process-wide, so they are registered only once
        AtomicBoolean atomicBoolean = networkCallbackRegistered;
        // compareAndSet lets only one caller take the registration path; every other instance
        // skips both registrations.
        if (atomicBoolean.compareAndSet(false, true)) {
            try {
                this.connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
            } catch (Exception e) {
                // A failed registration is only logged; the signal listener below is still
                // attempted.
                atomicBoolean.set(false);
                Log.w("Networking", "Failed to register NetworkCallback: " + e.getMessage());
            }
            Context context = this.appContext;
            TelephonyManager telephonyManager = this.telephonyManager;
            AtomicBoolean atomicBoolean2 = signalListenerRegistered;
            // Because this block sits inside the first one, only the instance that won the network
            // flag tries it. If that flag was reset after a failure, a later instance retries both
            // registrations.
            if (!atomicBoolean2.compareAndSet(false, true)) {
                return;
            }
            try {
                // API 31 and above use registerTelephonyCallback on the main executor with a new
                // SignalStrengthCallback each time. Older versions use listen with mask 256,
                // LISTEN_SIGNAL_STRENGTHS, on the static listener.
                if (Build.VERSION.SDK_INT >= 31) {
                    SignalStrengthCallback callback = new SignalStrengthCallback();
                    telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                    return;
                }
                telephonyManager.listen(phoneStateListener, 256);
            } catch (Exception e2) {
                atomicBoolean2.set(false);
                Log.w("Networking", "Failed to register signal strength listener: " + e2.getMessage());
            }
        }
    }

    /** Reads the current network state again (the screens call it once their views are set up). */
    public final void start() {
        NetworkStateCallback.refresh(this.connectivityManager);
    }

    public final boolean isNetworkAvailable() {
        // A true flag returns at once without a refresh; a false one triggers a refresh and
        // returns the flag as refresh leaves it.
        if (metered) {
            return true;
        }
        NetworkStateCallback.refresh(this.connectivityManager);
        return metered;
    }

    /** The names other callers use for isNetworkAvailable. */
    public final boolean isConnected() {
        return isNetworkAvailable();
    }

    public final boolean isOnline() {
        return isNetworkAvailable();
    }

    public final boolean isWifiConnected() {
        try {
            ConnectivityManager connectivityManager = this.connectivityManager;
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                // Transport 1 is TRANSPORT_WIFI. A null network or null capabilities, or any
                // exception, ends in false.
                if (networkCapabilities.hasTransport(1)) {
                    return true;
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }
}
