/*
 * Watches the alerts node in Firebase Realtime Database and passes an alert on, on the main
 * thread, only when it is recent, lies within 10 km of the device, and is either new or has more
 * attachments than last time. startListening first gets location permission and the last known
 * location, and only then registers a child listener. Each added or changed child is filtered by
 * processAlertSnapshot in a coroutine on the supplied scope. Attachment counts per alert key
 * persist for the life of the instance.
 */
package com.valdera.zero.utils

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.model.AlertData
import kotlin.coroutines.CoroutineContext
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlertsListener(
    private val activity: Activity,
    private val locationPermissionHandler: ActivityResultLauncher<String>,
    private val sosAlertsCoroutineScope: CoroutineScope,
    private val onNewValidAlert: (AlertData) -> Unit,
    private val onError: (DatabaseError) -> Unit = {}
) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    private val alertsRef: DatabaseReference = FirebaseDatabase.getInstance().getReference("alerts")
    // Maps each alert key to the attachment count last delivered for it; a missing key means the
    // alert has not yet passed the filters.
    private val knownAttachmentCounts = mutableMapOf<String, Int>()
    private var alertsListener: ChildEventListener? = null
    private lateinit var gpsCoordinates: GPSCoordinates
    // Holds the device position used for every distance check. It stays 0.0, 0.0 until a non-null
    // last known location arrives, and is set only inside startListening's location callback.
    private var gpsLatitude: Double = 0.0
    private var gpsLongitude: Double = 0.0

    fun startListening() {

        // Get current coordinates
        gpsCoordinates = GPSCoordinates(activity, locationPermissionHandler)
        // The child listener is registered inside the location callback, not directly by
        // startListening, so that alerts are measured from the location once it has arrived.
        gpsCoordinates.getLocationPermission {
            gpsCoordinates.getLastKnownLocation { location ->
                if (location != null) {
                    gpsLatitude = location.latitude
                    gpsLongitude = location.longitude
                }

                alertsListener = object : ChildEventListener {
                    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                        // Added and changed events go through the same filter, and the stored
                        // attachment counts decide whether a change is worth reporting.
                        sosAlertsCoroutineScope.launch {
                            processAlertSnapshot(snapshot)
                        }
                    }

                    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                        sosAlertsCoroutineScope.launch {
                            processAlertSnapshot(snapshot)
                        }
                    }

                    override fun onChildRemoved(snapshot: DataSnapshot) {}
                    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
                    override fun onCancelled(error: DatabaseError) {
                        onError(error)
                    }
                }

                alertsRef.addChildEventListener(alertsListener!!)
            }
        }
    }

    fun stopListening() {
        alertsListener?.let {
            alertsRef.removeEventListener(it)
        }
    }

    private suspend fun processAlertSnapshot(snapshot: DataSnapshot) {
        try {
            val alert = snapshot.getValue(AlertData::class.java) ?: return
            val currentTime = System.currentTimeMillis()
            val alertId = snapshot.key ?: return
            val alertTimestamp = alert.timestamp ?: return
            // This is the age in milliseconds. The later check keeps only 0 to 300000 ms, which is
            // five minutes, so an alert timestamped in the future has a negative age and is
            // dropped too.
            val alertAge = currentTime - alertTimestamp
            val alertLatitude = alert.latitude
            val alertLongitude = alert.longitude

            // Check if alert is within 5 minutes
            if (alertAge !in 0..300000) return

            // Check if coordinates exist
            if (alertLatitude == null || alertLongitude == null) return

            // Check if within 10km
            val distance =
                calculateDistanceInKm(gpsLatitude, gpsLongitude, alertLatitude, alertLongitude)
            if (distance > 10.0) return

            // Check attachment count using known counts map
            val attachments = alert.attachments
            val currentAttachmentCount = attachments?.size ?: 0
            // -1 marks an unseen key, so any count, including 0, passes the first time. For
            // example, with 2 known, an update with 2 is skipped and one with 3 is delivered and
            // stored. A drop to 1 is skipped and leaves 2 stored.
            val previousAttachmentCount = knownAttachmentCounts[alertId] ?: -1

            // Process only if:
            // 1. This is a new alert (previousAttachmentCount == -1) OR
            // 2. Attachment count has increased
            val shouldProcess =
                previousAttachmentCount == -1 || currentAttachmentCount > previousAttachmentCount
            if (!shouldProcess) return

            // Update our tracking of known attachment counts
            knownAttachmentCounts[alertId] = currentAttachmentCount

            // All checks passed - this is a new/updated valid alert
            withContext(Dispatchers.Main) {
                // The count is recorded before this callback runs, so if the callback throws, the
                // catch only logs the error and the same alert is not delivered again unless its
                // count grows.
                onNewValidAlert(alert)
            }
        } catch (e: Exception) {
            Log.e("AlertsListener", "Error processing alert: ${e.message}")
        }
    }

    // Haversine formula implementation
    private fun calculateDistanceInKm(
        lat1: Double,  // Your latitude
        lon1: Double,  // Your longitude
        lat2: Double,  // SOS alert latitude
        lon2: Double   // SOS alert longitude
    ): Double {
        val earthRadius = 6371.0 // Earth radius in kilometers

        // Convert degrees to radians
        val lat1Rad = Math.toRadians(lat2 - lat1)
        // lat1Rad and lon1Rad hold the latitude and longitude differences in radians, not absolute
        // positions.
        val lon1Rad = Math.toRadians(lon2 - lon1)

        // Haversine formula
        val a = sin(lat1Rad / 2).pow(2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(lon1Rad / 2).pow(2)

        // For example, two points 1° of latitude apart on one meridian give a ≈ 7.6e-5 and c ≈
        // 0.01745 rad, so about 111 km, well beyond the 10 km cutoff.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return earthRadius * c
    }
}
