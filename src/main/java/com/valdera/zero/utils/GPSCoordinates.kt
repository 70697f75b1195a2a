package com.valdera.zero.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.provider.Settings
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

class GPSCoordinates(
    private val activity: Activity,
    private val permissionLauncher: ActivityResultLauncher<String>
) {
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(activity)

    private var permissionCallback: ((Boolean) -> Unit)? = null

    /** The callback waiting for the permission result (Shop's ShopResultHandler reads it). */
    val callback: ((Boolean) -> Unit)? get() = permissionCallback

    /**
     * Checks if location permission is granted. If not, launches the system permission dialog.
     *
     * @param callback Function to be called with true if permission is granted, false otherwise
     */
    fun getLocationPermission(callback: (Boolean) -> Unit) {
        permissionCallback = callback
        if (ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            callback(true) // Already granted
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION) // Launch request
        }
    }

    /**
     * Call this method inside your Activity's permission result callback.
     * It will invoke the original permissionCallback with the result.
     *
     * @param isGranted Result from system
     */
    fun onPermissionResult(isGranted: Boolean) {
        permissionCallback?.invoke(isGranted)
    }

    /**
     * Fetches the last known location of the user.
     *
     * @param callback Function receiving the retrieved [Location] or null if unavailable
     */
    fun getLastKnownLocation(callback: (Location?) -> Unit) {
        if (ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            callback(null)
            return
        }

        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            callback(location)
        }.addOnFailureListener {
            callback(null)
        }
    }

    /**
     * Check Google Play Services and device manufacturer for location capability and open settings.
     */
    fun openLocationSettingsWithCheck() {
        val availability = GoogleApiAvailability.getInstance()
        val resultCode = availability.isGooglePlayServicesAvailable(activity)
        val isHuawei = Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)

        if (resultCode != ConnectionResult.SUCCESS) {
            Toast.makeText(
                activity,
                "This device may have limited location support. Please enable location manually.",
                Toast.LENGTH_LONG
            ).show()
        } else if (isHuawei) {
            Toast.makeText(
                activity,
                "On some Huawei devices, location accuracy may be limited. Ensure GPS is enabled.",
                Toast.LENGTH_LONG
            ).show()
        }

        // Open the system location settings screen
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activity.startActivity(intent)
    }
}
