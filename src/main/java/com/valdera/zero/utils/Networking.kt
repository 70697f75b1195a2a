package com.valdera.zero.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import android.util.Log

/**
 * Construction registers both listeners through init, so callers need not call startMonitoring;
 * stopMonitoring unregisters them.
 */
class Networking(private val context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val telephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    private var currentSignalStrength: Int? = null
    private var isNetworkValidated: Boolean = false // Tracks if Internet access is confirmed

    // PhoneStateListener to track mobile signal strength
    private val phoneStateListener = object : PhoneStateListener() {
        override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
            super.onSignalStrengthsChanged(signalStrength)
            // Level is 0 to 4 bars; it stays null until the first report or when no strength is
            // given.
            currentSignalStrength = signalStrength?.level
            Log.d("Networking", "Mobile Signal Strength Bars: $currentSignalStrength")
        }
    }

    // Network callback to monitor network changes AND validation status
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Network object available, validation status is not yet known.
            logNetworkStatus("Network Available")
        }

        override fun onLost(network: Network) {
            // onAvailable leaves the flag alone because validation is not yet known; loss resets
            // it from the remaining active network.
            val active = connectivityManager.activeNetwork
            isNetworkValidated = active != null && active != network &&
                connectivityManager.getNetworkCapabilities(active)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
            logNetworkStatus("Network Lost")
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)

            val transportType = when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobile Data"
                else -> "Unknown"
            }
            Log.d("Networking", "Connected over: $transportType")

            // Check the official network validation capability here
            val wasValidated = isNetworkValidated
            // One flag serves every matched network, so whichever network reported capabilities
            // last sets it.
            isNetworkValidated =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            // Log the semantic status change
            if (isNetworkValidated) {
                // Logs only on the change to validated; not-validated is logged on every update.
                if (!wasValidated) {
                    Log.d("Networking", "$transportType Internet: VALIDATED (OK) \uD83C\uDF0D")
                }
            } else {
                Log.d(
                    "Networking",
                    "$transportType Internet: NOT VALIDATED (No Access) \u274C"
                )
            }
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            // Cleared as soon as the active network starts going, before onLost arrives; a network
            // lingering behind another active one leaves it.
            if (network == connectivityManager.activeNetwork) isNetworkValidated = false
            logNetworkStatus("Network Losing/Not Validated")
        }
    }

    init {
        startMonitoring()
    }

    // Start monitoring network state
    fun startMonitoring() {
        val request = NetworkRequest.Builder().build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
    }

    // Stop monitoring network state (clean up)
    fun stopMonitoring() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
    }

    /**
     * Reads the active network at call time, independent of the callbacks; false when there is no
     * active network.
     */
    fun isConnectedToWifi(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    fun isConnectedToMobile(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
    }

    fun getCurrentSignalStrength(): Int? = currentSignalStrength

    // Method to check if Internet access is confirmed
    fun hasInternet(): Boolean {
        // Comes from the callbacks, not the active network; false until a validated capability
        // update arrives.
        return isNetworkValidated
    }

    // Internal logging helper
    private fun logNetworkStatus(message: String) {
        Log.d("Networking", message)
    }
}
