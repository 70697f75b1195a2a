package com.valdera.zero.view

import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.media.MediaRecorder
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.valdera.zero.utils.OfflineNotificationService
import android.location.LocationManager
import android.view.View
import com.google.android.gms.tasks.Task
import com.google.firebase.database.FirebaseDatabase
import com.valdera.zero.Hosts
import com.valdera.zero.R
import com.valdera.zero.model.LoginData
import com.valdera.zero.model.MicrophoneStandIn
import com.valdera.zero.model.PublicationsModel
import com.valdera.zero.model.withMainLooper
import com.valdera.zero.utils.LoginLogsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import zero.server.ZeroServer
import java.net.URL

/** SOS alert (job 15): the top-bar panic item stores an alert with the position; users within 10 km see it. */
@RunWith(RobolectricTestRunner::class)
class SosJobTest {
    private lateinit var server: ZeroServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServers() {
        server = Hosts.start()
        Hosts.bindPlaybackServices()
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.POST_NOTIFICATIONS")
    }

    @After
    fun stopServers() = server.stop()

    private fun logIn(id: String, name: String) = LoginLogsRepository(app).insertLogin(
        LoginData(id, "", name, "Tester", name.lowercase(), "Female", "$id@zero.test", "+254700000100", "hash", isLoggedIn = true))

    /** The device's GPS fix (Robolectric's location manager serves it). */
    private fun standAt(latitude: Double, longitude: Double) {
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; accuracy = 8f; time = System.currentTimeMillis()
        })
    }

    @Test
    fun thePanicItemStoresTheAlertAndOnlyNearbyUsersSeeIt() {
        standAt(-1.2921, 36.8219)
        logIn("sos-ada", "Ada")
        // The database's config node names the FCM-send URL; Ada follows Bob (stored as the follow switches store it).
        FirebaseDatabase.getInstance().getReference("AppInfo/messaging_api_send_notification").setValue(server.backend().fcmSendUrl())
        withMainLooper { PublicationsModel(app).followUserDualWrite("sos-ada_sos-bob", mapOf("id" to "sos-ada_sos-bob", "user_id" to "sos-bob",
            "follower_id" to "sos-ada", "timestamp" to "1700000000000")).getOrThrow() }
        val sender = Robolectric.buildActivity(Feeds::class.java).setup()
        shadowOf(sender.get()).clickMenuItem(R.id.menu_item_panic)
        awaitOnMain { FirebaseDatabase.getInstance().getReference("alerts").get().done().children.any() }
        val alert = FirebaseDatabase.getInstance().getReference("alerts").get().done().children.single()
        assertEquals(-1.2921, alert.child("latitude").getValue(Double::class.java)!!, 1e-9)
        assertEquals("sos-ada", alert.child("id").getValue(String::class.java))
        // Those she follows are told, with a map link to where she is; the push opens that map.
        awaitOnMain { server.sentNotifications().any { it["type"] == "panic_alert" } }
        val push = server.sentNotifications().single { it["type"] == "panic_alert" }
        assertEquals(listOf("sos-bob", "gps_coordinates", "https://maps.google.com/?q=-1.2921,36.8219"),
            listOf(push["user_id"], push["resource_id"], push["body"]))
        sender.pause().stop().destroy()
        Robolectric.setupService(OfflineNotificationService::class.java)
            .onMessageReceived(RemoteMessage.Builder("zero@fcm").setData(push.filterKeys { it != "endpoint" && it != "user_id" }).build())
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single { it.extras.getString("notification_type") == "panic_alert" }
        val map = shadowOf(NotificationCompat.getAction(shown, 0)!!.actionIntent).savedIntent
        assertEquals(listOf(Intent.ACTION_VIEW, "com.google.android.apps.maps", push["body"]), listOf(map.action, map.`package`, map.dataString))

        // Bob is 4.7 km away: his feed shows the SOS card; Cleo, 75 km away, sees none.
        assertEquals(View.VISIBLE, sosCardOf("sos-bob", "Bob", -1.25, 36.82, expected = View.VISIBLE))
        assertEquals(View.GONE, sosCardOf("sos-cleo", "Cleo", -1.2921, 37.5, expected = View.GONE))
    }

    @Test
    @Config(shadows = [MicrophoneStandIn::class])
    fun afterTheAlertHerVoiceIsRecordedInClipsAttachedToItUntilTheScreenCloses() {
        standAt(-1.2921, 36.8219)
        logIn("sos-ada", "Ada")
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        val sender = Robolectric.buildActivity(Feeds::class.java).setup()
        shadowOf(sender.get()).clickMenuItem(R.id.menu_item_panic)
        // A clip lasts 15 s of real time (the recording loop waits on Dispatchers.IO), then is uploaded and attached.
        val alerts = FirebaseDatabase.getInstance().getReference("alerts")
        awaitOnMain(45_000) { alerts.get().done().children.singleOrNull()?.child("attachments")?.exists() == true }
        // Closing the screen ends the recording (stopRecording); the clip under way is dropped.
        val recording = sender.get().topBarMenu.voiceRecorder!!
        sender.pause().stop().destroy()
        awaitOnMain { recording.job!!.isCompleted }
        val clips = alerts.get().done().children.single().child("attachments").children.map { it.getValue(String::class.java)!! }
        assertEquals(1, clips.size)
        assertTrue(clips.single(), clips.single().contains("voiceRecords%2Fsos-ada%2FSOS_"))
        val bytes = URL(clips.single()).readBytes()
        // 15 s of silence at the recorder's 128 kbit/s.
        assertTrue("${bytes.size} bytes", bytes.size in 240_000 until 256_000 && bytes.all { it == 0.toByte() })
        // Bob, nearby, answers the SOS card's Help: the clip reaches him as a voice message from Ada.
        standAt(-1.25, 36.82)
        logIn("sos-bob", "Bob")
        val helper = Robolectric.buildActivity(Feeds::class.java).setup()
        awaitOnMain { helper.get().findViewById<View>(R.id.view_sos_card).visibility == View.VISIBLE }
        helper.get().findViewById<View>(R.id.sos_help_button).performClick()
        awaitOnMain { server.backend().rows("conversations").any { it.get("type")?.asString == "audio" } }
        val voice = server.backend().rows("conversations").single { it.get("type")?.asString == "audio" }
        assertEquals(listOf(clips.single(), "sos-ada", "sos-bob"), listOf("message", "authorID", "receiverID").map { voice.get(it).asString })
        helper.pause().stop().destroy()
    }

    /** The device's recorder when stop comes right after start: no audio taken yet, so stop throws. */
    @Implements(MediaRecorder::class)
    class EarlyStopMicrophone : ShadowMediaRecorder() {
        @Implementation
        override fun stop(): Unit = throw RuntimeException("stop failed.")
    }

    @Test
    @Config(shadows = [EarlyStopMicrophone::class])
    fun stopFailingRightAfterRecordingBeganStillEndsTheAlertAndTheScreen() {
        standAt(-1.2921, 36.8219)
        logIn("sos-ada", "Ada")
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        val sender = Robolectric.buildActivity(Feeds::class.java).setup()
        val menu = sender.get().topBarMenu
        shadowOf(sender.get()).clickMenuItem(R.id.menu_item_panic)
        awaitOnMain { menu.voiceRecorder?.recorder != null }
        shadowOf(sender.get()).clickMenuItem(R.id.menu_item_panic)
        idleMainLooper()
        assertEquals(listOf(false, null), listOf(menu.recording, menu.voiceRecorder))
        // A third press sends a new alert; closing the screen right after its recording began ends that one too.
        shadowOf(sender.get()).clickMenuItem(R.id.menu_item_panic)
        awaitOnMain { menu.voiceRecorder?.recorder != null }
        val recording = menu.voiceRecorder!!
        sender.pause().stop().destroy()
        awaitOnMain { recording.job!!.isCompleted }
        assertEquals(null, recording.recorder)
    }

    @Test
    fun aLoggedOutUserIsSentToLoginAndNoAlertIsStored() {
        standAt(-1.2921, 36.8219)
        val feeds = Robolectric.buildActivity(Feeds::class.java).setup()
        shadowOf(feeds.get()).clickMenuItem(R.id.menu_item_panic)
        idleMainLooper()
        assertEquals("You must be logged in to use this feature!", ShadowToast.getTextOfLatestToast())
        assertEquals(Login::class.java.name, shadowOf(feeds.get()).nextStartedActivity.component!!.className)
        assertEquals(false, FirebaseDatabase.getInstance().getReference("alerts").get().done().exists())
        feeds.pause().stop().destroy()
    }

    /** The card is awaited where it is expected, however long the feed takes; where it isn't, it is given 3 s to come. */
    private fun sosCardOf(id: String, name: String, latitude: Double, longitude: Double, expected: Int): Int {
        standAt(latitude, longitude)
        logIn(id, name)
        val feeds = Robolectric.buildActivity(Feeds::class.java).setup()
        val until = System.currentTimeMillis() + 3000
        awaitOnMain { feeds.get().findViewById<View>(R.id.view_sos_card).visibility == View.VISIBLE || (expected != View.VISIBLE && System.currentTimeMillis() > until) }
        val shown = feeds.get().findViewById<View>(R.id.view_sos_card).visibility
        feeds.pause().stop().destroy()
        return shown
    }

    private fun <T> Task<T>.done(): T {
        awaitOnMain { isComplete }
        return result
    }
}
