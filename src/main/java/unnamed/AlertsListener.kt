/*
 * Watches alert snapshots delivered by an AlertSender that startListening creates, keeps only
 * recent alerts near the user's position, and passes each qualifying alert to ActionCoroutine on
 * the main dispatcher. userLatitude and userLongitude are read on every snapshot, so they should
 * be set before startListening; until then the distance is measured from 0.0, 0.0.
 * lastAttachmentCounts lives as long as this instance and decides whether a repeated snapshot of
 * the same alert fires again.
 */
package unnamed

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.model.AlertData
import com.valdera.zero.view.Feeds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class AlertsListener(
    private val feeds: Feeds,
    private val alertStore: AlertStore,
    private val scope: FeedsScope,
    private val onAlertAdded: FeedsEventHandler,
    private val onAlertRemoved: FeedsEventHandler
): CoroutineScope {

    var listenerRegistration: AlertSender? = null

    var userLatitude = 0.0
    var userLongitude = 0.0

    override val coroutineContext: CoroutineContext get() = Dispatchers.IO + SupervisorJob()
    var job: AlertJob? = null
    /**
     * Maps each alert key to the attachment count last acted on. A key not yet seen reads as -1,
     * so its first qualifying snapshot always fires, even with no attachments.
     */
    private val lastAttachmentCounts = mutableMapOf<String, Int>()

    private val alertsRef: DatabaseReference = FirebaseDatabase.getInstance().getReference("alerts")

    // Handles alerts from the last five minutes within 10 km of the user, once per new attachment count
    suspend fun processAlert(snapshot: DataSnapshot) {
        try {
            val alertData = snapshot.getValue(AlertData::class.java) ?: return
            val currentTime = System.currentTimeMillis()
            val alertKey = snapshot.key ?: return
            val alertTimestamp = alertData.timestamp ?: return
            val elapsed = currentTime - alertTimestamp.toLong()
            // A negative elapsed time, from a timestamp ahead of the device clock, is rejected as
            // well. For example, an alert 301000 ms old falls outside the range.
            if (elapsed !in 0L..300000L || alertData.latitude == null || alertData.longitude == null) return
            val alertLatitude = alertData.latitude!!
            val alertLongitude = alertData.longitude!!
            val latDistance = Math.toRadians(alertLatitude.toDouble() - userLatitude)
            val lonDistance = Math.toRadians(alertLongitude.toDouble() - userLongitude)
            val a = sin(latDistance / 2.0).pow(2.0) + cos(Math.toRadians(userLatitude)) * cos(Math.toRadians(
                alertLatitude.toDouble()
            )) * sin(lonDistance / 2.0).pow(2.0)
            // Haversine great-circle distance with an Earth radius of 6371 km. For example, 0.09
            // degrees of latitude at equal longitude gives about 10.007 km, so that alert is
            // dropped.
            val distance = 2.0 * atan2(sqrt(a), sqrt(1.0 - a)) * 6371.0
            if (distance > 10.0) return
            val attachmentCount = alertData.attachments?.size ?: 0
            val lastCount = lastAttachmentCounts[alertKey] ?: -1
            if (lastCount == -1 || attachmentCount > lastCount) {
                lastAttachmentCounts[alertKey] = attachmentCount
                withContext(Dispatchers.Main) {
                    ActionCoroutine(alertData)
                }
            }
        } catch (e: Exception) {
            Log.e("AlertsListener", "Error processing alert: ${e.message}")
        }
    }

    fun startListening() {
        val sender = AlertSender(feeds, alertStore)
        listenerRegistration = sender
        sender.listen { snapshot ->
            processAlert(snapshot)
        }
    }
}
